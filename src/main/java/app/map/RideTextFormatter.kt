/*
 * Extension functions turn ride add-ons, a ride's payment code and the payment manager's current
 * pick into display strings looked up through a Context. Each one returns plain text for a view to
 * show.
 */
package app.map

import android.content.Context
import android.text.TextUtils
import dk.ralledex.app.R
import app.auth.PaymentManager
import app.auth.PickState
import dk.taltaren.sdk.models.Addons
import dk.taltaren.sdk.models.Ride

/**
 * Labels are added in a fixed order: pet, then two bikes, then bike. With pet and bike enabled,
 * the result is the pet text, ", ", then the bike text.
 */
fun Addons.describeAddons(context: Context): String {
    val selectedText = mutableListOf<String>()

    if (petEnabled) {
        selectedText.add(context.getString(R.string.addon_pet))
    }
    if (twoBikesEnabled) {
        selectedText.add(context.getString(R.string.addon_two_bikes))
    }
    if (bikeEnabled) {
        selectedText.add(context.getString(R.string.addon_bike))
    }

    // With no add-on enabled, the result is a single "none" string rather than an empty one.
    if (selectedText.isEmpty()) {
        return context.getString(R.string.addons_none)
    }

    return TextUtils.join(", ", selectedText)
}

fun Ride.describePaymentType(context: Context): String {
    // Only codes 2, 13 and 14 have their own text; every other code, including 0, gets the generic
    // one.
    return when (paymentType) {
        2 -> context.getString(R.string.payment_type_code_2)
        13 -> context.getString(R.string.payment_type_code_13)
        14 -> context.getString(R.string.payment_type_code_14)
        else -> context.getString(R.string.payment_type_other)
    }
}

fun PaymentManager.describePaymentMethod(context: Context): String {
    // For a picked card, the card name is used if present, then the issuer, and otherwise an empty
    // string, never the fallback text.
    if (paymentType.value is PickState.PickedCard) {
        val pickedCardState = paymentType.value as? PickState.PickedCard

        return pickedCardState?.card?.cardName
            ?: pickedCardState?.card?.issuer
            ?: ""
    } else if (paymentType.value is PickState.EmptyState) {
        return context.getString(R.string.payment_method_empty)
    } else if (paymentType.value is PickState.PickedAccount) {
        val pickedAccountState = paymentType.value as? PickState.PickedAccount

        // An account pick that has no account object shows the same fallback text as an unknown
        // pick state.
        if (pickedAccountState?.userAccount == null) {
            return context.getString(R.string.payment_method_fallback)
        }

        val details = StringBuilder()

        val userProfile = userRepository.userData.value
        userProfile?.taxaNuProfile?.companyName

        // TextUtils.isEmpty is true for both null and "", so a blank account name shows the
        // account number instead. For example, a name of "" with number 1234 gives "1234".
        if (TextUtils.isEmpty(pickedAccountState.userAccount.accountName)) {
            details.append(pickedAccountState.userAccount.accountNo)
        } else {
            details.append(pickedAccountState.userAccount.accountName)
        }
        return details.toString()
    } else {
        return context.getString(R.string.payment_method_fallback)
    }

}
