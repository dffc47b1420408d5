/*
 * Static setters that store injected dependencies in a UserMailVerifyFragment's package-visible
 * fields.
 */
package dk.ralledex.app.ui.signup.mail.signup.verify;

import analytics.AnalyticsHelper;

// Sets the injected fields of UserMailVerifyFragment.
public final class MailVerifyFieldInjector {
    public static void injectAnalyticsHelper(UserMailVerifyFragment fragment, AnalyticsHelper analyticsHelper) {
        // The AnalyticsHelper is stored in the fragment's factory field.
        fragment.factory = analyticsHelper;
    }

    public static void injectPresenter(UserMailVerifyFragment fragment, UserMailVerifyPresenter presenter) {
        fragment.userMailVerifyPresenter = presenter;
    }
}
