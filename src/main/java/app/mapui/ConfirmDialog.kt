package app.mapui

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import dk.ralledex.app.R

object ConfirmDialog {

    /**
     * Asks the user to confirm. The listener gets BUTTON_POSITIVE for Yes, and BUTTON_NEGATIVE for
     * Cancel or when the dialog is cancelled. Without an activity nothing is shown.
     */
    fun show(activity: Activity?, listener: DialogInterface.OnClickListener) {
        activity ?: return
        AlertDialog.Builder(activity)
            .setMessage(R.string.confirm_dialog_message)
            .setPositiveButton(R.string.ob_common_yes, listener)
            .setNegativeButton(R.string.ob_common_abort, listener)
            .setOnCancelListener { listener.onClick(it, DialogInterface.BUTTON_NEGATIVE) }
            .show()
    }
}
