/*
 * Drives OnboardingActivity through Robolectric by clicking the views a user would, against a
 * Backend server that keeps accounts and records sent texts and mails. Each test starts Backend,
 * puts its root in backend.url, and may seed an account with the inherited user helper. It then
 * launches the activity through start and moves screen by screen with the private helpers. waitFor
 * links the steps: it keeps idling the main looper until a condition holds, or fails after 20
 * seconds. State is read from the fragment in main_content, its private binding field read by
 * reflection, intents recorded by the shadow application, toasts, dialogs, Backend.lastMessageTo
 * and direct HTTP calls through the inherited call and token helpers.
 */
package onboarding

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import app.binding.DialogConfirmBinding
import app.binding.DialogPromptBinding
import app.binding.FormSignupBinding
import app.binding.ItemHeaderBinding
import app.binding.ItemPaymentBinding
import app.binding.ItemToolbarBinding
import app.binding.SettingsRowsBinding
import app.binding.SignInFormBinding
import app.onboarding.phone.PhoneAndNameFragment
import app.signin.SignInFragment
import app.ui.consent.MarketingConsentFragment
import app.ui.onboarding.SurveyFragment
import app.ui.password.PasswordFragment
import backend.Backend
import backend.StandInCalls
import card.AddCardFragment
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import confirmemail.ConfirmEmailFragment
import dk.ralledex.app.R
import dk.ralledex.app.ui.main.MainActivity
import dk.ralledex.app.ui.onboarding.OnboardingActivity
import dk.ralledex.app.ui.onboarding.blocked.UserBlockedActivity
import eu.quamera.pia.ui.main.PiaActivity
import dk.ralledex.app.ui.signup.mail.signup.verify.UserMailVerifyActivity
import dk.ralledex.app.ui.signup.mail.signup.verify.complete.UserMailVerifyDoneActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import permissions.PermissionRequestFragment
import verification.SendVerificationCodeFragment

// The onboarding and account jobs, driven from their screens as the launcher reaches them, against the back-end stand-in.
@RunWith(RobolectricTestRunner::class)
class OnboardingJobsTest : StandInCalls {
    /**
     * Overrides the inherited interface member and holds the URL that Backend.start returned in
     * setUp.
     */
    override lateinit var root: String
    /**
     * Set only by start. top reads it, and so do binding's default argument and waitFor's failure
     * message, so every test must call start before using them.
     */
    private lateinit var activity: OnboardingActivity
    private val app get() = RuntimeEnvironment.getApplication() as Application

    @Before
    fun setUp() {
        root = Backend.start(0)
        System.setProperty("backend.url", root)
    }

    @After
    fun tearDown() {
        Backend.stop()
        System.clearProperty("backend.url")
    }

    @Test
    fun signInShowsTheWrongPasswordAnswerThenOpensMain() {
        // The account exists before start. The first attempt uses another password and must
        // produce the toast before the right password opens MainActivity.
        user("ida@example.dk", "hemmelig1")
        start()
        signIn("ida@example.dk", "forkert12")
        waitFor("the wrong-password answer") { ShadowToast.getTextOfLatestToast() == "The user name or password is incorrect" }
        signIn("ida@example.dk", "hemmelig1")
        waitFor("the main screen") { started(MainActivity::class.java) != null }
    }

    @Test
    fun signUpStepOneSendsTheSmsCode() {
        start()
        phoneForm("ida@example.dk")
        waitFor("step 2") { top() is SendVerificationCodeFragment }
        // lastMessageTo gives null when nothing was sent, so the !! fails here if no text reached
        // the number that phoneForm typed.
        assertTrue(Backend.lastMessageTo("+45 12345678")!!.startsWith("Your code: "))
    }

