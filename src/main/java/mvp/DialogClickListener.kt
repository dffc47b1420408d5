package mvp

import android.content.DialogInterface

/**
 * Runs an action when a dialog button is clicked, then closes the dialog.
 */
class DialogClickListener(private val action: Runnable) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        action.run()
        dialog.dismiss()
    }
}
