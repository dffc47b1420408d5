/*
 * Receipt screen callbacks: loading on and off, plus showing a receipt or an error.
 */
package dk.ralledex.app.ui.receipt

import dk.taltaren.sdk.api.v2.responses.Receipt
import mvp.MvpView

interface ReceiptView : MvpView {
    fun hideLoading()

    fun showReceipt(receipt: Receipt)

    fun showErrorMessage(message: String)

    fun showLoading()
}
