/*
 * Component contract that performs member injection on a UserMailVerifyDoneActivity.
 */
package dk.ralledex.app.ui.signup.mail.signup.verify.complete;

public interface CompleteMailVerifyActivityInjector {
    void injectActivity(UserMailVerifyDoneActivity userMailVerifyDoneActivity);
}
