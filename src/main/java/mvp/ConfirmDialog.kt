package mvp

import android.app.AlertDialog
import android.content.Context
import androidx.fragment.app.FragmentActivity

/**
 * An activity that is the view of its presenter and can ask the user to confirm: [show] puts up a
 * dialog whose buttons report to a [DialogListener].
 */
abstract class ConfirmDialog : FragmentActivity(), MvpView {

    interface DialogListener {
        fun onAccepted()

        fun onDismissed()
    }

    abstract fun getPresenter(): Presenter

    override fun onStart() {
        super.onStart()
        getPresenter().onStart()
    }

    override fun onPause() {
        getPresenter().onPause()
        super.onPause()
    }

    override fun onDestroy() {
        getPresenter().detachView()
        getPresenter().onDestroy()
        super.onDestroy()
    }

    companion object {
        /**
         * The positive button accepts; the negative button (left out when null) and cancelling
         * dismiss.
         */
        fun show(
            context: Context,
            title: String,
            message: String,
            positiveButton: String,
            negativeButton: String?,
            listener: DialogListener
        ): AlertDialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButton) { _, _ -> listener.onAccepted() }
            .apply { if (negativeButton != null) setNegativeButton(negativeButton) { _, _ -> listener.onDismissed() } }
            .setOnCancelListener { listener.onDismissed() }
            .show()
    }
}
