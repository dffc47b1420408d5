/*
 * Hosts the mail-verification fragment in the shared fragment-host layout, creating it with resend
 * set to false.
 */
package dk.ralledex.app.ui.signup.mail.signup.verify

import android.os.Bundle

import dk.ralledex.app.R

class UserMailVerifyActivity : MailVerifyBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_host)
        containerId = R.id.activity_fragment_host__content_container
        addFragment(UserMailVerifyFragment(false))
    }
}
