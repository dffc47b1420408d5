/*
 * Builds a bottom-sheet dialog with a title, a message and one OK button. Clicking the button
 * dismisses the dialog first and then runs the optional callback.
 */
package app.mapui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import dk.ralledex.app.R

fun Context.showConfirmDialog(
    title: String,
    message: String,
    positiveText: String? = getString(R.string.ConfirmDialogOkButton),
    positiveButtonCallback: (() -> Unit)? = null
): BottomSheetDialog? {
    // An empty message returns null and builds no dialog, so callers must handle the null.
    if (message.isEmpty()) return null

    val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null, false)
    val titleTextView: TextView = contentView.findViewById(R.id.title)
    val messageTextView: TextView = contentView.findViewById(R.id.messageTextView)
    val okButton: Button = contentView.findViewById(R.id.okButton)

    titleTextView.text = title
    messageTextView.text = message

    okButton.text = positiveText

    val dialog = BottomSheetDialog(
        this,
        R.style.BottomSheetDialogTheme
    )

    with(dialog) {
        // With both cancel and outside-touch turned off, the OK button is the only way the user
        // can close the sheet.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(contentView)
    }

    val dismissAction = { dialogInt: android.content.DialogInterface?, _: View? ->
        dialogInt?.dismiss()
        positiveButtonCallback?.invoke()
    }

    okButton.setOnClickListener { view ->
        dismissAction.invoke(dialog, view)
    }

    // The dialog comes back unshown, so the caller must call show() on it.
    return dialog
}
