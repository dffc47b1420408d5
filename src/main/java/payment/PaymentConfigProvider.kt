/*
 * Builds the merchant id and environment pair for the payment SDK, reading the id from app
 * settings.
 */
package payment

import android.util.Pair
import eu.quamera.pia.PiaSDK
import app.repository2.AppSettingsRepo

class PaymentConfigProvider(
    private val appSettingsRepository: AppSettingsRepo
) {

    fun getPaymentConfig(): Pair<String, PiaSDK.Environment> {
        return Pair(
            appSettingsRepository.settings.value?.netAxeptMerchantId ?: "MERCHANT_ID_PLACEHOLDER",
            when ("productionGmsApk".lowercase().contains("production")) {
                true -> PiaSDK.Environment.PROD
                false -> PiaSDK.Environment.TEST
            }
        )
    }
}
