/*
 * Shows the blocked-account screen. The header always gets the translated account-blocked title.
 * The body shows the message passed in the intent under ARG_MSG, or a contact-customer-service
 * text when no extra was supplied.
 */
package dk.ralledex.app.ui.onboarding.blocked

import android.os.Bundle
import android.widget.TextView
import dk.ralledex.app.R
import dk.ralledex.app.R.id as ViewIds
import app.ui2.FragmentHostActivity
import dk.ralledex.app.common.translation.Translation

class UserBlockedActivity : FragmentHostActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.fragment_account_blocked)

    val argMessage = intent.getStringExtra(ARG_MSG)
    findViewById<TextView>(ViewIds.onboardingHeaderTv).apply {
      text = Translation.onboarding.accountBlocked
    }

    findViewById<TextView>(ViewIds.accountBlockedBodyTv).apply {
      text = argMessage ?: Translation.onboarding.contactCustomerService
    }

  }

  companion object {
    /**
     * Intent extra key under which callers pass the body message.
     */
    const val ARG_MSG = "arg_msg"
  }
}
