package app.mapui

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import dk.ralledex.app.R

/** Asks the user to confirm an action; only the confirm button reaches the listener. */
object ConfirmDialog {
    @JvmStatic
    fun show(activity: Activity?, listener: DialogInterface.OnClickListener): AlertDialog? = activity?.let {
        AlertDialog.Builder(it)
            .setTitle(R.string.common_confirm)
            .setPositiveButton(R.string.ConfirmDialogOkButton, listener)
            .setNegativeButton(R.string.dialog_cancel, null)
            .show()
    }
}
