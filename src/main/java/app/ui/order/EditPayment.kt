/*
 * Shows the payment screen inside Compose. It builds a FragmentContainerView in an AndroidView
 * factory, and then commits a transaction that puts a new PaymentFragment into that container and
 * adds it to the back stack. Because the update block is empty, recomposition never redoes the
 * transaction.
 */
package app.ui.order

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import app.payment.accounts.PaymentFragment
import dk.ralledex.app.R

@Composable
fun EditPayment(supportFragmentManager: FragmentManager) {
    val context = LocalContext.current
    AndroidView(
        factory = {
            FragmentContainerView(context).apply {
                // The id has to be set before the transaction, because replace finds its target
                // container by this id.
                id = R.id.FragmentContainerView
                val transaction = supportFragmentManager.beginTransaction().apply {
                    setCustomAnimations(
                        R.anim.slide_in_top,
                        R.anim.slide_out_bottom,
                        R.anim.slide_in_bottom,
                        R.anim.slide_out_top
                    )
                    // The transaction is committed only when the factory builds the view, not on
                    // each recomposition.
                    replace(id, PaymentFragment())
                    addToBackStack(null)
                }
                transaction.commit()
            }
        },
        modifier = Modifier.fillMaxSize(),
        update = {
        },
    )
}
