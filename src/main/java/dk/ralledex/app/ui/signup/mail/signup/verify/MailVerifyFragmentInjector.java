/*
 * Component contract that performs member injection on a given UserMailVerifyFragment.
 */
package dk.ralledex.app.ui.signup.mail.signup.verify;

public interface MailVerifyFragmentInjector {
    void injectFragment(UserMailVerifyFragment userMailVerifyFragment);
}
