/*
 * Overlay controls over the map that act as the rides view for RidesPresenter, which is bound when
 * the view is inflated. onViewCreated wires the clicks: the separator goes back, the badge icon
 * opens the menu or onboarding, the left icon posts a logo event and restores the normal state,
 * and the action button posts a secondary event. The overlay switches between an error state,
 * marked by a visible details row, and a normal state. The loading-indicator methods do nothing
 * while the details row is visible, so a shown error is not overwritten. isNavigating blocks
 * repeated badge clicks until the next onResume.
 */
package dk.ralledex.app.ui.map

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.ui2.FragmentHostActivity
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ItemOrderBinding
import dk.ralledex.app.R
import dk.ralledex.app.ui.menu.MenuActivity
import dk.ralledex.app.ui.onboarding.OnboardingActivity
import eventbus.FlowBus
import eventbus.LogoClickEvent
import javax.inject.Inject
import app.fragment.HiltBaseFragment as OverlayBaseFragment
import app.ui.map.RidesPresenter
import app.ui.map.RidesView
import model.SecondaryClickEvent
import util.ScreenUtils
import app.ui.viewmodels.NewsTickerViewModel

@AndroidEntryPoint
class MapOverlayFragment : OverlayBaseFragment(), RidesView {
    /**
     * Set on the first badge click and cleared only in onResume, so further taps are ignored until
     * the fragment comes back to the foreground.
     */
    private var isNavigating = false
    @Inject lateinit var presenter: RidesPresenter
    @Inject lateinit var newsTickerViewModel: NewsTickerViewModel
    /**
     * Caches the last value given to setVerified, so showLoadingIndicator can apply it again.
     */
    private var isLoggedIn = false

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires;
     * results arrive in onOnboardingResult.
     */
    private val onboardingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onOnboardingResult(this, result) }
    lateinit var binding: ItemOrderBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ItemOrderBinding.inflate(inflater, container, false)
        // The binding is assigned before the presenter is bound, so any presenter callback during
        // binding can use it.
        presenter.bindView(this, this)
        return binding.root
    }

    // Logo click → post the event and restore the normal state
    private fun onLogoClick() {
        FlowBus.post(LogoClickEvent())
        hideRidesSheet()
    }

    // Long click → ignored for map overlay
    private fun onBindingLongClick(): Boolean {
        return false
    }

    // Primary click → navigate to MenuActivity, or to onboarding when not logged in
    private fun onPrimaryClick() {
        if (isNavigating) return
        isNavigating = true

        // The center of the badge icon, in its parent's coordinates, is passed to the menu as the
        // "cx"/"cy" extras.
        val badgeIconCenterX = binding.badgeIcon.x.toInt() + binding.badgeIcon.width / 2
        val badgeIconCenterY = binding.badgeIcon.y.toInt() + binding.badgeIcon.height / 2

        // When the login check fails, onboarding is launched instead; on success, its result opens
        // the menu without the center extras.
        if (!presenter.refreshLoggedIn()) {
            launchOnboarding(onboardingLauncher)
        } else {
            val intent = Intent(activity, MenuActivity::class.java).apply {
                putExtra("cx", badgeIconCenterX)
                putExtra("cy", badgeIconCenterY)
            }
            startActivity(intent)
        }
    }

    // Secondary click → post the secondary click event
    private fun onSecondaryClick() {
        FlowBus.post(SecondaryClickEvent())
    }

    // Back click → show loading indicator and pop fragment
    private fun onBackClick() {
        // The cast throws if the host activity is not a FragmentHostActivity.
        showLoadingIndicator()
        (activity as FragmentHostActivity).popFragment()
    }

    override fun onResume() {
        super.onResume()
        isNavigating = false
    }

    // Show error state
    private fun showErrorState(fragment: MapOverlayFragment, text: String) = with(fragment.binding) {
        fragment.newsTickerViewModel.setNewsTickerEnabled(false)
        detailsRow.visibility = View.VISIBLE
        titleText.text = text
        separator.setBackgroundColor(fragment.resources.getColor(R.color.po_red))
        separator.animate().alpha(1f).start()
        separator.isClickable = false
        fragment.showEmptyState()
        separator.visibility = View.VISIBLE
        badgeIcon.visibility = View.GONE
        leftIcon.visibility = View.VISIBLE
    }

    /**
     * Only RESULT_OK opens the menu; a cancelled onboarding leaves the overlay as it is.
     */
    private fun onOnboardingResult(fragment: MapOverlayFragment, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.startActivity(Intent(fragment.activity, MenuActivity::class.java))
        }
    }

    private fun launchOnboarding(launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(activity, OnboardingActivity::class.java))
    }


    // Show normal state
    private fun showNormalState(fragment: MapOverlayFragment) = with(fragment.binding) {
        fragment.newsTickerViewModel.setNewsTickerEnabled(true)
        separator.setBackgroundColor(fragment.resources.getColor(R.color.po_messages_banner))
        separator.isClickable = true
        separator.visibility = View.GONE
        badgeIcon.visibility = View.VISIBLE
        detailsRow.visibility = View.GONE
        leftIcon.visibility = View.GONE
    }

    private fun hideLogo(binding2: ItemOrderBinding) {
        binding2.separator.visibility = View.GONE
    }

    /**
     * Outside the error state, the separator fades from opaque to transparent and is then hidden,
     * the badge is shown, and the cached login state is applied again.
     */
    override fun showLoadingIndicator() {
        if (binding.detailsRow.visibility == android.view.View.VISIBLE) return
        binding.separator.alpha = 1f
        binding.separator.animate()
            .alpha(0f)
            .withEndAction {
                hideLogo(binding)
            }
            .start()
        binding.badgeIcon.visibility = android.view.View.VISIBLE
        setVerified(isLoggedIn)
    }

    override fun hideLoadingIndicator() {
        // Don't hide loading indicator if error state is active
        if (binding.detailsRow.visibility == android.view.View.VISIBLE) return

        // Hides both the badge and the separator, but only outside the error state.
        binding.badgeIcon.visibility = android.view.View.GONE
        binding.separator.visibility = android.view.View.GONE
    }

    override fun showActiveRide() {
        binding.actionButton.visibility = android.view.View.VISIBLE
        binding.actionButton.alpha = 1f
    }

    /**
     * Runs on the UI thread; when the fragment has no activity, the call does nothing.
     */
    override fun showErrorMessage(text: String) {
        activity?.runOnUiThread {
            showErrorState(this, text)
        } ?: return
    }

    /**
     * Restores the normal state on the UI thread; when the fragment has no activity, nothing
     * happens.
     */
    override fun hideRidesSheet() {
        activity?.runOnUiThread {
            showNormalState(this)
        } ?: return
    }

    /**
     * Fades the separator in from transparent and hides the badge and the right icon.
     */
    override fun resetRides() {
        binding.separator.visibility = View.VISIBLE
        binding.separator.alpha = 0f
        binding.separator.animate().alpha(1f).start()
        binding.badgeIcon.visibility = View.GONE
        binding.rightIcon.visibility = View.GONE
    }

    override fun setSheetVisible(shown: Boolean) {
        binding.divider.visibility = if (shown) View.VISIBLE else View.GONE
    }

    override fun showEmptyState() {
        binding.actionButton.visibility = View.GONE
        binding.actionButton.alpha = 0f
    }

    /**
     * The right icon shows only when the user is not logged in.
     */
    override fun setVerified(loggedIn: Boolean) {
        binding.rightIcon.visibility = if (loggedIn) View.GONE else View.VISIBLE
        isLoggedIn = loggedIn
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.element1)

        // Places the container below the system-window top inset and the action button a further
        // 10dp lower; the insets are returned unconsumed.
        binding.container.setOnApplyWindowInsetsListener { v, insets ->
            val lp = binding.container.layoutParams as? FrameLayout.LayoutParams
            lp?.topMargin = insets.systemWindowInsetTop
            binding.container.layoutParams = lp

            val fab = binding.actionButton
            val lp3 = fab.layoutParams as? FrameLayout.LayoutParams
            lp3?.topMargin = insets.systemWindowInsetTop + ScreenUtils.dpToPx(requireContext(), 10f)
            fab.layoutParams = lp3
            insets
        }

        binding.separator.setOnClickListener { onBackClick() }
        binding.badgeIcon.setOnLongClickListener { onBindingLongClick() }
        binding.badgeIcon.setOnClickListener { onPrimaryClick() }
        binding.leftIcon.setOnClickListener { onLogoClick() }
        binding.actionButton.setOnClickListener { onSecondaryClick() }
    }
}
