/*
 * Chooses the name shown in the input field and what gets stored as the booking comment. attach
 * prefills the field from the comment and falls back to the profile name, and saveName writes the
 * entered name back.
 */
package app.nameinput

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import app.auth.ProfileRepository
import booking.BookingCreationManager
import app.ui2.BaseLifecyclePresenter

class NamePresenter(
    private val userManager: ProfileRepository,
    private val bookingCreationManager: BookingCreationManager
) : BaseLifecyclePresenter<NameView>() {

    fun attach(view: NameView, lifecycleOwner: LifecycleOwner) {
        super.bindViewWithOwner(view, lifecycleOwner)

        val prefillName = bookingCreationManager.comment
        // Any non-null comment wins, even an empty one, so the profile name is used only when the
        // comment is null.
        if (prefillName != null) {
            view.setName(prefillName)
        } else {
            val customer = userManager.name
            if (customer != null) {
                view.setName(customer)
            }
        }

    }

    fun saveName(name: String) {
        if (TextUtils.isEmpty(name)) {
            view?.run {
                userManager.name?.let { defaultName ->
                    setName(defaultName)
                }
            }
        }
        // An input equal to the profile name is stored as null. For example, with profile name
        // "X", input "X" stores null and "Y" stores "Y". Empty input refills the view with "X" but
        // stores "".
        val name = if (name != userManager.name)
            name
        else
            null
        bookingCreationManager.comment = name
    }
}
