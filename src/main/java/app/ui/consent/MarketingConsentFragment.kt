/*
 * Final onboarding step: the user accepts two required consents and one optional marketing consent
 * before the main screen opens. Each of the three consent switches calls refreshConsentState. It
 * enables Continue only when both required switches are on and the shared view model is not
 * loading, and it keeps the first switch showing whether all three are on. Turning the first
 * switch on or off sets the other three to match. Continue saves a terms version and the marketing
 * choice through the view model, and a true marketingPermission event replaces the task with
 * MainActivity.
 */
package app.ui.consent

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.binding.SettingsRowsBinding
import app.common.utils.updateStepIndicators
import app.fragment.HiltBaseFragment
import dk.ralledex.app.R
import dk.ralledex.app.ui.main.MainActivity
import dk.ralledex.app.ui.onboarding.terms.TermsAndConditionsViewModel

class MarketingConsentFragment : HiltBaseFragment(R.layout.settings_rows) {

    /**
     * Kept so the listener can remove itself after its first useful run, or be removed in
     * onDestroy if it never ran.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Scoped to the hosting activity, so the loading state, startScreen and the permission event
     * are shared with that activity.
     */
    private val viewModel: TermsAndConditionsViewModel by activityViewModels()
    lateinit var binding: SettingsRowsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsRowsBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        /**
         * The next screen is stored under "screen_navigation" and read back in onViewCreated.
         */
        fun newInstance(nextScreen: String? = null): MarketingConsentFragment =
            MarketingConsentFragment().apply {
                arguments = Bundle().apply {
                    putString("screen_navigation", nextScreen)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            contentSection.headerTitle.text = getString(R.string.consent_marketing_associated)
            contentSection.stepCounterLayout
        }.apply {
            // The with block returns stepCounterLayout, so inside apply, this is that layout,
            // which is handed to updateStepIndicators.
            updateStepIndicators(5, 5, this)
        }

        setupViews()
        setupContinueClick()

        val navigationSource = arguments?.getString("screen_navigation")
        // startScreen is only overwritten when an argument was given; otherwise the shared view
        // model keeps its current value.
        navigationSource?.let { viewModel.startScreen = it }

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            updateLoadingState(isLoading)
        }

