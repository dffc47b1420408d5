/*
 * Hosts onboarding in one activity by turning each screen that the injected navigator emits into a
 * fragment added to the container, or into a jump to the blocked-user activity or the permission
 * chain after registration. The system splash stays up until showSplash turns false, which happens
 * when the first screen arrives, when the intent names the info screen, or when the consent path
 * runs. When the navigator signals the main flow, the terms version is compared with the app's
 * version code to choose between showing marketing consent again, asking for missing permissions,
 * or starting the main activity with the incoming deep link. Permission screens are chained as
 * nested callbacks stored in the permission view model's onDismiss, and back presses are routed by
 * the class of the topmost fragment.
 */
package dk.ralledex.app.ui.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.ralledex.taxabooking.ui.instant.InstantActivity
import dagger.hilt.android.AndroidEntryPoint
import dk.ralledex.app.R
import dk.ralledex.app.ui.main.MainActivity
import dk.ralledex.app.ui.onboarding.blocked.UserBlockedActivity
import app.binding.ButtonTwoTextBinding
import app.binding.ButtonTextButtonBinding
import app.binding.FrameBinding
import dk.ralledex.app.ui.onboarding.terms.TermsAndConditionsViewModel
import app.ui.consent.MarketingConsentFragment
import app.onboarding.phone.PhoneAndNameFragment
import app.ui.password.PasswordFragment
import permissions.PermissionRequestFragment
import permissions.PermissionRequestFragment.PermissionType
import permissions.PermissionRequestViewModel
import app.ui.onboarding.SurveyFragment
import info.OnboardingInfoFragment
import app.signin.SignInFragment
import card.AddCardFragment
import confirmemail.ConfirmEmailFragment
import verification.SendVerificationCodeFragment
import splash.SplashFragment
import permission.PermissionChecker
import logging.Logger
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OnboardingActivity : OnboardingBaseActivity() {

    lateinit var binding : FrameBinding
    @Inject
    lateinit var navigator: OnboardingNavigator

    @Inject
    lateinit var permissionChecker: PermissionChecker

    private val cardViewModel by viewModels<TermsAndConditionsViewModel>()
    private val dispatchViewModel by viewModels<PermissionRequestViewModel>()
    private val routeViewModel by viewModels<OnboardingViewModel>()

    private var pendingScreen: OnboardingNavigator.Screen? = null
    /**
     * Polled by the splash screen's keep-on-screen condition, so the system splash stays up while
     * this is true.
     */
    private var showSplash = true
    private var toast: Toast? = null
    /**
     * Set when SignIn is shown, cleared on MarketingConsent and after requestMissingPermissions;
     * the main-flow handler asks for missing permissions only while it is true.
     */
    private var permissionsRequested = false
    /**
     * Guards openInstantBooking so InstantActivity is started at most once per activity instance.
     */
    private var instantLaunched = false

    override fun onCreate(bundle: Bundle?) {

        // The splash screen library expects installSplashScreen before super.onCreate; the keep
        // condition below is re-checked until it returns false.
        val splashScreen = installSplashScreen()
        super.onCreate(bundle)
        splashScreen.setKeepOnScreenCondition { showSplash }

        binding = FrameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        containerId = R.id.main_content

        // Runs before the observers are attached, so the splash or the sign-in and info fragments
        // are already present when emitted screens are added on top.
        handleIntentScreen(bundle)
        navigator.screenFlow.observe(this@OnboardingActivity){ screen ->
            if (screen == null) return@observe
            when (screen) {
                is OnboardingNavigator.Screen.Message -> {
                    val intent = Intent(this, UserBlockedActivity::class.java)
                    // A null message is passed as an empty string, and finish removes onboarding
                    // so back does not return to it.
                    intent.putExtras(bundleOf(UserBlockedActivity.ARG_MSG to (screen.message ?: "")))
                    startActivity(intent)
                    finish()
                }

                OnboardingNavigator.Screen.Registered -> {
                    // newRegister true makes the permission chain end on the add-card screen
                    // instead of opening main.
                    requestMissingPermissions(true)
                    if (!instantLaunched) openInstantBooking()
                }

                else -> {
                    val fragment = resolveScreenFragment(screen)
                    // Tagged with the screen's toString, the same string popBackToSplash uses to
                    // find SignIn.
                    addFragment(fragment, tag = screen.toString())
                    if (!instantLaunched) openInstantBooking()
                }
            }
            // Runs after the fragment is added: SignIn arms the permission check in the main-flow
            // handler, and MarketingConsent disarms it.
            when(screen){
                OnboardingNavigator.Screen.SignIn -> permissionsRequested = true
                OnboardingNavigator.Screen.MarketingConsent -> permissionsRequested = false
                else -> {}
            }

            // Any non-null screen, including Message and Registered, releases the system splash.
            showSplash = false
        }
        observeMessages()
        observeUiEvents()

        navigator.openMainFlow.observe(this){
            cardViewModel.getUserTermsVersion { version ->
                val versionCode = getString(R.string.version_code).toIntOrNull() ?: 0
                if(versionCode > (version ?: 0) &&
                    version != null){
                    val newFragment = resolveScreenFragment(OnboardingNavigator.Screen.MarketingConsent)
                    // SignIn is added first so it sits under the consent screen.
                    addFragment(SignInFragment.newInstance(), tag = OnboardingNavigator.Screen.SignIn.toString())
                    addFragment(newFragment, tag = OnboardingNavigator.Screen.MarketingConsent.toString())
                    showSplash = false
                } else if((!permissionChecker.hasAllPermissions() && permissionsRequested)){
                    requestMissingPermissions(false)
                } else {
                    // The deep link that started onboarding is forwarded to the main activity.
                    openMainActivity(intent?.data)
                }
            }
        }
    }

    private fun observeMessages() {
        navigator.messageFlow.observe(this) {
            showMessageDialog(it!!)
        }
    }

    private fun observeUiEvents() {
        navigator.errorFlow.observe(this) {
            // The previous toast is cancelled so a new error replaces it instead of queuing behind
            // it.
            toast?.cancel()
            toast = Toast.makeText(this, it, Toast.LENGTH_LONG)
            toast?.show()
        }
        navigator.dialogFlow.observe(this) { event ->
            showMessageDialog(event.second, event.first, getString(R.string.ok))
        }
    }

    private fun restartActivity() {
        val intent = Intent(this, OnboardingActivity::class.java)
        // Clearing the task restarts onboarding as a fresh instance with an empty back stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    /**
     * Shows a custom-view dialog whose secondText holds the title and firstText the message; its
     * single button only dismisses.
     */
    private fun showMessageDialog(
        message: String,
        title: String = getString(R.string.default_dialog_title),
        buttonText: String = getString(R.string.default_dialog_button),
    ){
        val builder = androidx.appcompat.app.AlertDialog
            .Builder(this@OnboardingActivity, R.style.MyDialogTheme)
        val layoutInflater : LayoutInflater = layoutInflater
        val binding = ButtonTwoTextBinding.inflate(layoutInflater)
        binding.secondText.text = title
        binding.firstText.text = message
        binding.button.text = buttonText
        builder.setView(binding.root)
        val dialog = builder.create()
        binding.button.setOnClickListener{
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * accountCreated picks the title and the exit behaviour: the first button only closes, the
     * second logs out and restarts onboarding, or pops back to sign-in when no account exists yet.
     */
    private fun showAccountCreatedDialog(accountCreated: Boolean){
        val builder = androidx.appcompat.app.AlertDialog
            .Builder(this@OnboardingActivity, R.style.MyDialogTheme)
        val layoutInflater : LayoutInflater = layoutInflater
        val binding = ButtonTextButtonBinding.inflate(layoutInflater)
        binding.textView.text = getString(
            if(accountCreated)R.string.screen_m_title
            else R.string.screen_m_title2
        )
        binding.firstButton.text = getString(R.string.screen_m_msg)
        binding.secondButton.text = getString(R.string.exit_upper)
        builder.setView(binding.root)
        val dialog = builder.create()
        binding.firstButton.setOnClickListener{
            dialog.dismiss()
        }
        binding.secondButton.setOnClickListener{
            dialog.dismiss()
            if(accountCreated) {
                routeViewModel.logout {
                    restartActivity()
                }
            } else {
                popBackToSplash()
            }
        }
        dialog.show()
    }

    private fun requestMissingPermissions(newRegister: Boolean) {
        // Holds only the permissions still missing, in display order; notification counts only
        // from API 33 (TIRAMISU), and AddCard only on a new registration with adding cards
        // enabled.
        val missingPermissionsQueue = buildList {
            if (!permissionChecker.isLocationGranted())
                add(PermissionType.Location)
            if (!permissionChecker.isNotificationGranted() &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            )
                add(PermissionType.Notification)
            if (newRegister && cardViewModel.isAddCardEnabled())
                add(PermissionType.AddCard)
        }
        // The continuation after the last permission: a new registration goes to the add-card
        // screen, otherwise the navigator opens main.
        val finalStep : (OnboardingNavigator) -> Unit = { nav ->
            if (newRegister) {
                val newFragment = resolveScreenFragment(OnboardingNavigator.Screen.AddCard)
                addFragment(newFragment, tag = OnboardingNavigator.Screen.AddCard.toString())
                if(!instantLaunched) openInstantBooking()
            } else {
                nav.openMain()
            }
        }
        // Each missing permission wraps the following step, so they are shown in list order
        missingPermissionsQueue.asReversed().fold(finalStep) { screenAction, permissionType ->
            when (permissionType) {
                // Location and Notification screens carry the wrapped continuation, which runs
                // when their fragment is dismissed.
                PermissionType.Location ->
                    { nav -> nav.navigateTo(
                        OnboardingNavigator.Screen.PermissionRequest.LocationPermission(screenAction)
                    ) }
                PermissionType.Notification ->
                    { nav -> nav.navigateTo(
                        OnboardingNavigator.Screen.PermissionRequest.NotificationPermission(screenAction)
                    ) }
                // AddCard drops the continuation it receives; its dismiss is handled by
                // createAddCardFragment. Example: [Location, AddCard] shows Location, then
                // AddCardPermission, then AddCard. With an empty queue, fold returns finalStep,
                // which runs at once.
                PermissionType.AddCard ->
                    { nav -> nav.navigateTo(
                        OnboardingNavigator.Screen.AddCardPermission
                    ) }
            }
        }(navigator)
        // Cleared so a later main-flow signal does not start the permission chain again unless
        // SignIn sets it.
        permissionsRequested = false
    }

    private fun resolveScreenFragment(screen: OnboardingNavigator.Screen): Fragment {
        // A pending info screen takes precedence over the requested one
        if (pendingScreen != null &&
            pendingScreen == OnboardingNavigator.Screen.OnboardingInfo
        ) {
            return OnboardingInfoFragment.newInstance()
        }
        // A Splash request after the splash was released finishes the activity.
        if (screen is OnboardingNavigator.Screen.Splash && !showSplash) {
            finish()
        }
        // Several screens share a fragment, for example Password and PhoneVerified both map to
        // PasswordFragment.
        when (screen) {
            OnboardingNavigator.Screen.IntroScreen.WelcomeStep -> return PhoneAndNameFragment.newInstance()
            OnboardingNavigator.Screen.IntroScreen.TutorialStep -> return SendVerificationCodeFragment.create()
            OnboardingNavigator.Screen.Password, OnboardingNavigator.Screen.PhoneVerified -> return PasswordFragment.newInstance()
            OnboardingNavigator.Screen.OnboardingInfo -> return OnboardingInfoFragment.newInstance()
            OnboardingNavigator.Screen.Survey, OnboardingNavigator.Screen.PasswordResetSuccess,
            OnboardingNavigator.Screen.EmailAccepted -> return SurveyFragment.newInstance()
            OnboardingNavigator.Screen.ConfirmEmail, OnboardingNavigator.Screen.AccountCreated -> return ConfirmEmailFragment.newInstance()
            OnboardingNavigator.Screen.SignIn -> return SignInFragment.newInstance()
            OnboardingNavigator.Screen.Splash -> return SplashFragment()
            OnboardingNavigator.Screen.MarketingConsent, OnboardingNavigator.Screen.UserVerified -> return MarketingConsentFragment.newInstance()
            is OnboardingNavigator.Screen.PermissionRequest -> {
                // The permission fragment gets its continuation from the screen's own postAction.
                return createScreenWithAction(screen, screen.postAction)
            }
            OnboardingNavigator.Screen.AddCardPermission -> {
                return createAddCardFragment()
            }
            OnboardingNavigator.Screen.AddCard, OnboardingNavigator.Screen.CardStored -> {
                return AddCardFragment()
            }
            else -> {}
        }
        // Screens not matched above fall back to sign-in.
        return SignInFragment.newInstance()
    }

    private fun createScreenWithAction(
        screen: OnboardingNavigator.Screen.PermissionRequest
        , postAction: ((OnboardingNavigator) -> Unit)?
    ): PermissionRequestFragment{
        // onDismiss is replaced on each call, so only the continuation of the most recently built
        // permission fragment runs: postAction if present, otherwise nextScreen.
        dispatchViewModel.onDismiss = {
            if (screen.postAction != null)
                postAction?.invoke(navigator)
            else
                navigator.navigateTo(screen.nextScreen)
        }
        return PermissionRequestFragment.newInstance(screen.type)
    }

    private fun createAddCardFragment(): PermissionRequestFragment {
        // Dismissing the add-card permission screen always leads to the AddCard screen.
        dispatchViewModel.onDismiss = {
            navigator.navigateTo(OnboardingNavigator.Screen.AddCard)
        }
        return PermissionRequestFragment.newInstance(PermissionType.AddCard)
    }

    private fun popBackToSplash(){
        // With flags 0, entries above the one named by SignIn's toString are popped and that entry
        // is kept.
        supportFragmentManager.popBackStack(OnboardingNavigator.Screen.SignIn.toString()
            , 0)
    }

    private fun openInstantBooking(){
        val data = intent?.data
        var locId : String? = null
        if (data != null) {
            // Takes the text between the first and second "=" of the encoded query: "id=7" gives
            // "7", and "a=1&b=2" gives "1&b". No query or no "=" gives null, so nothing is
            // launched.
            locId = data.encodedQuery?.split("=")?.getOrNull(1)
        }
        Logger.debug("test: $locId")

        if (!locId.isNullOrEmpty()) {
            val intent = Intent(this, InstantActivity::class.java)
            // The whole URI is forwarded, not only the extracted value.
            intent.data = data
            instantLaunched = true
            intent.let(::startActivity)
        }
    }

    private fun handleIntentScreen(bundle: Bundle?){
        // When the extra equals OnboardingInfo's simple class name, sign-in is stacked under the
        // info screen and the splash is released. Otherwise the splash fragment is added only on a
        // fresh start (null bundle), not on recreation.
        val screenName = intent.extras?.getString("key_screen_name")
        if(screenName == OnboardingNavigator.Screen.OnboardingInfo::class.simpleName){
            addFragment(
                SignInFragment.newInstance(), tag = "key_screen_name")
            addFragment(
                OnboardingInfoFragment.newInstance(), tag = "key_screen_name")
            showSplash = false
        } else if (bundle == null){
            addFragment(resolveScreenFragment(OnboardingNavigator.Screen.Splash), transactionName = "Splash")
        }
    }

    private fun openMainActivity(deepLink: Uri?){
        val activity = Intent(this,MainActivity::class.java)
        // Clearing the task keeps back from the main activity from returning to onboarding.
        activity.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        if (deepLink != null) activity.data = deepLink
        startActivity(activity)
        finish()
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Only finger-up events are reported, as raw screen coordinates; every event is still
        // dispatched normally.
        if (event?.action == MotionEvent.ACTION_UP) {
            lifecycleScope.launch {
                routeViewModel.emitTouchPoint(event.rawX, event.rawY)
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onBackPressed() {
        // The back action is chosen by the class of the last fragment in the manager's list.
        val currentFragment = supportFragmentManager.fragments.last()
        when (currentFragment::class) {
            SendVerificationCodeFragment::class,
            PasswordFragment::class -> {
                showAccountCreatedDialog(false)
            }
            ConfirmEmailFragment::class,
            MarketingConsentFragment::class ->{
                showAccountCreatedDialog(true)
            }
            SignInFragment::class -> {
                // Sends the task to the background instead of finishing, so the activity stays
                // alive.
                moveTaskToBack(true)
            }
            PermissionRequestFragment::class ->{
                (currentFragment as PermissionRequestFragment).dismiss()
            }
            AddCardFragment::class -> {
                // Back on the add-card screen skips it and opens main.
                navigator.openMain()
            }
            else ->{
                // Other fragments defer to enabled dispatcher callbacks; without any, back does
                // nothing.
                if(onBackPressedDispatcher.hasEnabledCallbacks()) onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    companion object
}
