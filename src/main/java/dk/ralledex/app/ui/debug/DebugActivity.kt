/*
 * A debug screen that shows the collected log lines and lets the user switch rating-prompt flags,
 * add or clear mock data, set up a mock user, open settings and log in with new credentials.
 * Buttons and switches only forward to DebugPresenter, which reports back through the DebugView
 * methods for progress, text and switch states.
 */
package dk.ralledex.app.ui.debug

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.binding.SettingsBinding
import dk.ralledex.app.R
import intents.SettingsIntents
import javax.inject.Inject
import app.common.utils.DebugLogger
import dk.ralledex.app.common.utils.KeyboardUtils

class DebugActivity : DebugActivityBase(), DebugView {

    @Inject
    lateinit var presenter: DebugPresenter

    @Inject
    lateinit var debugLogger: DebugLogger
    lateinit var binding: SettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsBinding.inflate(layoutInflater)
        // The logs are read only once, here, so lines logged later show only after the screen is
        // created again.
        showLogs()
        bindListeners()
        // The listeners are already bound at this point, so any switch state the presenter pushes
        // from here on passes through the tag guard.
        presenter.bindView(this, this)
        setContentView(binding.root)
    }

    private fun bindListeners() {
        // buttonThree sets up a mock user, buttonTwo adds a mock job, buttonOne clears the mocks,
        // saveButton opens settings and buttonFour opens the credentials dialog.
        binding.buttonThree.setOnClickListener {
            onSetupMockUserClicked(it)
        }
        // Each switch toggles the flag its setter below shows: switchFour ratingPromptShown,
        // switchOne ratingPromptEnabled, switchTwo forceRatingPrompt, switchThree isMockRating.
        binding.switchFour.setOnCheckedChangeListener { buttonView, isChecked ->
            onRatingPromptShownToggled(buttonView, isChecked)
        }
        binding.switchOne.setOnCheckedChangeListener { buttonView, isChecked ->
            onRatingPromptEnabledToggled(buttonView, isChecked)
        }
        binding.buttonTwo.setOnClickListener {
            onAddMockJobClicked(it)
        }
        binding.buttonOne.setOnClickListener {
            onClearMocksClicked(it)
        }
        binding.switchTwo.setOnCheckedChangeListener { buttonView, isChecked ->
            onForceRatingPromptToggled(buttonView, isChecked)
        }
        binding.switchThree.setOnCheckedChangeListener { buttonView, isChecked ->
            onMockRatingToggled(buttonView, isChecked)
        }
        binding.saveButton.setOnClickListener {
            openSettings(it)
        }
        binding.buttonFour.setOnClickListener {
            onEditClicked(it)
        }
    }

    private fun onSetupMockUserClicked(view: View) {
        presenter.setupMockUser()
    }

    private fun onRatingPromptShownToggled(buttonView: CompoundButton, isChecked: Boolean) {
        val tag = binding.switchFour.tag as? Boolean
        // A true tag means setRatingPromptShownChecked is setting this switch rather than the
        // user, so returning keeps the flag from flipping a second time.
        if (tag == true) return
        presenter.toggleRatingPromptShown()
    }

    private fun onRatingPromptEnabledToggled(buttonView: CompoundButton, isChecked: Boolean) {
        val tag = binding.switchOne.tag as? Boolean
        if (tag == true) return
        presenter.toggleRatingPromptEnabled()
    }

    private fun onAddMockJobClicked(view: View) {
        presenter.addMockJob()
    }

    private fun onClearMocksClicked(view: View) {
        presenter.clearMocks()
    }

    private fun onForceRatingPromptToggled(buttonView: CompoundButton, isChecked: Boolean) {
        val tag = binding.switchTwo.tag as? Boolean
        // This is the same guard, with setForceRatingPromptChecked as the programmatic source.
        if (tag == true) return
        presenter.toggleForceRatingPrompt()
    }

    private fun onMockRatingToggled(buttonView: CompoundButton, isChecked: Boolean) {
        val tag = binding.switchThree.tag as? Boolean
        // This is the same guard, with setMockRatingChecked as the programmatic source.
        if (tag == true) return
        presenter.toggleMockRating()
    }

    private fun openSettings(view: View) {
        startActivity(SettingsIntents.create(this@DebugActivity))
    }

    private fun onEditClicked(view: View) {
        showInputDialog()
    }

    private fun showInputDialog() {
        val builder = AlertDialog.Builder(this, R.style.Ralledex_AlertDialog)

        val inflater = layoutInflater
        // Inflated without a parent because the dialog supplies its own container through setView.
        val dialogLayout = inflater.inflate(R.layout.dialog_signin, null)
        val usernameField = dialogLayout.findViewById<EditText>(R.id.editText1)
        val passwordField = dialogLayout.findViewById<EditText>(R.id.editText2)
        usernameField.hint = getString(R.string.username)
        // Gives the username field an email-style keyboard without suggestions.
        usernameField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        passwordField.hint = getString(R.string.password)
        // Posted with a 100 ms delay so that focusing runs after show() at the end of this method,
        // once the dialog window exists to take the keyboard.
        Handler(Looper.getMainLooper()).postDelayed({
            focusInput(usernameField)
        }, 100)
        with(builder) {
            setView(dialogLayout)
            setMessage(getString(R.string.enter_new_credentials))
            // Only a positive button is set, so dismissing the dialog any other way discards the
            // typed values.
            setPositiveButton(getString(R.string.ok_cap)) { dialog, which ->
                onInputConfirmed(usernameField, passwordField, dialog, which)
            }
        }
        builder.create().show()
    }

    private fun focusInput(usernameField: EditText) {
        KeyboardUtils.showKeyboard(this, usernameField)
    }

    private fun onInputConfirmed(
        usernameField: EditText,
        passwordField: EditText,
        dialog: DialogInterface,
        which: Int,
    ) {
        // The keyboard is hidden before the check, so it closes whether or not a login starts.
        KeyboardUtils.hideKeyboard(this, usernameField)
        val credentialsPresent =
            presenter.areCredentialsPresent(usernameField.text.toString(), passwordField.text.toString())
        // When areCredentialsPresent rejects the input, the method ends here with no login attempt
        // and no message.
        if (credentialsPresent) {
            presenter.loginV3(
                usernameField.text.toString(),
                passwordField.text.toString()
            )
        }
    }

    override fun showProgress(showLoading: Boolean) {
        // The progress container and the scroll view are always in opposite states: loading shows
        // the first and hides the second.
        binding.frameContainer.visibility = if (showLoading) View.VISIBLE else View.GONE
        binding.scrollView.visibility = if (!showLoading) View.VISIBLE else View.GONE
    }

    /**
     * Details go to summaryView and status goes to labelOne.
     */
    override fun showDetails(content: String) {
        binding.summaryView.text = content
    }
    override fun showStatus(content: String) {
        binding.labelOne.text = content
    }

    // The tag marks a programmatic change so the checked listener ignores it
    override fun setRatingPromptShownChecked(isEnabled: Boolean) {
        binding.switchFour.tag = true
        binding.switchFour.isChecked = isEnabled
        // Clearing the tag lets the user's next tap reach the toggle handler again, and setting a
        // value equal to the current state fires no listener at all.
        binding.switchFour.tag = false
    }

    override fun setForceRatingPromptChecked(isEnabled: Boolean) {
        binding.switchTwo.tag = true
        binding.switchTwo.isChecked = isEnabled
        binding.switchTwo.tag = false
    }

    override fun setMockRatingChecked(isEnabled: Boolean) {
        binding.switchThree.tag = true
        binding.switchThree.isChecked = isEnabled
        binding.switchThree.tag = false
    }

    private fun showLogs() {
        val logs = debugLogger.logs
        // Each log entry becomes one line, so entries a and b give "a\nb" and no entries give
        // empty text.
        val logsString = TextUtils.join("\n", logs.toTypedArray())
        binding.titleView.text = logsString
    }
}
