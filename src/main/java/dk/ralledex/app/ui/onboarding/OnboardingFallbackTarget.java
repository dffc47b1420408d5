/*
 * Holds a public, non-final static class name string that any code may reassign.
 */
package dk.ralledex.app.ui.onboarding;

public final class OnboardingFallbackTarget {

    public static String targetClassName = "dk.ralledex.app.ui.onboarding.w";
}
