package dk.ralledex.app;

import android.app.Activity;
import app.user.session.RestoreUserMailStore;
import app.user.TempSignupEmailStore;
import app.user.CommonUserSettingsInteractor;
import app.startup.GetAppSettingsInteractor;
import app.user.SaveNameInteractor;
import app.map3.GetVehiclesAndEtaInteractor;
import app.user.UserTaxaNuProfileInteractor;
import logout.LogoutInteractor;
import loyalty.StartLoyaltyInteractor;
import app.auth.token.GetAccessTokenInteractor;
import app.user.ResetUserStateInteractor;
import app.user.CreateUserProfileInteractor;
import app.user.GetUserProfileInteractor;
import menu.MainMenuViewModel;
import app.ui.loyaltycard.LoyaltyCardViewModel;
import app.auth.DebugManager;
import interactors.booking.GetOldJobsInteractor;
import loyalty.GetLoyaltyProgramInteractor;
import app.rating.SendSurveyInteractor;
import app.rating.GetSurveyInteractor;
import dk.ralledex.app.ui.scanner.BarcodeCaptureActivityInjector;
import dk.ralledex.app.ui.scanner.BarcodeCaptureActivity;
import dk.ralledex.app.ui.survey.SurveyPresenter;
import dk.ralledex.app.ui.survey.SurveyAdapter;
import dk.ralledex.app.ui.survey.SurveyActivityInjector;
import dk.ralledex.app.ui.survey.SurveyActivity;
import dk.ralledex.app.ui.loyalty.LoyaltyProgramPresenter;
import dk.ralledex.app.ui.loyalty.LoyaltyFragmentInjector;
import dk.ralledex.app.ui.loyalty.LoyaltyFragmentInjections;
import dk.ralledex.app.ui.loyalty.LoyaltyFragment;
import dk.ralledex.app.ui.currentrides.RidesAdapter;
import dk.ralledex.app.ui.currentrides.CurrentRidesPresenter;
import dk.ralledex.app.ui.currentrides.CurrentRidesOverlayFragmentInjector;
import dk.ralledex.app.ui.currentrides.CurrentRidesOverlayFragmentInjections;
import dk.ralledex.app.ui.currentrides.CurrentRidesOverlayFragment;
import dk.ralledex.app.ui.currentrides.CurrentRidesActivityInjector;
import dk.ralledex.app.ui.currentrides.CurrentRidesActivityInjections;
import dk.ralledex.app.ui.currentrides.CurrentRidesActivity;
import analytics.AnalyticsHelper;
import booking.BookingManager;
import app.repository2.JobsRepository;
import app.location.LocationViewModel;
import app.fragment.HiltBaseFragment;
import app.fragment.FragmentInjector;
import android.content.Context;
import android.content.SharedPreferences;
import api.adapters.DateFormatConverterFactory;
import app.auth.AccessTokenManager;
import app.auth.LocationTracker;
import app.auth.PaymentManager;
import app.auth.ProfileRepository;
import app.auth.UserManagerV2;
import app.repository.SavedAddressesRepository;
import app.repository2.AddressRepo;
import app.repository2.AppSettingsRepo;
import app.repository2.CardRepo;
import app.repository2.EtaRepo;
import app.repository2.JobPositionRepo;
import app.repository2.RestoreGuidStore;
import app.repository2.UserRepository;
import app.repository2.VehiclesRepository;
import app.repository2.VoucherRepo;
import auth.AuthInterceptor;
import auth.ErrorResponseInterceptor;
import auth.TokenAuthenticator;
import auth.UserBlocked;
import auth.UserBlockedState;
import booking.BookingCreationManager;
import com.google.gson.Gson;
import com.squareup.moshi.Moshi;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dispatchers.AppDispatchers;
import dk.ralledex.app.common.injection.modules.*;
import dk.taltaren.sdk.api.backend.BackendService;
import dk.taltaren.sdk.api.v3.apis.AddressApi;
import dk.taltaren.sdk.api.v3.apis.AuthApi;
import dk.taltaren.sdk.api.v3.apis.BookingApi;
import dk.taltaren.sdk.api.v3.apis.PaymentApi;
import dk.taltaren.sdk.api.v3.apis.SurveyApi;
import dk.taltaren.sdk.api.v3.apis.UserApi;
import dk.taltaren.sdk.api.v3.apis.VehicleApi;
import interactors.booking.UpdateFreeBikeInteractor;
import kotlinx.coroutines.CoroutineScope;
import network.AcceptLanguageHeaderInterceptor;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import android.app.Service;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dk.ralledex.app.ui.loyalty.TripsHistoryActivity;
import dk.ralledex.app.ui.loyalty.TripsHistoryActivityInjector;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import lifecycle.ActivityLifecycleHandler;

