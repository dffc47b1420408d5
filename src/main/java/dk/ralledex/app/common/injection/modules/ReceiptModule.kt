/*
 * Creates a new ReceiptAdapter on each call.
 */
package dk.ralledex.app.common.injection.modules

import dk.ralledex.app.ui.receipt.ReceiptAdapter

class ReceiptModule {

    internal fun provideCPMReceiptAdapter(): ReceiptAdapter {
        return ReceiptAdapter()
    }
}
