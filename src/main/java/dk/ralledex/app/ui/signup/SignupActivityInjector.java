package dk.ralledex.app.ui.signup;

/**
 * Injects SignupActivity (its presenter); SignupBaseActivity calls it at most once.
 */
public interface SignupActivityInjector {
    void injectSignupActivity(SignupActivity signupActivity);
}
