/*
 * Creates a JobStatusRequest by passing a ProfileRepository to createJobStatusRequest on the
 * RequestModule stored at construction. The repository is fetched from its provider on every
 * get(), so each request is built from whatever repository that provider gives at call time.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import dk.taltaren.sdk.api.v1.requestmodels.JobStatusRequest;

import app.auth.ProfileRepository;

public final class RequestModule_CreateJobStatusRequestFactory implements Factory<JobStatusRequest> {
  private final RequestModule module;

  /**
   * Supplies ProfileRepository despite the userManager name; it is not called until get().
   */
  private final Provider<ProfileRepository> userManagerProvider;

  public RequestModule_CreateJobStatusRequestFactory(RequestModule module,
      Provider<ProfileRepository> userManagerProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public JobStatusRequest get() {
    return createJobStatusRequest(module, userManagerProvider.get());
  }

  /**
   * Providers.asDaggerProvider adapts the javax.inject.Provider; the module is stored as given.
   */
  public static RequestModule_CreateJobStatusRequestFactory create(RequestModule module,
      javax.inject.Provider<ProfileRepository> userManagerProvider) {
    return new RequestModule_CreateJobStatusRequestFactory(module, Providers.asDaggerProvider(userManagerProvider));
  }

  public static RequestModule_CreateJobStatusRequestFactory create(RequestModule module,
      Provider<ProfileRepository> userManagerProvider) {
    return new RequestModule_CreateJobStatusRequestFactory(module, userManagerProvider);
  }

  public static JobStatusRequest createJobStatusRequest(RequestModule module,
      ProfileRepository userManager) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.createJobStatusRequest(userManager));
  }
}
