/*
 * Contract through which a presenter drives the instant screen: visibility changes, booking and
 * error display, restarting, and reading the launch intent.
 */
package com.ralledex.taxabooking.ui.instant

import android.content.Intent
import mvp.MvpView

interface InstantView: MvpView {
    fun showLocationButton()
    fun restartActivity()
    fun hideLocationButton()
    fun hideBanner()
    fun showActiveBooking()
    fun onJobFinished(jobId: Long)
    fun onSessionEnded()
    fun showErrorDialog()
    fun getLaunchIntent(): Intent?
}
