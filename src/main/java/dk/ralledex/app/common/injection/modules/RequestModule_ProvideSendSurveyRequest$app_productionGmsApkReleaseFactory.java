package dk.ralledex.app.common.injection.modules;

import R6.a_2;

import Z4.d_2;
import Z4.e_2;
import Z4.f_2;

import dk.taltaren.sdk.api.v1.requestmodels.SendSurveyRequest;

import booking.BookingManager;

import app.auth.ProfileRepository;

/**
 * Builds a SendSurveyRequest through RequestModule from two dependencies, a ProfileRepository and
 * a BookingManager.
 */
public final class RequestModule_ProvideSendSurveyRequest$app_productionGmsApkReleaseFactory implements e_2<SendSurveyRequest> {
    private final RequestModule module;

    private final e_2<ProfileRepository> userManagerProvider;

    private final e_2<BookingManager> bookingManagerProvider;

    public RequestModule_ProvideSendSurveyRequest$app_productionGmsApkReleaseFactory(RequestModule module, e_2<ProfileRepository> userManagerProvider, e_2<BookingManager> bookingManagerProvider) {
        this.module = module;
        this.userManagerProvider = userManagerProvider;
        this.bookingManagerProvider = bookingManagerProvider;
    }

    @Override
    public SendSurveyRequest get() {
        // Java evaluates arguments left to right, so the repository provider is queried before the
        // booking manager provider on every call.
        return provideSendSurveyRequest$app_productionGmsApkRelease(module, userManagerProvider.get(), bookingManagerProvider.get());
    }

    public static RequestModule_ProvideSendSurveyRequest$app_productionGmsApkReleaseFactory create(RequestModule module, e_2<ProfileRepository> userManagerProvider, e_2<BookingManager> bookingManagerProvider) {
        return new RequestModule_ProvideSendSurveyRequest$app_productionGmsApkReleaseFactory(module, userManagerProvider, bookingManagerProvider);
    }

    /**
     * Each a_2 argument is adapted separately with f_2.a. Their order must match the constructor,
     * with the repository first.
     */
    public static RequestModule_ProvideSendSurveyRequest$app_productionGmsApkReleaseFactory create(RequestModule module, a_2<ProfileRepository> userManagerProvider, a_2<BookingManager> bookingManagerProvider) {
        return new RequestModule_ProvideSendSurveyRequest$app_productionGmsApkReleaseFactory(module, f_2.a(userManagerProvider), f_2.a(bookingManagerProvider));
    }

    /**
     * The module receives both dependencies in the same order, and its result is passed through
     * d_2.c.
     */
    public static SendSurveyRequest provideSendSurveyRequest$app_productionGmsApkRelease(RequestModule instance, ProfileRepository userManager, BookingManager bookingManager) {
        return d_2.c(instance.provideSendSurveyRequest$app_productionGmsApkRelease(userManager, bookingManager));
    }
}
