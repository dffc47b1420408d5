/*
 * Holds an optional error and an optional receipt, both mutable and null by default.
 */
package dk.taltaren.sdk.api.v2.responses

import dk.taltaren.sdk.api.realmmodels.Error

data class ReceiptResponse(

    var error: Error? = null,
    var receipt: Receipt? = null
)
