/*
 * Component contract that performs member injection on a UserMailVerifyActivity.
 */
package dk.ralledex.app.ui.signup.mail.signup.verify;

public interface MailVerifyActivityInjector {
    void injectActivity(UserMailVerifyActivity userMailVerifyActivity);
}
