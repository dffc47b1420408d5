/*
 * Static setters that place the injected AnalyticsHelper and presenter into a
 * UserMailVerifyDoneActivity's package-visible fields.
 */
package dk.ralledex.app.ui.signup.mail.signup.verify.complete;

import analytics.AnalyticsHelper;

// Sets the injected fields of UserMailVerifyDoneActivity.
public final class CompleteMailVerifyFieldInjector {
    public static void injectAnalyticsHelper(UserMailVerifyDoneActivity activity, AnalyticsHelper analyticsHelper) {
        // Plain field assignment, with no null check and no guard against overwriting a value set
        // earlier.
        activity.analyticsHelper = analyticsHelper;
    }

    public static void injectPresenter(UserMailVerifyDoneActivity activity, UserMailVerifyDonePresenter presenter) {
        activity.presenter = presenter;
    }
}
