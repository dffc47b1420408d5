/*
 * Composable that opens a payment app for each payment response pushed on the trigger flow and
 * reports the app's result back through the resume callback. A single LaunchedEffect collects the
 * flow for the lifetime of the composition and launches the redirect URI through an
 * activity-result launcher. If no app can handle that URI, the store listing for the app opens
 * instead. The returned result code is then mapped to success, failure or cancellation.
 */
package app.ui.order

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.result.MobilePayResult
import dk.taltaren.sdk.api.v3.models.CreatePaymentResponse
import kotlinx.coroutines.flow.SharedFlow

@Composable
fun MobilePaySideEffectHandler(
    resumeMobilePay: (MobilePayResult) -> Unit,
    mobilePayTrigger: SharedFlow<CreatePaymentResponse>
) {
    val context = LocalContext.current

    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        onResult = { handleMobilePayResult(resumeMobilePay, 1, 2, it) }
    )

    LaunchedEffect(Unit) {
        mobilePayTrigger.collect { mobilePayPayment ->
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(mobilePayPayment.mobilePayAppRedirectUri)
                launcher.launch(intent)
            } catch(e: ActivityNotFoundException) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://play.google.com/store/apps/details?id=dk.danskebank.mobilepay")
                intent.setPackage("com.android.vending")
                context.startActivity(intent)
            }
        }
    }
}

private fun handleMobilePayResult(
    resumeMobilePay: (MobilePayResult) -> Unit,
    successCode1: Int,
    successCode2: Int,
    result: ActivityResult,
) {
    // A code other than OK, the two passed codes or CANCELED matches no branch, so this handler
    // does not resume the caller for it.
    when(result.resultCode) {
        Activity.RESULT_OK -> {
            resumeMobilePay(MobilePayResult.Success)
        }

        successCode1, successCode2 -> {
            resumeMobilePay(MobilePayResult.Failed)
        }

        Activity.RESULT_CANCELED -> {
            resumeMobilePay(MobilePayResult.Cancelled)
        }
    }
}
