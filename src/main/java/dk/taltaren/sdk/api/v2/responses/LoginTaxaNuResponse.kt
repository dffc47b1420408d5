/*
 * Holds one nullable Error as the whole content of this response.
 */
package dk.taltaren.sdk.api.v2.responses

import dk.taltaren.sdk.api.realmmodels.Error

data class LoginTaxaNuResponse(
    val error: Error?
)
