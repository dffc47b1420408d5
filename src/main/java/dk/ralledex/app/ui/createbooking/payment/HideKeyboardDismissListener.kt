/*
 * Hides the soft keyboard for the dialog's password field when the dialog is dismissed, using the
 * activity and dialog view supplied at construction.
 */
package dk.ralledex.app.ui.createbooking.payment

import android.content.DialogInterface
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.google.android.material.textfield.TextInputEditText

import dk.ralledex.app.R.id as ViewIds
import dk.ralledex.app.common.utils.KeyboardUtils

internal class HideKeyboardDismissListener(
    private val activity: FragmentActivity,
    private val dialogView: View,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        // The field is looked up in dialogView on every dismissal rather than held in a field.
        KeyboardUtils.hideKeyboard(
            activity,
            dialogView.findViewById<TextInputEditText>(ViewIds.dialog_et_password),
        )
    }
}
