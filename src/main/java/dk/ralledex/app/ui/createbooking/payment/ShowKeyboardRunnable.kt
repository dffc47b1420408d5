/*
 * Runnable that shows the soft keyboard for the password field in dialogView. It looks the field
 * up each time run is called, so it can be passed to any API that accepts a Runnable.
 */
package dk.ralledex.app.ui.createbooking.payment

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.google.android.material.textfield.TextInputEditText

import dk.ralledex.app.R.id as ViewIds
import dk.ralledex.app.common.utils.KeyboardUtils

internal class ShowKeyboardRunnable(
    private val activity: FragmentActivity,
    private val dialogView: View,
) : Runnable {
    override fun run() {
        KeyboardUtils.showKeyboard(
            activity,
            dialogView.findViewById<TextInputEditText>(ViewIds.dialog_et_password),
        )
    }
}