        viewModel.marketingPermission.observe(viewLifecycleOwner) { navigateToMain ->
            handleNavigateEvent(navigateToMain)
        }
    }

    private fun setupContinueClick() {
        binding.actionButton.setOnClickListener {
            onContinueClicked(it)
        }
    }

    override fun onDestroy() {
        globalLayoutListener?.let {
            binding.marketingLabelTv.viewTreeObserver
                .removeOnGlobalLayoutListener(it)
        }
        globalLayoutListener = null
        super.onDestroy()
    }

    private fun setupViews() {
        setupPrimaryCheckbox()
        setupTermsText()
        setupPrivacyText()
        setupLayoutListener()
    }

    private fun collapseMarketingText(
        text: TextView,
        label: TextView,
        labelIcon: ImageView
    ) {
        with(text) {
            maxLines = 2
            label.text = getString(R.string.consent_details_expandable)
            labelIcon.rotation = 270f
        }
    }

    private fun expandMarketingText(
        text: TextView,
        label: TextView,
        labelIcon: ImageView
    ) {
        with(text) {
            maxLines = Int.MAX_VALUE
            label.text = getString(R.string.consent_details_collapsable)
            labelIcon.rotation = 90f
        }
    }

    private fun setupLayoutListener() {
        // The line count of the marketing text is only known after layout, so the expand control
        // is decided here rather than in onViewCreated.
        val expandableTextLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // Skips setup if the expand control is already showing. In every other case the
            // listener removes itself after one run, even when the text fits in two lines and no
            // control is shown.
            if (binding.marketingExpand.isVisible) return@OnGlobalLayoutListener
            setupMarketingExpand()
            globalLayoutListener?.let {
                binding.marketingLabelTv.viewTreeObserver
                    .removeOnGlobalLayoutListener(it)
            }
            globalLayoutListener = null
        }

        globalLayoutListener = expandableTextLayoutListener
        globalLayoutListener?.let {
            binding.marketingLabelTv.viewTreeObserver.addOnGlobalLayoutListener(
                it
            )
        }

        binding.thirdSwitch.setOnCheckedChangeListener { _, _ ->
            onMarketingCheckedChanged()
        }
    }

    private fun setupMarketingExpand() {
        with(binding) {
            // Only offer expanding when the text is longer than the collapsed two lines
            if (marketingLabelTv.lineCount <= 2) return@with

            marketingExpand.isVisible = true
            marketingExpand.isClickable = true
            collapseMarketingText(marketingLabelTv, marketingExpandLabel, marketingExpandIcon)

            marketingExpand.setOnClickListener { toggleMarketingExpand(it) }
        }
    }

    private fun toggleMarketingExpand(view: View) {
        // maxLines of 2 is the collapsed state set by collapseMarketingText. Any other value is
        // treated as expanded.
        if (binding.marketingLabelTv.maxLines == 2) {
            expandMarketingText(binding.marketingLabelTv, binding.marketingExpandLabel, binding.marketingExpandIcon)
        } else collapseMarketingText(binding.marketingLabelTv, binding.marketingExpandLabel, binding.marketingExpandIcon)
    }

    private fun setupPrimaryCheckbox() {
        binding.firstSwitch.setOnCheckedChangeListener { _, isChecked ->
            onPrimaryCheckedChanged(isChecked)
        }
    }

    private fun onPrimaryCheckedChanged(isChecked: Boolean) {
        // Parsed as (!allConsentsChecked()) == isChecked, so the three switches are only changed
        // on a real user toggle. Example: with two of three consents on, refreshConsentState sets
        // this switch to false, and the listener gets isChecked false while !all is true, so
        // nothing cascades. If the user instead turns this switch on, true equals true and all
        // three are set.
        if (!allConsentsChecked() == isChecked) {
            binding.apply {
                secondSwitch.isChecked = isChecked
                fourthSwitch.isChecked = isChecked
                thirdSwitch.isChecked = isChecked
            }
        }
        // A null loading value counts as not loading.
        binding.actionButton.isEnabled = requiredConsentsChecked() && viewModel.loading.value != true
    }

    private fun setupTermsText() {
        binding.secondLabel.apply {
            isClickable = true
            movementMethod = LinkMovementMethod.getInstance()

            // The anchor is substituted into a resource format string and parsed as HTML. The
            // LinkMovementMethod set above makes the link tappable.
            val string = String.format(
                getString(R.string.action_email_short_action),
                "<a href='${getString(R.string.consent_terms_of_use_hyperlink_path)}'> ${
                    getString(R.string.consent_terms_of_use_hyperlink_text)
                } </a>"
            )

            binding.secondLabel.text = Html.fromHtml(string)
        }

        // fourthSwitch is the terms consent and, with secondSwitch, one of the two required
        // switches.
        binding.fourthSwitch.setOnCheckedChangeListener { _, _ ->
            onTermsCheckedChanged()
        }
    }

    private fun onTermsCheckedChanged() {
        refreshConsentState()
    }

    private fun setupPrivacyText() {
        binding.hintText.apply {
            isClickable = true
            movementMethod = LinkMovementMethod.getInstance()

            val string = String.format(
                getString(R.string.action_email_short_action),
                "<a href='${getString(R.string.consent_privacy_policy_hyperlink_path)}'> ${
                    getString(R.string.consent_privacy_policy_hyperlink_text)
                } </a>"
            )

            binding.hintText.text = Html.fromHtml(string)
        }

        // secondSwitch is the privacy consent.
        binding.secondSwitch.setOnCheckedChangeListener { _, _ ->
            onPrivacyCheckedChanged()
        }
    }

    private fun onPrivacyCheckedChanged() {
        refreshConsentState()
    }

    private fun onMarketingCheckedChanged() {
        refreshConsentState()
    }

    private fun refreshConsentState() {
        binding.actionButton.isEnabled = requiredConsentsChecked() && viewModel.loading.value != true
        // Setting the first switch here fires its listener, but the condition in
        // onPrimaryCheckedChanged stops that from changing the other switches again.
        binding.firstSwitch.isChecked = allConsentsChecked()
    }

    private fun allConsentsChecked() = binding.run {
        secondSwitch.isChecked && fourthSwitch.isChecked && thirdSwitch.isChecked
    }

    /**
     * Marketing (thirdSwitch) is not required, so Continue can be enabled without it.
     */
    private fun requiredConsentsChecked() =
        binding.run { secondSwitch.isChecked && fourthSwitch.isChecked }

    private fun updateLoadingState(isLoading: Boolean) {
        // Uses the emitted value instead of reading viewModel.loading, so the button reflects the
        // update being observed.
        binding.actionButton.isEnabled = requiredConsentsChecked() && !isLoading
        binding.progressSection.root.visibility =
            if (isLoading) View.VISIBLE else View.GONE
    }

    private fun handleNavigateEvent(navigateToMain: Boolean) {
        if (navigateToMain) navigateToMain()
    }

    private fun navigateToMain() {
        val intent = Intent(context, MainActivity::class.java)
            .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }
        startActivity(intent)
        activity?.finish()
    }

    private fun updateStartValue() = with(viewModel) {
        // The marketing choice is read when Continue is pressed and passed into the callback, so
        // the saved value is the one shown at that moment.
        val isMarketingChecked = binding.thirdSwitch.isChecked
        getUserTermsVersion { value -> handleContinueResult(isMarketingChecked, value) }
    }

    private fun onContinueClicked(@Suppress("UNUSED_PARAMETER") view: View?) {
        updateStartValue()
    }

    private fun handleContinueResult(isChecked: Boolean, result: Int?) {
        val latest = requireContext().getString(R.string.environment_latest).toIntOrNull()
        // The higher of the resource version and the stored version wins, with null counted as 0
        // in the comparison. Example: latest 3 and stored 2 give 3. Unparsable latest with stored
        // 2 gives 2. If both are null, value is null and the version argument is left out below.
        val value = if ((latest ?: 0) > (result ?: 0)) latest else result
        if (value != null) {
            viewModel.updateTermsAndMarketingPermission(value, isChecked)
        } else {
            viewModel.updateTermsAndMarketingPermission(permission = isChecked)
        }
    }

}
