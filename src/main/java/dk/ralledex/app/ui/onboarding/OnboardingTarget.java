/*
 * Holds a public, non-final class name string equal to OnboardingFallbackTarget's value.
 */
package dk.ralledex.app.ui.onboarding;

public final class OnboardingTarget {

    public static String targetClassName = "dk.ralledex.app.ui.onboarding.w";
}
