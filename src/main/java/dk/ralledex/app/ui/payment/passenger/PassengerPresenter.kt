package dk.ralledex.app.ui.payment.passenger

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import dk.taltaren.sdk.legacy.booking.BookingCreationManager
import dk.taltaren.sdk.managers.UserManager
import dk.ralledex.app.base.MvpBasePresenter

class PassengerPresenter(
    private val userManager: UserManager,
    private val bookingCreationManager: BookingCreationManager
) : MvpBasePresenter<PassengerView>() {

    override fun attachView(view: PassengerView, lifecycleOwner: LifecycleOwner) {
        super.attachView(view, lifecycleOwner)
        // The booking's passenger name wins over the user's own name; if both are null, nothing is
        // shown.
        if (bookingCreationManager.getPassengerName() != null) {
            view.showPassengerName(bookingCreationManager.getPassengerName())
        } else if (userManager.getName() != null) {
            view.showPassengerName(userManager.getName())
        }
    }

    fun updatePassengerName(name: String) {
        if (TextUtils.isEmpty(name)) {
            view?.let { passengerView ->
                val userName = if (userManager.getName() != null) userManager.getName() else null
                passengerView.showPassengerName(userName)
            }
        }
        // An empty name or one equal to the user's own is stored as null, so the booking carries a
        // passenger name only when it is set and differs.
        if (!TextUtils.isEmpty(name) && name != userManager.getName()) {
            bookingCreationManager.setPassengerName(name)
        } else {
            bookingCreationManager.setPassengerName(null)
        }
    }
}
