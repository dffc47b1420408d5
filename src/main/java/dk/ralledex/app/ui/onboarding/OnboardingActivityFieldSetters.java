/*
 * Static setters that write the OnboardingNavigator and PermissionChecker straight into
 * OnboardingActivity's fields, overwriting earlier values without null checks.
 */
package dk.ralledex.app.ui.onboarding;

import permission.PermissionChecker;

/**
 * Assigns injected dependencies to the fields of OnboardingActivity.
 */
public final class OnboardingActivityFieldSetters {

    public static void setCoordinator(OnboardingActivity activity, OnboardingNavigator navigator) {
        activity.navigator = navigator;
    }

    public static void setRouter(OnboardingActivity activity, PermissionChecker permissionChecker) {
        activity.permissionChecker = permissionChecker;
    }
}