/**
 * The application's object graph, written by hand in the form Dagger and Hilt generate for the
 * {@code @HiltAndroidApp} App (the annotation processor is not run: the module factories it would
 * generate are already in common/injection/modules). The singleton component holds the one
 * instance of each state holder; the activity-retained, activity, fragment, view-model and service
 * components below it implement the injector interfaces that the Hilt base classes cast to.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  private DaggerApp_HiltComponents_SingletonC() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Object build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
    }
  }

  private static final class FragmentCImpl implements FragmentComponent, GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint, CurrentRidesOverlayFragmentInjector,
      FragmentInjector, LoyaltyFragmentInjector {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public void inject(CurrentRidesOverlayFragment fragment) {
      injectCurrentRidesOverlayFragment2(fragment);
    }

    @Override
    public void injectFragment(HiltBaseFragment fragment) {
    }

    @Override
    public void inject(LoyaltyFragment fragment) {
      injectLoyaltyFragment2(fragment);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    private CurrentRidesOverlayFragment injectCurrentRidesOverlayFragment2(CurrentRidesOverlayFragment instance) {
      CurrentRidesOverlayFragmentInjections.injectFactory(instance, new CurrentRidesPresenter(singletonCImpl.bookingManagerProvider.get(), singletonCImpl.jobsRepositoryProvider.get(), singletonCImpl.context()));
      return instance;
    }

    private LoyaltyFragment injectLoyaltyFragment2(LoyaltyFragment instance) {
      LoyaltyFragmentInjections.injectFactory(instance, new LoyaltyProgramPresenter(singletonCImpl.context(), singletonCImpl.getLoyaltyProgramInteractor()));
      LoyaltyFragmentInjections.injectSettings(instance, LoyaltyModule_ProvideLoyaltyAdapter$app_productionGmsApkReleaseFactory.provideLoyaltyAdapter$app_productionGmsApkRelease(singletonCImpl.loyaltyModule));
      return instance;
    }
  }

  private static final class ActivityCImpl implements ActivityComponent, GeneratedComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      BarcodeCaptureActivityInjector, CurrentRidesActivityInjector, SurveyActivityInjector,
      TripsHistoryActivityInjector {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private final Activity activity;

    private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activityParam;
    }

    @Override
    public void injectMembers(BarcodeCaptureActivity activity) {
    }

    @Override
    public void inject(CurrentRidesActivity activity) {
      injectCurrentRidesActivity2(activity);
    }

    @Override
    public void injectMembers(SurveyActivity activity) {
      injectSurveyActivity2(activity);
    }

    @Override
    public void inject(TripsHistoryActivity activity) {
    }

    private CurrentRidesActivity injectCurrentRidesActivity2(CurrentRidesActivity instance) {
      CurrentRidesActivityInjections.injectFactory(instance, new RidesAdapter());
      CurrentRidesActivityInjections.injectRepository(instance, singletonCImpl.jobsRepositoryProvider.get());
      CurrentRidesActivityInjections.injectKeys(instance, new AnalyticsHelper());
      return instance;
    }

    private SurveyActivity injectSurveyActivity2(SurveyActivity instance) {
      instance.presenter = new SurveyPresenter(new GetSurveyInteractor(singletonCImpl.provideSurveyApiProvider.get(), singletonCImpl.provideAppDispatchersProvider.get()), singletonCImpl.appSettingsRepoProvider.get(), new SendSurveyInteractor(singletonCImpl.provideSurveyApiProvider.get()), singletonCImpl.context());
      instance.surveyAdapter = new SurveyAdapter();
      instance.analyticsHelper = new AnalyticsHelper();
      return instance;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    Map<Class<?>, Boolean> getViewModelKeys() {
      return MapBuilder.<Class<?>, Boolean>newMapBuilder(2).put(LoyaltyCardViewModel.class, true).put(MainMenuViewModel.class, true).build();
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  private static final class ViewModelCImpl implements ViewModelComponent, GeneratedComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private final SavedStateHandle savedStateHandle;

    private ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return MapBuilder.<Class<?>, javax.inject.Provider<ViewModel>>newMapBuilder(2).put(LoyaltyCardViewModel.class, ((Provider) new SwitchingProvider<LoyaltyCardViewModel>(singletonCImpl, viewModelCImpl, 0))).put(MainMenuViewModel.class, ((Provider) new SwitchingProvider<MainMenuViewModel>(singletonCImpl, viewModelCImpl, 1))).build();
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // app.ui.loyaltycard.LoyaltyCardViewModel
          return (T) new LoyaltyCardViewModel(singletonCImpl.getLoyaltyProgramInteractor());

          case 1: // menu.MainMenuViewModel
          return (T) new MainMenuViewModel(singletonCImpl.userRepositoryProvider.get(), singletonCImpl.getUserProfileInteractor(), singletonCImpl.userBlockedStateProvider.get(), singletonCImpl.createUserProfileInteractor(), singletonCImpl.resetUserStateInteractor(), singletonCImpl.getAccessTokenInteractor(), singletonCImpl.getLoyaltyProgramInteractor(), new StartLoyaltyInteractor(singletonCImpl.provideUserApiProvider.get(), singletonCImpl.getUserProfileInteractor(), new AnalyticsHelper()), new LogoutInteractor(singletonCImpl.profileRepository(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.cardRepoProvider.get(), singletonCImpl.voucherRepoProvider.get()));

          default: throw new AssertionError(id);
        }
      }
    }
  }

  private static final class ActivityRetainedCImpl implements ActivityRetainedComponent, GeneratedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private final Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }
  }

  private static final class ServiceCImpl implements ServiceComponent, GeneratedComponent {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  private static final class SingletonCImpl implements GeneratedComponent, App_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    private final ApplicationContextModule applicationContextModule;

    private final DataModule dataModule = new DataModule();

    private final NetModule netModule = new NetModule();

    private final UserModule userModule = new UserModule();

    private final LoyaltyModule loyaltyModule = new LoyaltyModule();

    private final SingletonCImpl singletonCImpl = this;

    private Provider<ActivityLifecycleHandler> activityLifecycleHandlerProvider;

    private Provider<AppDispatchers> provideAppDispatchersProvider;

    private Provider<CoroutineScope> provideLifetimeScopeProvider;

    private Provider<Gson> providesGsonProvider;

    private Provider<Moshi> provideMoshiProvider;

    private Provider<Moshi> provideReflectMoshiProvider;

    private Provider<UserBlockedState> userBlockedStateProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<OkHttpClient> provideHttpClientProvider;

    private Provider<BackendService> provideBackendServiceProvider;

    private Provider<Retrofit> provideAuthenticationRetrofitProvider;

    private Provider<AuthApi> provideAuthClientProvider;

    private Provider<UserApi> provideUserApiProvider;

    private Provider<UserManagerV2> userManagerV2Provider;

    private Provider<AccessTokenManager> accessTokenManagerProvider;

    private Provider<OkHttpClient> provideV3HttpClientProvider;

    private Provider<Retrofit> provideV3RetrofitProvider;

    private Provider<BookingApi> provideBookingApiProvider;

    private Provider<VehicleApi> provideVehicleApiProvider;

    private Provider<PaymentApi> providePaymentApiProvider;

    private Provider<SurveyApi> provideSurveyApiProvider;

    private Provider<AddressApi> provideAddressApiProvider;

    private Provider<AppSettingsRepo> appSettingsRepoProvider;

    private Provider<SavedAddressesRepository> savedAddressesRepositoryProvider;

    private Provider<VehiclesRepository> vehiclesRepositoryProvider;

    private Provider<EtaRepo> etaRepoProvider;

    private Provider<JobPositionRepo> provideCabStatusRepoProvider;

    private Provider<CardRepo> cardRepoProvider;



    private Provider<BookingCreationManager> bookingCreationManagerProvider;

    private Provider<VoucherRepo> voucherRepoProvider;

    private Provider<PaymentManager> paymentManagerProvider;

    private Provider<LocationTracker> locationTrackerProvider;


    private Provider<AddressRepo> addressRepoProvider;

    private Provider<JobsRepository> jobsRepositoryProvider;

    private Provider<BookingManager> bookingManagerProvider;

    private Provider<LocationViewModel> locationViewModelProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);
    }

    private Context context() {
      return AppModule_ProvideContextFactory.provideContext(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private App app() {
      return AppModule_ProvideAppFactory.provideApp(context());
    }

    private SharedPreferences sharedPreferences() {
      return DataModule_ProvideSharedPreferences$app_productionGmsApkReleaseFactory.provideSharedPreferences$app_productionGmsApkRelease(dataModule, app());
    }

    private OkHttpClient.Builder builder() {
      return NetModule_ProvideCleanHttpClientBuilder$app_productionGmsApkReleaseFactory.provideCleanHttpClientBuilder$app_productionGmsApkRelease(netModule, NetModule_ProvideLoggingInterceptor$app_productionGmsApkReleaseFactory.provideLoggingInterceptor$app_productionGmsApkRelease(netModule), NetModule_ProvideChuck$app_productionGmsApkReleaseFactory.provideChuck$app_productionGmsApkRelease(netModule, context()));
    }

    private Converter.Factory converterFactory() {
      return NetV3Module_ConverterFactoryFactory.converterFactory(provideMoshiProvider.get(), new DateFormatConverterFactory(NetV3Module_ProvideDateFormatFactory.provideDateFormat()));
    }

    private UserBlocked userBlocked() {
      return NetV3Module_ProvideUserBlockedFactory.provideUserBlocked(activityLifecycleHandlerProvider.get(), context());
    }

    private ProfileRepository profileRepository() {
      return UserModule_ProvideUserManager$app_productionGmsApkReleaseFactory.provideUserManager$app_productionGmsApkRelease(userModule, userManagerV2Provider.get());
    }

    private GetLoyaltyProgramInteractor getLoyaltyProgramInteractor() {
      return new GetLoyaltyProgramInteractor(provideUserApiProvider.get(), userRepositoryProvider.get(), provideAppDispatchersProvider.get());
    }

    private GetAccessTokenInteractor getAccessTokenInteractor() {
      return new GetAccessTokenInteractor(accessTokenManagerProvider.get(), provideAppDispatchersProvider.get(), provideLifetimeScopeProvider.get());
    }

    private GetVehiclesAndEtaInteractor getVehiclesAndEtaInteractor() {
      return new GetVehiclesAndEtaInteractor(vehiclesRepositoryProvider.get(), etaRepoProvider.get(), bookingCreationManagerProvider.get(), locationTrackerProvider.get(), locationViewModelProvider.get(), provideVehicleApiProvider.get(), provideAppDispatchersProvider.get());
    }

    private GetUserProfileInteractor getUserProfileInteractor() {
      return new GetUserProfileInteractor(userRepositoryProvider.get(), provideUserApiProvider.get(), provideAppDispatchersProvider.get(), new UserTaxaNuProfileInteractor(provideUserApiProvider.get(), provideAppDispatchersProvider.get()), userBlocked(), profileRepository(), getVehiclesAndEtaInteractor(), accessTokenManagerProvider.get());
    }

    private GetAppSettingsInteractor getAppSettingsInteractor() {
      return new GetAppSettingsInteractor(userRepositoryProvider.get(), new CommonUserSettingsInteractor(provideUserApiProvider.get(), appSettingsRepoProvider.get(), provideAppDispatchersProvider.get()));
    }

    private ResetUserStateInteractor resetUserStateInteractor() {
      return new ResetUserStateInteractor(userBlockedStateProvider.get(), new TempSignupEmailStore(sharedPreferences()), new RestoreUserMailStore(sharedPreferences()));
    }

    private CreateUserProfileInteractor createUserProfileInteractor() {
      return new CreateUserProfileInteractor(provideUserApiProvider.get(), provideBackendServiceProvider.get(), profileRepository(), userRepositoryProvider.get(), savedAddressesRepositoryProvider.get(), getUserProfileInteractor(), new SaveNameInteractor(provideBackendServiceProvider.get(), profileRepository(), userRepositoryProvider.get(), savedAddressesRepositoryProvider.get(), getUserProfileInteractor()), getAppSettingsInteractor(), new AnalyticsHelper(), getVehiclesAndEtaInteractor(), getAccessTokenInteractor(), provideAppDispatchersProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.activityLifecycleHandlerProvider = DoubleCheck.provider(new SwitchingProvider<ActivityLifecycleHandler>(singletonCImpl, 0));
      this.provideAppDispatchersProvider = DoubleCheck.provider(new SwitchingProvider<AppDispatchers>(singletonCImpl, 1));
      this.provideLifetimeScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 2));
      this.providesGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 3));
      this.provideMoshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(singletonCImpl, 4));
      this.provideReflectMoshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(singletonCImpl, 5));
      this.userBlockedStateProvider = DoubleCheck.provider(new SwitchingProvider<UserBlockedState>(singletonCImpl, 6));
      this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(singletonCImpl, 7));
      this.provideHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 8));
      this.provideBackendServiceProvider = DoubleCheck.provider(new SwitchingProvider<BackendService>(singletonCImpl, 9));
      this.provideAuthenticationRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 10));
      this.provideAuthClientProvider = DoubleCheck.provider(new SwitchingProvider<AuthApi>(singletonCImpl, 11));
      this.userManagerV2Provider = DoubleCheck.provider(new SwitchingProvider<UserManagerV2>(singletonCImpl, 12));
      this.accessTokenManagerProvider = DoubleCheck.provider(new SwitchingProvider<AccessTokenManager>(singletonCImpl, 13));
      this.provideV3HttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 14));
      this.provideV3RetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 15));
      this.provideUserApiProvider = DoubleCheck.provider(new SwitchingProvider<UserApi>(singletonCImpl, 16));
      this.provideBookingApiProvider = DoubleCheck.provider(new SwitchingProvider<BookingApi>(singletonCImpl, 17));
      this.provideVehicleApiProvider = DoubleCheck.provider(new SwitchingProvider<VehicleApi>(singletonCImpl, 18));
      this.providePaymentApiProvider = DoubleCheck.provider(new SwitchingProvider<PaymentApi>(singletonCImpl, 19));
      this.provideSurveyApiProvider = DoubleCheck.provider(new SwitchingProvider<SurveyApi>(singletonCImpl, 20));
      this.provideAddressApiProvider = DoubleCheck.provider(new SwitchingProvider<AddressApi>(singletonCImpl, 21));
      this.appSettingsRepoProvider = DoubleCheck.provider(new SwitchingProvider<AppSettingsRepo>(singletonCImpl, 22));
      this.savedAddressesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SavedAddressesRepository>(singletonCImpl, 23));
      this.vehiclesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<VehiclesRepository>(singletonCImpl, 24));
      this.etaRepoProvider = DoubleCheck.provider(new SwitchingProvider<EtaRepo>(singletonCImpl, 25));
      this.provideCabStatusRepoProvider = DoubleCheck.provider(new SwitchingProvider<JobPositionRepo>(singletonCImpl, 26));
      this.cardRepoProvider = DoubleCheck.provider(new SwitchingProvider<CardRepo>(singletonCImpl, 27));
      this.bookingCreationManagerProvider = DoubleCheck.provider(new SwitchingProvider<BookingCreationManager>(singletonCImpl, 30));
      this.voucherRepoProvider = DoubleCheck.provider(new SwitchingProvider<VoucherRepo>(singletonCImpl, 31));
      this.paymentManagerProvider = DoubleCheck.provider(new SwitchingProvider<PaymentManager>(singletonCImpl, 32));
      this.locationTrackerProvider = DoubleCheck.provider(new SwitchingProvider<LocationTracker>(singletonCImpl, 33));
      this.addressRepoProvider = DoubleCheck.provider(new SwitchingProvider<AddressRepo>(singletonCImpl, 35));
      this.jobsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<JobsRepository>(singletonCImpl, 36));
      this.bookingManagerProvider = DoubleCheck.provider(new SwitchingProvider<BookingManager>(singletonCImpl, 37));
      this.locationViewModelProvider = DoubleCheck.provider(new SwitchingProvider<LocationViewModel>(singletonCImpl, 38));
    }

    @Override
    public void injectApp(App app) {
      injectApp2(app);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    private App injectApp2(App instance) {
      instance.activityLifeCycleHandler = activityLifecycleHandlerProvider.get();
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // lifecycle.ActivityLifecycleHandler
          return (T) new ActivityLifecycleHandler();

          case 1: // dispatchers.AppDispatchers
          return (T) DispatcherModule_ProvideAppDispatchersFactory.provideAppDispatchers();

          case 2: // @ProcessLifetime kotlinx.coroutines.CoroutineScope
          return (T) DispatcherModule_ProvideLifetimeScopeFactory.provideLifetimeScope();

          case 3: // com.google.gson.Gson
          return (T) NetModule_ProvidesGson$app_productionGmsApkReleaseFactory.providesGson$app_productionGmsApkRelease(singletonCImpl.netModule);

          case 4: // com.squareup.moshi.Moshi
          return (T) NetV3Module_ProvideMoshiFactory.provideMoshi();

          case 5: // @Reflect com.squareup.moshi.Moshi
          return (T) NetV3Module_ProvideReflectMoshiFactory.provideReflectMoshi();

          case 6: // auth.UserBlockedState
          return (T) new UserBlockedState();

          case 7: // app.repository2.UserRepository
          return (T) new UserRepository(singletonCImpl.sharedPreferences(), singletonCImpl.provideMoshiProvider.get());

          case 8: // okhttp3.OkHttpClient
          return (T) NetModule_ProvideHttpClient$app_productionGmsApkReleaseFactory.provideHttpClient$app_productionGmsApkRelease(singletonCImpl.netModule, singletonCImpl.builder(), new ErrorResponseInterceptor(singletonCImpl.userRepositoryProvider.get(), new RestoreGuidStore(singletonCImpl.sharedPreferences()), singletonCImpl.userBlockedStateProvider.get()));

          case 9: // dk.taltaren.sdk.api.backend.BackendService
          return (T) NetModule_ProvideBackendService$app_productionGmsApkReleaseFactory.provideBackendService$app_productionGmsApkRelease(singletonCImpl.netModule, singletonCImpl.provideHttpClientProvider.get(), singletonCImpl.providesGsonProvider.get());

          case 10: // @Authentication retrofit2.Retrofit
          return (T) NetV3Module_ProvideAuthenticationRetrofitFactory.provideAuthenticationRetrofit(singletonCImpl.converterFactory(), singletonCImpl.builder(), NetV3Module_ProvideV3BaseUrlFactory.provideV3BaseUrl());

          case 11: // dk.taltaren.sdk.api.v3.apis.AuthApi
          return (T) NetV3Module_ProvideAuthClientFactory.provideAuthClient(singletonCImpl.provideAuthenticationRetrofitProvider.get());

          case 12: // app.auth.UserManagerV2
          return (T) new UserManagerV2(singletonCImpl.provideReflectMoshiProvider.get(), singletonCImpl.context(), singletonCImpl.provideUserApiProvider, singletonCImpl.provideAppDispatchersProvider.get());

          case 13: // app.auth.AccessTokenManager
          return (T) new AccessTokenManager(singletonCImpl.provideAuthClientProvider.get(), singletonCImpl.profileRepository(), singletonCImpl.provideAppDispatchersProvider.get(), singletonCImpl.sharedPreferences(), singletonCImpl.provideMoshiProvider.get(), singletonCImpl.userBlocked(), AppModule_ProvideClientCredentialsFactory.provideClientCredentials());

          case 14: // @ApiVersion3Qualifier okhttp3.OkHttpClient
          return (T) NetV3Module_ProvideV3HttpClient$app_productionGmsApkReleaseFactory.provideV3HttpClient$app_productionGmsApkRelease(singletonCImpl.builder(), new AuthInterceptor(singletonCImpl.accessTokenManagerProvider.get()), new TokenAuthenticator(singletonCImpl.accessTokenManagerProvider.get(), singletonCImpl.userBlocked()), new AcceptLanguageHeaderInterceptor());

          case 15: // @ApiVersion3Qualifier retrofit2.Retrofit
          return (T) NetV3Module_ProvideV3RetrofitFactory.provideV3Retrofit(singletonCImpl.converterFactory(), singletonCImpl.provideV3HttpClientProvider.get(), NetV3Module_ProvideV3BaseUrlFactory.provideV3BaseUrl());

          case 16: // dk.taltaren.sdk.api.v3.apis.UserApi
          return (T) NetV3Module_ProvideUserApiFactory.provideUserApi(singletonCImpl.provideV3RetrofitProvider.get());

          case 17: // dk.taltaren.sdk.api.v3.apis.BookingApi
          return (T) NetV3Module_ProvideBookingApiFactory.provideBookingApi(singletonCImpl.provideV3RetrofitProvider.get());

          case 18: // dk.taltaren.sdk.api.v3.apis.VehicleApi
          return (T) NetV3Module_ProvideVehicleApiFactory.provideVehicleApi(singletonCImpl.provideV3RetrofitProvider.get());

          case 19: // dk.taltaren.sdk.api.v3.apis.PaymentApi
          return (T) NetV3Module_ProvidePaymentApiFactory.providePaymentApi(singletonCImpl.provideV3RetrofitProvider.get());

          case 20: // dk.taltaren.sdk.api.v3.apis.SurveyApi
          return (T) NetV3Module_ProvideSurveyApiFactory.provideSurveyApi(singletonCImpl.provideV3RetrofitProvider.get());

          case 21: // dk.taltaren.sdk.api.v3.apis.AddressApi
          return (T) NetV3Module_ProvideAddressApiFactory.provideAddressApi(singletonCImpl.provideV3RetrofitProvider.get());

          case 22: // app.repository2.AppSettingsRepo
          return (T) new AppSettingsRepo(singletonCImpl.sharedPreferences(), singletonCImpl.provideReflectMoshiProvider.get());

          case 23: // app.repository.SavedAddressesRepository
          return (T) new SavedAddressesRepository(singletonCImpl.sharedPreferences(), singletonCImpl.provideReflectMoshiProvider.get());

          case 24: // app.repository2.VehiclesRepository
          return (T) new VehiclesRepository(singletonCImpl.provideMoshiProvider.get(), singletonCImpl.sharedPreferences());

          case 25: // app.repository2.EtaRepo
          return (T) new EtaRepo();

          case 26: // app.repository2.JobPositionRepo
          return (T) DataModule_ProvideCabStatusRepo$app_productionGmsApkReleaseFactory.provideCabStatusRepo$app_productionGmsApkRelease(singletonCImpl.dataModule);

          case 27: // app.repository2.CardRepo
          return (T) new CardRepo();



          case 30: // booking.BookingCreationManager
          return (T) new BookingCreationManager(singletonCImpl.providesGsonProvider.get(), singletonCImpl.sharedPreferences(), new UpdateFreeBikeInteractor(singletonCImpl.provideBookingApiProvider.get()));

          case 31: // app.repository2.VoucherRepo
          return (T) new VoucherRepo(singletonCImpl.provideBookingApiProvider.get(), singletonCImpl.bookingCreationManagerProvider.get(), singletonCImpl.providesGsonProvider.get());

          case 32: // app.auth.PaymentManager
          return (T) new PaymentManager(singletonCImpl.providesGsonProvider.get(), singletonCImpl.sharedPreferences(), singletonCImpl.userRepositoryProvider.get());

          case 33: // app.auth.LocationTracker
          return (T) new LocationTracker(singletonCImpl.context(), singletonCImpl.activityLifecycleHandlerProvider.get());


          case 35: // app.repository2.AddressRepo
          return (T) new AddressRepo(singletonCImpl.provideAddressApiProvider.get(), singletonCImpl.locationTrackerProvider.get(), singletonCImpl.provideAppDispatchersProvider.get());

          case 36: // app.repository2.JobsRepository
          return (T) new JobsRepository(singletonCImpl.provideBookingApiProvider.get(), singletonCImpl.sharedPreferences());

          case 37: // booking.BookingManager
          return (T) new BookingManager(singletonCImpl.jobsRepositoryProvider.get(), singletonCImpl.provideCabStatusRepoProvider.get(), singletonCImpl.provideLifetimeScopeProvider.get(), singletonCImpl.provideAppDispatchersProvider.get());

          case 38: // app.location.LocationViewModel
          return (T) new LocationViewModel(singletonCImpl.locationTrackerProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