    @Test
    fun signUpStepOneRefusesAnEmailAlreadyUsed() {
        user("ida@example.dk", "hemmelig1")
        start()
        phoneForm("ida@example.dk")
        waitFor("the e-mail-used dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The refusal must come before any code is sent: the form stays on step 1 and nothing was
        // recorded for the number.
        assertTrue(top() is PhoneAndNameFragment)
        assertEquals(null, Backend.lastMessageTo("+45 12345678"))
    }

    @Test
    fun smsCodeFromTheReceiverOpensThePasswordStep() {
        start()
        phoneForm("ida@example.dk")
        waitFor("step 2") { top() is SendVerificationCodeFragment }
        val code = Backend.lastMessageTo("+45 12345678")!!.substringAfter(": ")
        with(binding<SignInFormBinding>()) {
            // A wrong code comes first: 1111, or 2222 if the real code is 1111. It must give the
            // invalid-code toast and leave step 2 showing.
            verifycodeCodeEt.setText(if (code == "1111") "2222" else "1111")
            primaryButton.performClick()
        }
        waitFor("the wrong-code answer") { ShadowToast.getTextOfLatestToast() == "Invalid verification code" }
        // The real code then arrives as an SmsRetriever broadcast with a success status and the
        // code in brackets inside the message. Step 3 opens without any click, so the code entered
        // the screen through that broadcast.
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code: [$code]"))
        waitFor("step 3") { top() is PasswordFragment }
    }

    @Test
    fun passwordStepCreatesTheProfile() {
        start()
        toPasswordStep("ida@example.dk")
        password("hemmelig1")
        waitFor("step 4") { top() is ConfirmEmailFragment }
        // The profile is fetched over HTTP with a token for the new account, which checks that the
        // name and number from step 1 were stored.
        val profile = call("GET", "userProfile", token("ida@example.dk", "hemmelig1")).asJsonObject
        assertEquals("Ida", profile["firstName"].asString)
        assertEquals(12345678L, profile["phone"].asJsonObject["number"].asLong)
    }

    @Test
    fun confirmEmailStepResendsTheVerification() {
        start()
        toPasswordStep("ida@example.dk")
        password("hemmelig1")
        waitFor("step 4") { top() is ConfirmEmailFragment }
        binding<DialogConfirmBinding>().statusPanel.resendMailTv.performClick()
        waitFor("the verification mail") { Backend.lastMessageTo("ida@example.dk") != null }
        binding<DialogConfirmBinding>().continueWithoutConfirmation.performClick()
        waitFor("step 5") { top() is MarketingConsentFragment }
    }

    @Test
    fun termsStepStoresTheConsentThenTheAddCardStepOpensMain() {
        start()
        toPasswordStep("ida@example.dk")
        password("hemmelig1")
        waitFor("step 4") { top() is ConfirmEmailFragment }
        binding<DialogConfirmBinding>().continueWithoutConfirmation.performClick()
        waitFor("step 5") { top() is MarketingConsentFragment }
        acceptTerms()
        waitFor("the add-card prompt") { top() is PermissionRequestFragment }
        // The card provider is a stand-in that answers cancelled; its card screen opens.
        binding<ItemToolbarBinding>().primaryButton.performClick()
        // started remembers a matched intent in seen, so the later waits for other activities
        // cannot lose this one.
        waitFor("the card screen") { started(PiaActivity::class.java) != null }
        binding<ItemToolbarBinding>().closeButton.performClick()
        waitFor("the last step") { top() is AddCardFragment }
        top()!!.requireView().findViewById<android.view.View>(R.id.button_text_button).performClick()
        waitFor("the main screen") { started(MainActivity::class.java) != null }
        val profile = call("GET", "userProfile", token("ida@example.dk", "hemmelig1")).asJsonObject
        // termsVersion 1 and marketingPermission true both come from acceptTerms, which checks the
        // first switch before pressing the action button.
        assertEquals(1, profile["termsVersion"].asInt)
        assertTrue(profile["marketingPermission"].asBoolean)
    }

    @Test
    fun passwordResetOpensCheckYourEmailAndSendsTheReset() {
        user("ida@example.dk", "hemmelig1")
        start()
        // A failed sign-in with the new password, then "reset".
        signIn("ida@example.dk", "nyt-kodeord")
        // Only that some toast appeared is waited for; its text is not checked.
        waitFor("the wrong-password answer") { ShadowToast.getTextOfLatestToast() != null }
        // This button in the sign-in switch panel leads to the check-your-e-mail screen, which is
        // the fragment typed SurveyFragment here. Its OK button then sends the reset mail.
        binding<ItemPaymentBinding>().switchPanel.submitButton.performClick()
        waitFor("the check-your-e-mail screen") { top() is SurveyFragment }
        binding<DialogPromptBinding>().okButton.performClick()
        waitFor("the reset mail") { Backend.lastMessageTo("ida@example.dk")?.startsWith("Your new password") == true }
    }

    @Test
    fun blockedAccountShowsItsMessage() {
        // user returns the account's id, which Backend.block marks as blocked before the sign-in
        // attempt.
        Backend.block(user("ida@example.dk", "hemmelig1"))
        start()
        signIn("ida@example.dk", "hemmelig1")
        waitFor("the blocked screen") { started(UserBlockedActivity::class.java) != null }
        // Robolectric only records started intents and does not launch them, so the recorded
        // intent is replayed into a real UserBlockedActivity to read its text.
        val blocked = Robolectric.buildActivity(UserBlockedActivity::class.java, started(UserBlockedActivity::class.java)).setup().get()
        assertTrue(texts(blocked).contains("The account is blocked"))
    }

    @Test
    fun permissionPromptsComeBeforeTheFirstScreen() {
        start(grant = false)
        waitFor("the location prompt") { top() is PermissionRequestFragment }
        binding<ItemToolbarBinding>().closeButton.performClick()
        // Both prompts are PermissionRequestFragment, so the second one is recognised by its
        // permissionType argument being 1.
        waitFor("the notification prompt") { (top() as? PermissionRequestFragment)?.arguments?.getInt("permissionType") == 1 }
        binding<ItemToolbarBinding>().closeButton.performClick()
        waitFor("the terms step") { top() is MarketingConsentFragment }
    }

    @Test
    fun mailVerificationScreenResendsAndTheLinkRestoresTheUser() {
        val pid = user("ida@example.dk", "hemmelig1")
        start()
        signIn("ida@example.dk", "hemmelig1")
        waitFor("the main screen") { started(MainActivity::class.java) != null }
        // A rotation rebuilds the screen, and its fragment with it.
        val verify = Robolectric.buildActivity(UserMailVerifyActivity::class.java).setup().recreate().get()
        // texts reads only shown TextViews, so this holds once the rebuilt fragment displays the
        // address.
        waitFor("the mail") { texts(verify).any { it.contains("ida@example.dk") } }
        verify.findViewById<android.view.View>(R.id.resend_button).performClick()
        waitFor("the verification mail") { Backend.lastMessageTo("ida@example.dk") != null }
        // A deep link carrying the account id as newPid is handed to the done screen. Its progress
        // button becomes enabled once the link has been handled.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("cabapp://restore_user?newPid=$pid"))
        val done = Robolectric.buildActivity(UserMailVerifyDoneActivity::class.java, link).setup().get()
        waitFor("the link handled") { done.findViewById<android.view.View>(R.id.button_image_progress_button)?.isEnabled == true }
    }

    // ---- screens

    private fun start(grant: Boolean = true) {
        // Granting both permissions first means no permission prompts appear, so the terms step is
        // the first screen; permissionPromptsComeBeforeTheFirstScreen covers the other path.
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        if (!grant) return
        // A user who has not accepted the terms lands on the terms step over sign-in; leaving it shows sign-in.
        waitFor("the terms step") { top() is MarketingConsentFragment }
        // popBackStackImmediate removes the terms step synchronously, which leaves sign-in in
        // main_content.
        activity.supportFragmentManager.popBackStackImmediate()
        waitFor("sign-in") { top() is SignInFragment }
    }

    /**
     * The sign-in form is read through a binding typed ItemPaymentBinding: saveButton submits it,
     * and its deleteButton opens sign-up in phoneForm.
     */
    private fun signIn(mail: String, password: String) = with(binding<ItemPaymentBinding>()) {
        switchPanel.emailInputEt.setText(mail)
        switchPanel.passwordInputEt.setText(password)
        saveButton.performClick()
    }

    private fun phoneForm(mail: String) {
        binding<ItemPaymentBinding>().deleteButton.performClick()
        waitFor("step 1") { top() is PhoneAndNameFragment }
        with(binding<FormSignupBinding>()) {
            phonenumberCountryCodeEt.setText("45")
            phonenumberPhoneEt.setText("12345678")
            nameInputEt.setText("Ida")
            surnameInputEt.setText("Hansen")
            emailInputEt.setText(mail)
            // Runs the main-looper work queued by the text changes before the click, so the submit
            // sees the filled form.
            idle()
            submitButton.performClick()
        }
    }

    private fun toPasswordStep(mail: String) {
        phoneForm(mail)
        waitFor("step 2") { top() is SendVerificationCodeFragment }
        with(binding<SignInFormBinding>()) {
            // The code is taken from the last text to the number exactly as in the tests, as
            // everything after ": ".
            verifycodeCodeEt.setText(Backend.lastMessageTo("+45 12345678")!!.substringAfter(": "))
            primaryButton.performClick()
        }
        waitFor("step 3") { top() is PasswordFragment }
    }

    private fun password(password: String) = with(binding<ItemHeaderBinding>()) {
        headerPanel.passwordInputEt.setText(password)
        headerPanel.confirmInputEt.setText(password)
        actionButton.performClick()
    }

    private fun acceptTerms() = with(binding<SettingsRowsBinding>()) {
        firstSwitch.isChecked = true
        actionButton.performClick()
    }

    /**
     * main_content holds the current step; the result is null while no fragment is attached there.
     */
    private fun top(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.main_content)

    /**
     * Reads the private field named binding by reflection, from the current top fragment unless
     * another is passed. getDeclaredField searches only the fragment's own class, so a fragment
     * without that field throws NoSuchFieldException. The cast to T is unchecked, so a wrong type
     * argument throws ClassCastException where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> binding(fragment: Fragment? = top()): T =
        fragment!!.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(fragment) as T

    /**
     * Pulls intents from the shadow application's queue, each read consuming one, until one
     * targets the given class or the queue returns null. A match is cached in seen, so later calls
     * still find an intent already drained. Non-matching intents pulled along the way are lost:
     * with queue [Pia, Main], started(Main) consumes both, and started(Pia) afterwards is null
     * unless Pia was seen before.
     */
    private fun started(type: Class<out Activity>): Intent? =
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            ?.also { seen[type] = it } ?: seen[type]

    /**
     * Holds the last matched intent for each activity type; a fresh map exists for each test,
     * since JUnit creates a new instance per test method.
     */
    private val seen = HashMap<Class<out Activity>, Intent>()

    /**
     * Walks the view tree depth first from the decor view. It keeps text only from TextViews whose
     * isShown is true, which is false when any ancestor is hidden.
     */
    private fun texts(activity: Activity): List<String> {
        val found = mutableListOf<String>()
        fun walk(v: android.view.View) {
            if (v is android.widget.TextView && v.isShown) found += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return found
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each round runs the main looper's queued work and then checks. Between rounds it sleeps 20
     * ms so work on other threads, such as calls to Backend, can progress. After 20 000 ms check
     * throws IllegalStateException naming the awaited state and the current top fragment.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "no $what (on ${top()})" }
            Thread.sleep(20)
        }
    }
}
