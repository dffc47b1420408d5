package mvp

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * A fragment that is the view of its presenter: it attaches itself once its view exists, passes
 * on start, pause and destroy, and detaches when its view goes.
 */
abstract class BaseFragment : Fragment(), MvpView {

    abstract fun getPresenter(): Presenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getPresenter().attachView(this)
    }

    override fun onStart() {
        super.onStart()
        getPresenter().onStart()
    }

    override fun onPause() {
        getPresenter().onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        getPresenter().detachView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        getPresenter().onDestroy()
        super.onDestroy()
    }

    fun showDialog(
        title: String,
        message: String,
        positiveButton: String,
        negativeButton: String?,
        listener: ConfirmDialog.DialogListener
    ) {
        ConfirmDialog.show(requireContext(), title, message, positiveButton, negativeButton, listener)
    }
}
