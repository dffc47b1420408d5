package dk.ralledex.app.common.injection.modules;

import K8.z_2;

import R6.a_2;

import Z4.d_2;
import Z4.e_2;
import Z4.f_2;

import auth.AcceptLanguageHeaderInterceptor;
import auth.AuthInterceptor;
import auth.TokenAuthenticator;

/**
 * Supplies z_2 from a z_2.a_2 plus an auth interceptor, a token authenticator and an
 * accept-language interceptor. All four providers are read on each get(). Whether the same z_2.a_2
 * comes back each time depends on how its provider is bound.
 */
public final class NetV3Module_ProvideV3HttpClient$app_productionGmsApkReleaseFactory implements e_2<z_2> {
  private final e_2<z_2.a_2> clientBuilderProvider;

  private final e_2<AuthInterceptor> authHeaderInterceptorProvider;

  private final e_2<TokenAuthenticator> tokenAuthenticatorProvider;

  private final e_2<AcceptLanguageHeaderInterceptor> acceptLanguageHeaderInterceptorProvider;

  public NetV3Module_ProvideV3HttpClient$app_productionGmsApkReleaseFactory(
      e_2<z_2.a_2> clientBuilderProvider,
      e_2<AuthInterceptor> authHeaderInterceptorProvider,
      e_2<TokenAuthenticator> tokenAuthenticatorProvider,
      e_2<AcceptLanguageHeaderInterceptor> acceptLanguageHeaderInterceptorProvider) {
    this.clientBuilderProvider = clientBuilderProvider;
    this.authHeaderInterceptorProvider = authHeaderInterceptorProvider;
    this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
    this.acceptLanguageHeaderInterceptorProvider = acceptLanguageHeaderInterceptorProvider;
  }

  @Override
  public z_2 get() {
    // Providers are read in the parameter order of the static method. The four types differ, so a
    // swap fails to compile rather than passing a value to the wrong slot.
    return provideV3HttpClient$app_productionGmsApkRelease(clientBuilderProvider.get(), authHeaderInterceptorProvider.get(), tokenAuthenticatorProvider.get(), acceptLanguageHeaderInterceptorProvider.get());
  }

  /**
   * Each a_2 is wrapped with f_2.a; the other overload stores e_2 values as given.
   */
  public static NetV3Module_ProvideV3HttpClient$app_productionGmsApkReleaseFactory create(
      a_2<z_2.a_2> clientBuilderProvider,
      a_2<AuthInterceptor> authHeaderInterceptorProvider,
      a_2<TokenAuthenticator> tokenAuthenticatorProvider,
      a_2<AcceptLanguageHeaderInterceptor> acceptLanguageHeaderInterceptorProvider) {
    return new NetV3Module_ProvideV3HttpClient$app_productionGmsApkReleaseFactory(f_2.a(clientBuilderProvider), f_2.a(authHeaderInterceptorProvider), f_2.a(tokenAuthenticatorProvider), f_2.a(acceptLanguageHeaderInterceptorProvider));
  }

  public static NetV3Module_ProvideV3HttpClient$app_productionGmsApkReleaseFactory create(
      e_2<z_2.a_2> clientBuilderProvider,
      e_2<AuthInterceptor> authHeaderInterceptorProvider,
      e_2<TokenAuthenticator> tokenAuthenticatorProvider,
      e_2<AcceptLanguageHeaderInterceptor> acceptLanguageHeaderInterceptorProvider) {
    return new NetV3Module_ProvideV3HttpClient$app_productionGmsApkReleaseFactory(clientBuilderProvider, authHeaderInterceptorProvider, tokenAuthenticatorProvider, acceptLanguageHeaderInterceptorProvider);
  }

  /**
   * Static entry for callers holding all four dependencies. The module is the NetV3Module
   * singleton, so no module field is stored.
   */
  public static z_2 provideV3HttpClient$app_productionGmsApkRelease(
      z_2.a_2 clientBuilder, AuthInterceptor authHeaderInterceptor,
      TokenAuthenticator tokenAuthenticator,
      AcceptLanguageHeaderInterceptor acceptLanguageHeaderInterceptor) {
    return d_2.c(NetV3Module.INSTANCE.provideV3HttpClient$app_productionGmsApkRelease(clientBuilder, authHeaderInterceptor, tokenAuthenticator, acceptLanguageHeaderInterceptor));
  }
}
