package dk.ralledex.app

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.ui.order.OrderOverviewViewModel
import dk.ralledex.app.ui.createbooking.OrderOverviewActivity
import dk.ralledex.app.ui.currentrides.CurrentRidesActivity
import dk.ralledex.app.ui.loyalty.LoyaltyActivity
import dk.ralledex.app.ui.main.MainActivity
import dk.ralledex.app.ui.menu.MenuActivity
import dk.ralledex.app.ui.onboarding.OnboardingActivity
import dk.ralledex.app.ui.survey.SurveyActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The manifest's App builds the object graph; each activity gets its fields from it, and the
// state holders are one instance for the whole app.
@RunWith(RobolectricTestRunner::class)
class AppGraphTest {

    @Test
    fun activitiesAreInjectedFromTheAppGraph() {
        val app = ApplicationProvider.getApplicationContext<App>()

        val rides = Robolectric.buildActivity(CurrentRidesActivity::class.java).setup().get()
        val survey = Robolectric.buildActivity(SurveyActivity::class.java).setup().get()
        val loyalty = Robolectric.buildActivity(LoyaltyActivity::class.java).setup().get()
        val ridesAgain = Robolectric.buildActivity(CurrentRidesActivity::class.java).setup().get()

        // App's handler was injected before onCreate and registered: it saw the last activity.
        assertSame(ridesAgain, app.activityLifeCycleHandler.currentActivity())
        assertNotNull(rides.adapter)
        assertNotNull(rides.analyticsHelper)
        assertNotNull(survey.presenter)
        assertNotNull(loyalty.presenter)
        assertSame(rides.jobsRepository, ridesAgain.jobsRepository)
        // Each kind of base: the fields are set from the one graph, the state holders shared.
        val main = Robolectric.buildActivity(MainActivity::class.java).create().get()
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).create().get()
        val menu = Robolectric.buildActivity(MenuActivity::class.java).create().get()
        val overview = Robolectric.buildActivity(OrderOverviewActivity::class.java).create().get()
        assertNotNull(main.presenter)
        assertNotNull(onboarding.navigator)
        assertNotNull(menu.dependencies)
        assertSame(main.bookingManager, Robolectric.buildActivity(MainActivity::class.java).create().get().bookingManager)
        assertSame(overview.userRepository, Robolectric.buildActivity(OrderOverviewActivity::class.java).create().get().userRepository)
        // The activity's default factory builds view models that take constructor arguments.
        assertNotNull(ViewModelProvider(rides)[OrderOverviewViewModel::class.java])
    }
}
