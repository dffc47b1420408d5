/*
 * Backs a debug screen by turning observed user and jobs data into plain text on a DebugView and
 * by reading and flipping flags held in debugManager. bindView must run first: it binds the view,
 * registers the LiveData observers that feed showUserInfo and showJobs, and renders the flag
 * checkboxes once. Toggle methods change debugManager synchronously, while the mock and login
 * methods launch coroutines. Each view update is wrapped in runWhenResumed.
 */
package dk.ralledex.app.ui.debug

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import app.auth.DebugManager
import app.auth.PaymentManager
import app.auth.ProfileRepository
import app.auth.token.GetAccessTokenInteractor
import app.auth.token.TokenResult
import logging.Logger
import app.repository2.JobsRepository
import app.repository2.UserRepository
import app.ui2.BaseLifecyclePresenter
import app.user.CreateMockUserInteractor
import dk.taltaren.sdk.models.User
import interactors.booking.CreateMockBookingInteractor
import interactors.booking.RemoveMockedRidesInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class DebugPresenter @Inject constructor(
    private val userRepository: UserRepository,
    private val userManager: ProfileRepository,
    private val mockUserInteractor: CreateMockUserInteractor,
    private val debugManager: DebugManager,
    private val createMockBookingInteractor: CreateMockBookingInteractor,
    private val jobsRepository: JobsRepository,
    private val clearMockBookingsInteractor: RemoveMockedRidesInteractor,
    private val paymentManager: PaymentManager,
    private val getAccessTokenInteractor: GetAccessTokenInteractor,
) : BaseLifecyclePresenter<DebugView>() {
    
    /**
     * Displays the current [user] together with the login state
     */
    private fun showUserInfo(user: User?) = runWhenResumed {
        
        // The label printed below says isLoggedIn, but the value comes from profile completeness.
        val isLoggedIn = userManager.isProfileComplete()
        // True when the user data is absent, when it has no taxaNuProfile, or when the payment
        // flag is off. For example, a user with a profile while isTaxAnuEnabled is false still
        // shows as anonymous.
        val isAnonymous = userRepository.userData.value?.taxaNuProfile == null || !paymentManager.isTaxAnuEnabled
        
        // Two line separators between parts leave a blank line between the user's toString and
        // each flag line.
        val status = "${user}" +
            System.lineSeparator() +
            System.lineSeparator() +
            "userManager.isLoggedIn: ${isLoggedIn}" +
            System.lineSeparator() +
            System.lineSeparator() +
            "userManager.isAnonymous: ${isAnonymous}"
        
        showStatus(status)
    }
    
    /**
     * Show the non-null list
     */
    private fun showJobs(jobs: List<*>) = runWhenResumed {
        
        // The list is shown through its toString, so an empty list renders as "[]".
        showDetails(
            content = "${jobs}",
        )
    }
    
    /**
     * Renders the current state of the debug options
     */
    private fun renderDebugOptions(view: DebugView) {
        
        view.apply {
            // These three checkboxes are set only from the current debugManager values when this
            // runs, so later changes to the flags appear after the next bind.
            setRatingPromptShownChecked(debugManager.ratingPromptShown)
            setForceRatingPromptChecked(debugManager.forceRatingPrompt)
            setMockRatingChecked(debugManager.isMockRating)
        }
    }
    
    /**
     * Requests an access token with the given credentials and logs the result
     */
    fun loginV3(username: String, password: String) {
        
        scope.launch {
            
            // The Locked result is ignored here.
            when (val response = getAccessTokenInteractor.getToken(username, password)) {
                is TokenResult.Failure -> runWhenResumed { Logger.instance.error(message = response.message) }
                // Success is matched by equality rather than by type, so it carries no message to
                // log.
                TokenResult.Success -> runWhenResumed { runWhenResumed { Logger.instance.debug(message = "V3 login success") } }
                is TokenResult.Locked -> Unit
            }
        }
    }
    
    fun toggleForceRatingPrompt() {
        
        // Each call inverts the stored value, so two calls restore the original.
        debugManager.forceRatingPrompt = !debugManager.forceRatingPrompt
    }
    
    fun toggleMockRating() {
        
        debugManager.isMockRating = !debugManager.isMockRating
    }
    
    override fun bindView(
        view: DebugView,
        lifecycleOwner: LifecycleOwner,
    ) {
        // Bind the view first, because LiveData delivers its current value during observe() and
        // the runWhenResumed { } blocks in showUserInfo and showJobs need a bound view.
        super.bindViewWithOwner(
            view,
            lifecycleOwner,
        )
        
        // Each new emission replaces the status text with the latest user.
        userRepository.userData
            .observe(lifecycleOwner) { showUserInfo(it) }
        
        jobsRepository.jobsListData
            .observe(lifecycleOwner) { showJobs(it) }
        
        // The options are rendered once at bind time, after the observers are registered.
        runWhenResumed {
            
            renderDebugOptions(this)
        }
    }
    
    /**
     * Creates a mock user while the progress is shown
     */
    fun setupMockUser() = scope.launch(
        Dispatchers.Main,
    ) {
        
        // Progress is shown on the main dispatcher before the blocking work moves to IO.
        runWhenResumed {
            showProgress(showLoading = true)
        }
        
        // createMockUser runs off the main thread, and this coroutine suspends until it returns.
        withContext(Dispatchers.IO) {
            mockUserInteractor.createMockUser()
        }
        
        runWhenResumed {
            showProgress(showLoading = false)
        }
    }
    
    fun toggleRatingPromptEnabled() {
        
        debugManager.ratingPromptEnabled = !debugManager.ratingPromptEnabled
    }
    
    fun toggleRatingPromptShown() {
        
        debugManager.ratingPromptShown = !debugManager.ratingPromptShown
    }
    
    fun addMockJob() = scope.launch(
        Dispatchers.Main,
    ) {
        
        // The booking runs in GlobalScope, so cancelling scope does not cancel it, and the outer
        // job completes without waiting for the booking.
        GlobalScope.launch {
            
            createMockBookingInteractor.makeMockBooking()
        }
    }
    
    fun clearMocks() = scope.launch {
        
        runWhenResumed {
            
            showProgress(showLoading = true)
        }
        
        // Progress stays visible until removeMockedRides returns on the IO dispatcher.
        withContext(Dispatchers.IO) {
            clearMockBookingsInteractor.removeMockedRides()
        }
        
        runWhenResumed {
            
            showProgress(showLoading = false)
        }
    }
    
    /**
     * Returns true only when both fields are non-empty. For example, ("a", "") gives false, while
     * a single space counts as present.
     */
    fun areCredentialsPresent(username: String, password: String): Boolean =
        !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)
}
