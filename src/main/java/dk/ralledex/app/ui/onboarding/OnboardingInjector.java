/*
 * OnboardingBaseActivity casts its generated component to this to inject OnboardingActivity.
 */
package dk.ralledex.app.ui.onboarding;

public interface OnboardingInjector {
    void inject(OnboardingActivity activity);
}
