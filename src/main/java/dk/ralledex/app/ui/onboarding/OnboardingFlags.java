/*
 * Onboarding flag holder; isEnabled returns true unconditionally.
 */
package dk.ralledex.app.ui.onboarding;

public final class OnboardingFlags {

    public static boolean isEnabled() {
        return true;
    }
}
