package dk.ralledex.app.common.injection.modules;

import R6.a_2;

import Z4.d_2;
import Z4.e_2;
import Z4.f_2;

import dk.taltaren.sdk.api.v1.requestmodels.JobStatusRequest;

import app.auth.ProfileRepository;

/**
 * Builds JobStatusRequest from a ProfileRepository held under the name userManagerProvider. The
 * repository is fetched per get(), so each request uses whatever the provider returns at that
 * moment.
 */
public final class RequestModule_CreateJobStatusRequestFactory implements e_2<JobStatusRequest> {
  private final RequestModule module;

  private final e_2<ProfileRepository> userManagerProvider;

  public RequestModule_CreateJobStatusRequestFactory(RequestModule module,
      e_2<ProfileRepository> userManagerProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public JobStatusRequest get() {
    return createJobStatusRequest(module, userManagerProvider.get());
  }

  public static RequestModule_CreateJobStatusRequestFactory create(RequestModule module,
      a_2<ProfileRepository> userManagerProvider) {
    return new RequestModule_CreateJobStatusRequestFactory(module, f_2.a(userManagerProvider));
  }

  public static RequestModule_CreateJobStatusRequestFactory create(RequestModule module,
      e_2<ProfileRepository> userManagerProvider) {
    return new RequestModule_CreateJobStatusRequestFactory(module, userManagerProvider);
  }

  /**
   * Static path for callers already holding the repository; it calls the same module method as
   * get().
   */
  public static JobStatusRequest createJobStatusRequest(RequestModule module,
      ProfileRepository userManager) {
    return d_2.c(module.createJobStatusRequest(userManager));
  }
}
