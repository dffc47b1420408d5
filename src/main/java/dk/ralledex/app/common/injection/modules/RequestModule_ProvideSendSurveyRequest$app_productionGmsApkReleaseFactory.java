/*
 * Produces a SendSurveyRequest from RequestModule using two inputs, a ProfileRepository and a
 * BookingManager. Each input comes from its own provider held in a field. get() resolves both and
 * passes them to the static method, repository first, which asks the module and rejects a null
 * result. The factory can be built through either create overload, or the static method can be
 * called directly with both inputs.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import dk.taltaren.sdk.api.v1.requestmodels.SendSurveyRequest;

import booking.BookingManager;

import app.auth.ProfileRepository;

public final class RequestModule_ProvideSendSurveyRequest$app_productionGmsApkReleaseFactory implements Factory<SendSurveyRequest> {
    private final RequestModule module;

    /**
     * Both provider fields are final and set once in the constructor, and get() reads them again
     * on every call.
     */
    private final Provider<ProfileRepository> userManagerProvider;

    private final Provider<BookingManager> bookingManagerProvider;

    /**
     * The parameter order is repository provider, then booking manager provider, and both create
     * overloads pass them in that order.
     */
    public RequestModule_ProvideSendSurveyRequest$app_productionGmsApkReleaseFactory(RequestModule module, Provider<ProfileRepository> userManagerProvider, Provider<BookingManager> bookingManagerProvider) {
        this.module = module;
        this.userManagerProvider = userManagerProvider;
        this.bookingManagerProvider = bookingManagerProvider;
    }

    @Override
    public SendSurveyRequest get() {
        // Java evaluates arguments from left to right, so the repository is resolved before the
        // booking manager. If the first provider throws, the second is never asked.
        return provideSendSurveyRequest$app_productionGmsApkRelease(module, userManagerProvider.get(), bookingManagerProvider.get());
    }

    public static RequestModule_ProvideSendSurveyRequest$app_productionGmsApkReleaseFactory create(RequestModule module, Provider<ProfileRepository> userManagerProvider, Provider<BookingManager> bookingManagerProvider) {
        return new RequestModule_ProvideSendSurveyRequest$app_productionGmsApkReleaseFactory(module, userManagerProvider, bookingManagerProvider);
    }

    /**
     * Each javax.inject.Provider argument is adapted separately with Providers.asDaggerProvider. Their order must match the constructor,
     * with the repository first.
     */
    public static RequestModule_ProvideSendSurveyRequest$app_productionGmsApkReleaseFactory create(RequestModule module, javax.inject.Provider<ProfileRepository> userManagerProvider, javax.inject.Provider<BookingManager> bookingManagerProvider) {
        return new RequestModule_ProvideSendSurveyRequest$app_productionGmsApkReleaseFactory(module, Providers.asDaggerProvider(userManagerProvider), Providers.asDaggerProvider(bookingManagerProvider));
    }

    /**
     * The module receives both dependencies in the same order, and its result is passed through
     * Preconditions.checkNotNullFromProvides.
     */
    public static SendSurveyRequest provideSendSurveyRequest$app_productionGmsApkRelease(RequestModule instance, ProfileRepository userManager, BookingManager bookingManager) {
        return Preconditions.checkNotNullFromProvides(instance.provideSendSurveyRequest$app_productionGmsApkRelease(userManager, bookingManager));
    }
}
