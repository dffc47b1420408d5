/*
 * Shows a single name input and links it to NamePresenter. onCreateView inflates the binding, and
 * onViewCreated attaches the presenter, which prefills the field through setName. onPause hands
 * the current text back to the presenter and hides the keyboard.
 */
package app.nameinput

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.InputFormBinding
import dk.ralledex.app.common.utils.KeyboardUtils

class NameFragment : BaseNameFragment(), NameView {

    /**
     * Must be assigned before onViewCreated runs, or attach throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var presenter : NamePresenter
    lateinit var binding: InputFormBinding

    override fun setName(text : String) {
        binding.inputField.setText(text)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding =  InputFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // A null text is passed as an empty string, which the presenter treats as cleared input.
        presenter.saveName(binding.inputField.text?.toString() ?: "")
        KeyboardUtils.hideKeyboard(activity, binding.inputField)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attach(this, this)

        // Make sure we get keyboard focused
        binding.helperText.isFocusableInTouchMode = true
        binding.helperText.requestFocus()
    }

}
