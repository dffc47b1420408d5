/*
 * Assembles an OkHttpClient. get() pulls the builder and three request-handling collaborators from
 * their providers, then passes them to the static provide method. That method lets
 * NetV3Module.INSTANCE combine them and rejects a null result. The two create overloads differ
 * only in whether the incoming providers need adapting, and both end in the same constructor. The
 * fields are final, so a factory's inputs never change after construction.
 */
package dk.ralledex.app.common.injection.modules;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import network.AcceptLanguageHeaderInterceptor;
import auth.AuthInterceptor;
import auth.TokenAuthenticator;

/**
 * Supplies OkHttpClient from an OkHttpClient.Builder plus an auth interceptor, a token authenticator and an
 * accept-language interceptor. All four providers are read on each get(). Whether the same OkHttpClient.Builder
 * comes back each time depends on how its provider is bound.
 */
public final class NetV3Module_ProvideV3HttpClient$app_productionGmsApkReleaseFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient.Builder> clientBuilderProvider;

  private final Provider<AuthInterceptor> authHeaderInterceptorProvider;

  private final Provider<TokenAuthenticator> tokenAuthenticatorProvider;

  private final Provider<AcceptLanguageHeaderInterceptor> acceptLanguageHeaderInterceptorProvider;

  /**
   * Stores the four providers without calling any of them, so no dependency is resolved until
   * get().
   */
  public NetV3Module_ProvideV3HttpClient$app_productionGmsApkReleaseFactory(
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<AuthInterceptor> authHeaderInterceptorProvider,
      Provider<TokenAuthenticator> tokenAuthenticatorProvider,
      Provider<AcceptLanguageHeaderInterceptor> acceptLanguageHeaderInterceptorProvider) {
    this.clientBuilderProvider = clientBuilderProvider;
    this.authHeaderInterceptorProvider = authHeaderInterceptorProvider;
    this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
    this.acceptLanguageHeaderInterceptorProvider = acceptLanguageHeaderInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are read in argument order: builder, auth interceptor, token authenticator,
    // then accept-language interceptor. If one of them throws, the ones after it are not read and
    // no client is built.
    return provideV3HttpClient$app_productionGmsApkRelease(clientBuilderProvider.get(), authHeaderInterceptorProvider.get(), tokenAuthenticatorProvider.get(), acceptLanguageHeaderInterceptorProvider.get());
  }

  /**
   * Each javax.inject.Provider is wrapped with Providers.asDaggerProvider; the other overload stores Provider values as given.
   */
  public static NetV3Module_ProvideV3HttpClient$app_productionGmsApkReleaseFactory create(
      javax.inject.Provider<OkHttpClient.Builder> clientBuilderProvider,
      javax.inject.Provider<AuthInterceptor> authHeaderInterceptorProvider,
      javax.inject.Provider<TokenAuthenticator> tokenAuthenticatorProvider,
      javax.inject.Provider<AcceptLanguageHeaderInterceptor> acceptLanguageHeaderInterceptorProvider) {
    // The wrapping happens once, when the factory is created, not on each get().
    return new NetV3Module_ProvideV3HttpClient$app_productionGmsApkReleaseFactory(Providers.asDaggerProvider(clientBuilderProvider), Providers.asDaggerProvider(authHeaderInterceptorProvider), Providers.asDaggerProvider(tokenAuthenticatorProvider), Providers.asDaggerProvider(acceptLanguageHeaderInterceptorProvider));
  }

  /**
   * For callers that already hold dagger.internal.Provider instances, so no adapting is needed.
   */
  public static NetV3Module_ProvideV3HttpClient$app_productionGmsApkReleaseFactory create(
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<AuthInterceptor> authHeaderInterceptorProvider,
      Provider<TokenAuthenticator> tokenAuthenticatorProvider,
      Provider<AcceptLanguageHeaderInterceptor> acceptLanguageHeaderInterceptorProvider) {
    return new NetV3Module_ProvideV3HttpClient$app_productionGmsApkReleaseFactory(clientBuilderProvider, authHeaderInterceptorProvider, tokenAuthenticatorProvider, acceptLanguageHeaderInterceptorProvider);
  }

  /**
   * Can be called directly with ready-made arguments, bypassing the providers.
   * NetV3Module.INSTANCE does the combining, and checkNotNullFromProvides turns a null client into
   * a NullPointerException.
   */
  public static OkHttpClient provideV3HttpClient$app_productionGmsApkRelease(
      OkHttpClient.Builder clientBuilder, AuthInterceptor authHeaderInterceptor,
      TokenAuthenticator tokenAuthenticator,
      AcceptLanguageHeaderInterceptor acceptLanguageHeaderInterceptor) {
    return Preconditions.checkNotNullFromProvides(NetV3Module.INSTANCE.provideV3HttpClient$app_productionGmsApkRelease(clientBuilder, authHeaderInterceptor, tokenAuthenticator, acceptLanguageHeaderInterceptor));
  }
}
