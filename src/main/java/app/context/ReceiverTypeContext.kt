/*
 * Contract for value-providing contexts that also carry a U_2 receiver type.
 */
package app.context

import j8.U_2

interface ReceiverTypeContext : ValueProvider {
    val receiverType: U_2
}
