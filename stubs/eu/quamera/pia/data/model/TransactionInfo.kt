package eu.quamera.pia.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/*
 * Part of the stand-in for the card-payment provider's SDK: the data its screens take and give.
 */

/** A transaction registered by the app's back end and the pages (or wallet app) to go on with. */
@Parcelize
data class TransactionInfo @JvmOverloads constructor(
    val transactionId: String?,
    val redirectUrl: String?,
    val cancelRedirectUrl: String? = null,
    val walletUrl: String? = null
) : Parcelable

@Parcelize
data class MerchantInfo(val merchantId: String?, val isTestMode: Boolean) : Parcelable

/** Amount and currency of the order being paid. */
@Parcelize
data class OrderInfo(val amount: Double, val currency: String) : Parcelable

/** A stored card (token) to pay with; [expiryDate] reads "MM/yy". */
@Parcelize
data class TokenCardInfo(
    val schemeId: SchemeType,
    val displayTokenCard: String,
    val expiryDate: String?,
    val CVCRequired: Boolean,
    val isSystemAuthRequired: Boolean,
    val customSchemeImageResourceID: Int? = null
) : Parcelable

/** Outcome of a legacy payment screen. */
@Parcelize
data class PiaResult @JvmOverloads constructor(val isSuccess: Boolean, var error: eu.quamera.pia.data.exception.PiaError? = null) : Parcelable

enum class SchemeType {
    VISA, MASTER_CARD, AMEX, DINERS_CLUB_INTERNATIONAL, JCB, DANKORT, CO_BRANDED_DANKORT, MAESTRO, FORBRUGSFORENINGEN, SGROUP
}
