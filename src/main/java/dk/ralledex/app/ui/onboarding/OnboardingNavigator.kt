/*
 * Routes onboarding navigation and user-facing notices from any caller to the UI through
 * rendezvous channels, each exposed as LiveData. Every public method launches a coroutine in the
 * injected process-lifetime scope and sends into its channel. The call therefore returns at once,
 * while the send waits for the LiveData collector. Screen is a closed set of destinations, and
 * permission requests carry their follow-up screen and action.
 */
package dk.ralledex.app.ui.onboarding

import android.content.Context
import android.os.Build
import androidx.lifecycle.asLiveData
import dk.ralledex.app.R
import dk.ralledex.app.common.injection.qualifiers.ProcessLifetime
import permissions.PermissionRequestFragment.PermissionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Responsible for handling navigation commands to the navigation controller of the activity.
 */
class OnboardingNavigator(
    @param:ProcessLifetime private val scope: CoroutineScope,
    val context: Context,
) {
    sealed class Screen {
        sealed class IntroScreen: Screen() {
            object WelcomeStep: IntroScreen()
            object TutorialStep: IntroScreen()
        }


        class Message(val message: String?): Screen()

        object AfterPermissions: Screen()

        object Landing: Screen()

        object Login: Screen()

        object Registration: Screen()

        object Terms: Screen()

        object Verification: Screen()

        object Profile: Screen()

        object Completed: Screen()

        object Payment: Screen()

        object Summary: Screen()

        object Start: Screen()

        object Splash: Screen()

        object SignIn: Screen()

        object OnboardingInfo: Screen()

        object Password: Screen()

        object ConfirmEmail: Screen()

        object MarketingConsent: Screen()

        object Survey: Screen()

        object AddCardPermission: Screen()

        object AddCard: Screen()

        object Registered: Screen()

        object PhoneVerified: Screen()

        object AccountCreated: Screen()

        object UserVerified: Screen()

        object LoginSuccess: Screen()

        object EmailAccepted: Screen()

        object PasswordResetSuccess: Screen()

        object CardStored: Screen()

        /**
         * Pairs a permission with the screen to show afterwards. postAction receives the
         * navigator, so a follow-up can navigate or post messages itself.
         */
        sealed class PermissionRequest(
            val type: PermissionType,
            val nextScreen: Screen,
            val postAction: ((OnboardingNavigator) -> Unit)?,
        ) : Screen() {
            class NotificationPermission(
                postAction: ((OnboardingNavigator) -> Unit)? = null
            ) : PermissionRequest(
                type = PermissionType.Notification,
                nextScreen = AfterPermissions,
                postAction = postAction
            )

            /**
             * The next screen is fixed when the instance is built. On API 33 (TIRAMISU) and above,
             * location chains into a notification request with no post action, which leads to
             * AfterPermissions. On older versions it goes straight to AfterPermissions.
             */
            class LocationPermission(
                postAction: ((OnboardingNavigator) -> Unit)?
            ) : PermissionRequest(
                type = PermissionType.Location,
                nextScreen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    NotificationPermission()
                } else AfterPermissions,
                postAction = postAction
            )
        }
    }

    /**
     * Channel() with no capacity is unbuffered, so each send suspends until a receiver takes the
     * value. Pending sends stay suspended in the process scope until the LiveData is observed.
     */
    private val screenChannel = Channel<Screen>()
    private val messageChannel = Channel<String>()
    private val errorChannel = Channel<String>()
    private val dialogChannel = Channel<Pair<String, String>>()
    private val openMainChannel = Channel<Boolean>()

    /**
     * Each LiveData is the sole collector of its channel and collects only while observed.
     * LiveData then redelivers its latest value to new observers.
     */
    val dialogFlow = dialogChannel.receiveAsFlow().asLiveData()
    val messageFlow = messageChannel.receiveAsFlow().asLiveData()
    val errorFlow = errorChannel.receiveAsFlow().asLiveData()
    val openMainFlow = openMainChannel.receiveAsFlow().asLiveData()

    /**
     * Collection flow for the screens to navigate to.
     */
    val screenFlow = screenChannel.receiveAsFlow().asLiveData()

    /**
     * Navigate the user to the next screen.
     */
    fun navigateTo(screen: Screen) = scope.launch { screenChannel.send(screen) }

    /**
     * Every call sends true, so the emission itself is the signal.
     */
    fun openMain() = scope.launch {
        openMainChannel.send(true)
    }

    fun showDialogMessage(
        title: String,
        message: String
    ) = scope.launch {
        dialogChannel.send(title to message)
    }

    fun showError(
        error: String? = null,
        res: Int? = null
    ) = scope.launch {
        // The message is chosen in this order: explicit text, then the resource, then the
        // unknown-error string. For example, a call with only res sends that resource's text.
        val message = error
            ?: res?.let { context.getString(it) }
            ?: context.getString(R.string.unknown_error)

        errorChannel.send(message)
    }

    fun showMessage(message: String) = scope.launch {
        messageChannel.send(message)
    }
}
