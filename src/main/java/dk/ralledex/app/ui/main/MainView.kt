/*
 * Lists the screen operations a presenter can call: overlay visibility and layout, fragment
 * switching, booking reset, survey, error dialog, restart and launch intent.
 */
package dk.ralledex.app.ui.main

import android.content.Intent
import androidx.fragment.app.Fragment
import mvp.MvpView

interface MainView : MvpView {
    fun showOverlays()
    fun restartActivity()
    fun showFragment(fragment: Fragment)
    fun hideOverlays()
    fun showHomeScreenDelayed()
    fun openSurvey(jobId: Long)
    fun showErrorDialog()
    fun updateOverlayLayout(show: Boolean)
    fun resetBookingState()
    fun showFirstFragment()
    fun getLaunchIntent(): Intent
}
