/*
 * Loads one receipt by id on the IO dispatcher and hands the outcome to a ReceiptView. The loading
 * state is requested first, then the result is matched branch by branch. Every error branch ends
 * in showErrorAndHide, and the success branch ends in showReceiptAndHide, so each outcome ends
 * with hideLoading. Each view update goes through runWhenResumed from the base presenter.
 */
package dk.ralledex.app.ui.receipt

import android.content.Context
import api.adapters.NetworkResult
import dk.ralledex.app.base.MvpBasePresenter
import dk.taltaren.sdk.api.v2.responses.Receipt
import dk.ralledex.app.R
import dispatchers.AppDispatchers
import interactors.booking.GetReceiptInteractor
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CPMReceiptPresenter @Inject constructor(
    private val getReceiptInteractor: GetReceiptInteractor,
    private val appDispatchers: AppDispatchers,
    val context: Context
) : MvpBasePresenter<ReceiptView>() {

    /**
     * Set to the id of the latest loadReceipt call.
     */
    private var receiptId = 0L

    private fun startLoading(view: ReceiptView)
    {
        view.showLoading()
    }

    fun loadReceipt(id: Long) {
        receiptId = id
        // The loading request is queued before the coroutine starts, so loading is asked for while
        // the fetch is still in flight.
        runWhenResumed {
            startLoading(it)
        }
        scope.launch {
            // Only the interactor call runs on the IO dispatcher; the when below runs back in the
            // scope's own context, where the view is touched.
            val result = withContext(appDispatchers.io) {
                getReceiptInteractor.getReceipt(id)
            }
            when (result) {
                is NetworkResult.Success -> {
                    val receipt = result.value
                    runWhenResumed {
                        showReceiptAndHide(receipt, it)
                    }
                }
                // NetworkFailure is matched as a single object with no message, so a fixed
                // network-error string is used.
                NetworkResult.NetworkFailure -> {
                    val message = context.getString(R.string.dialog_network_error)
                    runWhenResumed {
                        showErrorAndHide(message, it)
                    }
                }
                is NetworkResult.TextError -> {
                    runWhenResumed {
                        showErrorAndHide(result.error, it)
                    }
                }
                is NetworkResult.BadRequest -> {
                    runWhenResumed {
                        showErrorAndHide(result.error, it)
                    }
                }
                is NetworkResult.ForbiddenRequest -> {
                    runWhenResumed {
                        showErrorAndHide(result.error, it)
                    }
                }
                is NetworkResult.ServerError -> {
                    runWhenResumed {
                        showErrorAndHide(result.error, it)
                    }
                }
                is NetworkResult.ThrowableError -> {
                    runWhenResumed {
                        // A throwable may have no message; showErrorAndHide then falls back to the
                        // default error string.
                        showErrorAndHide(result.throwable.message, it)
                    }
                }
            }
        }
    }

    private fun showReceiptAndHide(receipt: Receipt?, view: ReceiptView) {
        // A null receipt shows nothing, but loading is still hidden.
        receipt?.let {
            view.showReceipt(it)
        }
        view.hideLoading()
    }

    private fun showErrorAndHide(message: String?, view: ReceiptView) {
        // A null message is replaced by R.string.error_def, so the view always receives a non-null
        // string.
        view.showErrorMessage(message ?: context.getString(R.string.error_def))
        view.hideLoading()
    }
}
