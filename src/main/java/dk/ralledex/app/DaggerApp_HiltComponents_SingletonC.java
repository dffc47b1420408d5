/*
 * Builds the application's object graph. Builder makes one SingletonCImpl, whose singletons come
 * from id-keyed SwitchingProviders wrapped in DoubleCheck: the first get builds the object and
 * later gets return it. Objects without a cached provider come from private methods or inline
 * constructors and are new on each call. ActivityRetainedCImpl caches the OnboardingNavigator.
 * ActivityCImpl, FragmentCImpl and ServiceCImpl cast the instance they are given and set its
 * fields. ViewModelCImpl maps each view-model class to a provider id that picks a constructor
 * call.
 */
package dk.ralledex.app;

import app.deeplink.CustomPushInteractor;
import app.rating.GetUnratedJobInteractor;
import app.repository.NewsRepository;
import app.ride.InstantBookingPresenter;
import app.ride2.BookingDonePresenter;
import app.ride2.BookingPresenter;
import app.ride3.ChangeDestinationFragment;
import app.startup.AppStartInteractor;
import app.startup.GetAppDataInteractor;
import app.startup.MainStartInteractor;
import app.ui.map.RidesPresenter;
import app.ui.viewmodels.NewsTickerViewModel;
import app.user.CommonUserSettingsInteractor;
import app.user.session.CloudUserMigration;
import app.zenvolin.ZenvoLinFragment;
import app.zenvolin.ZenvoLinPresenter;
import base.BasePushMessagingService;
import base.PushMessagingServiceInjector;
import com.ralledex.taxabooking.ui.instant.BaseInstantActivity;
import com.ralledex.taxabooking.ui.instant.InstantActivity;
import com.ralledex.taxabooking.ui.instant.InstantActivityInjector;
import com.ralledex.taxabooking.ui.instant.InstantActivityPresenter;
import dk.ralledex.app.common.injection.modules.RequestModule_CreateMessageDriverRequestFactory;
import dk.ralledex.app.common.injection.modules.NetV3Module_ProvideInstantVehicleApiFactory;
import dk.ralledex.app.common.push.PushMessagingService;
import dk.ralledex.app.ui.createbooking.OrderOverviewActivity;
import dk.ralledex.app.ui.createbooking.OrderOverviewActivityInjections;
import dk.ralledex.app.ui.createbooking.OrderOverviewActivityInjector;
import dk.ralledex.app.ui.main.MainActivity;
import dk.ralledex.app.ui.main.MainActivityFieldSetters;
import dk.ralledex.app.ui.main.MainActivityPresenter;
import dk.ralledex.app.ui.main.MainInjector;
import dk.ralledex.app.ui.map.MapOverlayFragment;
import dk.ralledex.app.ui.menu.MenuActivity;
import dk.ralledex.app.ui.menu.MenuActivityFieldSetters;
import dk.ralledex.app.ui.menu.MenuInjector;
import dk.ralledex.app.ui.menu.htmlview.HtmlActivity;
import app.ui.FreeBikesViewModel;
import dk.ralledex.app.ui.menu.htmlview.HtmlActivityFieldSetters;
import dk.ralledex.app.ui.menu.htmlview.HtmlInjector;
import dk.ralledex.app.ui.onboarding.OnboardingActivity;
import dk.ralledex.app.ui.onboarding.OnboardingActivityFieldSetters;
import dk.ralledex.app.ui.onboarding.OnboardingInjector;
import dk.ralledex.app.ui.onboarding.OnboardingNavigator;
import interactors.booking.CancelBookingInteractor;
import migration.MigrateV2Interactor;
import splash.SplashFragment;
import splash.SplashPresenter;
import analytics.AnalyticsHelper;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import api.adapters.DateFormatConverterFactory;
import app.auth.AccessTokenManager;
import app.auth.DebugManager;
import app.auth.LocationTracker;
import app.auth.PaymentManager;
import app.auth.ProfileRepository;
import app.auth.PushManager;
import app.auth.UserManagerV2;
import app.auth.token.GetAccessTokenInteractor;
import app.card.StoreCardPresenter;
import app.config.FavoriteViewModel;
import app.deeplink.DeepLinkInteractor;
import app.fragment.FragmentInjector;
import app.fragment.HiltBaseFragment;
import app.location.LocationViewModel;
import app.map3.GetVehiclesAndEtaInteractor;
import app.nameinput.NameFragment;
import app.nameinput.NameFragmentInjector;
import app.onboarding.GetUserRoleInteractor;
import app.onboarding.phone.AddPhoneViewModel;
import app.payment.accounts.PaymentAccountAdapter;
import app.payment.accounts.PaymentFragment;
import app.payment.accounts.PaymentMethodAdapter;
import app.payment.accounts.PaymentPresenter;
import app.payment.accounts.VoucherAdapter;
import app.payment2.CardsInteractor;
import app.payment2.DeleteCardInteractor;
import app.payment2.PaymentRegistrar;
import app.payment2.StoreCardInteractor;
import app.payment2.StringHolder;
import app.profile.screen.EditPasswordViewModel;
import app.profile.screen.EditPhoneNumberViewModel;
import app.profile.screen.ProfileViewModel;
import app.rating.GetSurveyInteractor;
import app.rating.SendSurveyInteractor;
import app.repository.InstantJobsRepository;
import app.repository.SavedAddressesRepository;
import app.repository.SearchAddressRepository;
import app.repository2.AddressRepo;
import app.repository2.AppSettingsRepo;
import app.repository2.CardRepo;
import app.repository2.EtaRepo;
import app.repository2.JobPositionRepo;
import app.repository2.JobsRepository;
import app.repository2.RestoreGuidStore;
import app.repository2.UserRepository;
import app.repository2.VehiclesRepository;
import app.repository2.VoucherRepo;
import app.ride.InstantBookingDonePresenter;
import app.startup.GetAppSettingsInteractor;
import app.ui.loyaltycard.LoyaltyCardViewModel;
import app.ui.map.CabStatusPresenter;
import app.ui.order.MapSearchViewModel;
import app.ui.order.OrderOverviewViewModel;
import app.ui.search.SearchViewModel;
import app.ui.viewmodels.ETAViewModel;
import app.user.ClearSessionInteractor;
import app.user.CommonUserSettingsInteractor;
import app.user.CreateMockUserInteractor;
import app.user.CreateUserProfileInteractor;
import app.user.CurrentUser;
import app.user.DeleteUserInteractor;
import app.user.GetUserProfileInteractor;
import app.user.LoginStateChecker;
import app.user.LoginTaxaNuInteractor;
import app.user.ReSendMailVerificationInteractor;
import app.user.RemoveTaxaNuUserInteractor;
import app.user.ResetPasswordInteractor;
import app.user.ResetUserStateInteractor;
import app.user.SaveAddressInteractor;
import app.user.SaveNameInteractor;
import app.user.SdkPreferences;
import app.user.SetUserPasswordInteractor;
import app.user.SignupEmailStore;
import app.user.SignupNameStore;
import app.user.SignupNameStore2;
import app.user.TempSignupEmailStore;
import app.user.UpdateProfileInteractor;
import app.user.UpdateUserTermsVersionInteractor;
import app.user.UserApiDispatchers;
import app.user.UserRoleProvider;
import app.user.UserTaxaNuProfileInteractor;
import app.user.ValidateVerificationCodeInteractor;
import app.user.VerificationCodeInteractor;
import app.user.session.RestoreUserMailReader;
import app.user.session.RestoreUserMailStore;
import auth.AuthInterceptor;
import auth.ErrorResponseInterceptor;
import auth.TokenAuthenticator;
import auth.UserBlocked;
import auth.UserBlockedState;
import booking.BookingCreationManager;
import booking.BookingManager;
import booking.InstantJobManager;
import com.google.gson.Gson;
import com.squareup.moshi.Moshi;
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
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dispatchers.AppDispatchers;
import dk.ralledex.app.common.injection.modules.*;
import dk.ralledex.app.ui.currentrides.CurrentRidesActivity;
import dk.ralledex.app.ui.currentrides.CurrentRidesActivityInjections;
import dk.ralledex.app.ui.currentrides.CurrentRidesActivityInjector;
import dk.ralledex.app.ui.currentrides.CurrentRidesOverlayFragment;
import dk.ralledex.app.ui.currentrides.CurrentRidesOverlayFragmentInjections;
import dk.ralledex.app.ui.currentrides.CurrentRidesOverlayFragmentInjector;
import dk.ralledex.app.ui.currentrides.CurrentRidesPresenter;
import dk.ralledex.app.ui.currentrides.RidesAdapter;
import dk.ralledex.app.ui.debug.DebugActivity;
import dk.ralledex.app.ui.debug.DebugActivityInjections;
import dk.ralledex.app.ui.debug.DebugActivityInjector;
import dk.ralledex.app.ui.debug.DebugPresenter;
import dk.ralledex.app.ui.loyalty.LoyaltyActivity;
import dk.ralledex.app.ui.loyalty.LoyaltyActivityInjector;
import dk.ralledex.app.ui.loyalty.LoyaltyFragment;
import dk.ralledex.app.ui.loyalty.LoyaltyFragmentInjections;
import dk.ralledex.app.ui.loyalty.LoyaltyFragmentInjector;
import dk.ralledex.app.ui.loyalty.LoyaltyPresenter;
import dk.ralledex.app.ui.loyalty.LoyaltyProgramPresenter;
import dk.ralledex.app.ui.loyalty.TripsHistoryActivity;
import dk.ralledex.app.ui.loyalty.TripsHistoryActivityInjector;
import dk.ralledex.app.ui.map.MapPresenter;
import dk.ralledex.app.ui.menu.history.HistoryFragment;
import dk.ralledex.app.ui.onboarding.OnboardingNavigator;
import dk.ralledex.app.ui.onboarding.OnboardingViewModel;
import dk.ralledex.app.ui.onboarding.confirmmail.ConfirmMailViewModel;
import dk.ralledex.app.ui.onboarding.terms.TermsAndConditionsViewModel;
import dk.ralledex.app.ui.payment.PaymentActivity;
import dk.ralledex.app.ui.payment.PaymentActivityFieldSetters;
import dk.ralledex.app.ui.payment.PaymentInjector;
import dk.ralledex.app.ui.receipt.CPMReceiptActivity;
import dk.ralledex.app.ui.receipt.CPMReceiptActivityInjector;
import dk.ralledex.app.ui.receipt.CPMReceiptInjectors;
import dk.ralledex.app.ui.receipt.CPMReceiptPresenter;
import dk.ralledex.app.ui.receipt.ReceiptActivity;
import dk.ralledex.app.ui.receipt.ReceiptActivityInjector;
import dk.ralledex.app.ui.receipt.ReceiptInjectors;
import dk.ralledex.app.ui.receipt.ReceiptPresenter;
import dk.ralledex.app.ui.scanner.BarcodeCaptureActivity;
import dk.ralledex.app.ui.scanner.BarcodeCaptureActivityInjector;
import dk.ralledex.app.ui.signup.SignupActivity;
import dk.ralledex.app.ui.signup.SignupActivityInjector;
import dk.ralledex.app.ui.signup.SignupPresenter;
import dk.ralledex.app.ui.signup.mail.signup.verify.MailVerifyActivityInjector;
import dk.ralledex.app.ui.signup.mail.signup.verify.MailVerifyFieldInjector;
import dk.ralledex.app.ui.signup.mail.signup.verify.MailVerifyFragmentInjector;
import dk.ralledex.app.ui.signup.mail.signup.verify.UserMailVerifyActivity;
import dk.ralledex.app.ui.signup.mail.signup.verify.UserMailVerifyFragment;
import dk.ralledex.app.ui.signup.mail.signup.verify.UserMailVerifyPresenter;
import dk.ralledex.app.ui.signup.mail.signup.verify.complete.CompleteMailVerifyActivityInjector;
import dk.ralledex.app.ui.signup.mail.signup.verify.complete.CompleteMailVerifyFieldInjector;
import dk.ralledex.app.ui.signup.mail.signup.verify.complete.UserMailVerifyDoneActivity;
import dk.ralledex.app.ui.signup.mail.signup.verify.complete.UserMailVerifyDonePresenter;
import dk.ralledex.app.ui.survey.SurveyActivity;
import dk.ralledex.app.ui.survey.SurveyActivityInjector;
import dk.ralledex.app.ui.survey.SurveyAdapter;
import dk.ralledex.app.ui.survey.SurveyPresenter;
import dk.taltaren.sdk.api.backend.BackendService;
import dk.taltaren.sdk.api.v1.requestmodels.RegisterDeviceTokenRequest;
import dk.taltaren.sdk.api.v3.apis.AddressApi;
import dk.taltaren.sdk.api.v3.apis.AuthApi;
import dk.taltaren.sdk.api.v3.apis.BookingApi;
import dk.taltaren.sdk.api.v3.apis.PaymentApi;
import dk.taltaren.sdk.api.v3.apis.SurveyApi;
import dk.taltaren.sdk.api.v3.apis.UserApi;
import dk.taltaren.sdk.api.v3.apis.VehicleApi;
import interactors.booking.CreateMockBookingInteractor;
import interactors.booking.FixedPriceInteractor;
import interactors.booking.CreateBookingInteractor;
import interactors.booking.CreatePaymentBookingDataInteractor;
import interactors.booking.GetNextOrderIdInteractor;
import app.payment2.PaymentResponseHolder;
import app.ui.order.PaymentViewModel;
import interactors.booking.GetFullJobInteractor;
import interactors.booking.GetJobPosInteractor;
import interactors.booking.GetOldJobsInteractor;
import interactors.booking.GetReceiptInteractor;
import interactors.booking.RemoveMockedRidesInteractor;
import interactors.booking.UpdateFreeBikeInteractor;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import kotlinx.coroutines.CoroutineScope;
import lifecycle.ActivityLifecycleHandler;
import logout.LogoutInteractor;
import loyalty.GetLoyaltyProgramInteractor;
import loyalty.StartLoyaltyInteractor;
import menu.MainMenuViewModel;
import network.AcceptLanguageHeaderInterceptor;
import okhttp3.OkHttpClient;
import payment.PaymentConfigProvider;
import payment.PaymentRegisterHandler;
import permission.PermissionChecker;
import retrofit2.Converter;
import retrofit2.Retrofit;
import shortcut.ShortCutInteractor;
import ui.history.HistoryViewModel;
import ui.history.PreviousRideViewModel;
import verification.SendVerificationCodeViewModel;

/**
 * The application's object graph, written by hand in the form Dagger and Hilt generate for the
 * {@code @HiltAndroidApp} App (the annotation processor is not run: the module factories it would
 * generate are in common/injection/modules, and this class calls them). The singleton component
 * holds one instance of each state holder; the activity-retained, activity, fragment, view-model and
 * service components below it implement the injector interfaces that the Hilt base classes cast to.
 * A class that no module provides is built through its constructor, as Dagger does for an
 * {@code @Inject} constructor.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  /**
   * Private, so the graph can only be started through builder().
   */
  private DaggerApp_HiltComponents_SingletonC() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * BaseApplication's supplier calls this with an ApplicationContextModule; build returns Object
   * because each caller casts the component to the injector interface it needs.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull throws on a null module, so a missing module is caught here instead of inside
      // the graph.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Object build() {
      // Throws if applicationContextModule was never set, since context() and everything built
      // from it depend on that module.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Made by SingletonCImpl.retainedComponentBuilder. Every build creates a new
   * ActivityRetainedCImpl, which has its own cached OnboardingNavigator.
   */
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
      // build requires the holder to be set, and throws otherwise.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Made by ActivityRetainedCImpl.activityComponentBuilder. Every activity component built under
   * one retained component shares that retained component, and with it the OnboardingNavigator.
   */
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
      // The activity is handed to the component here, so each ActivityCImpl belongs to exactly one
      // activity.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Made by ActivityCImpl.fragmentComponentBuilder. Each fragment component gets the full parent
   * chain, so it can reach singleton and activity-level objects.
   */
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
      // Each fragment gets a new FragmentCImpl, so anything it constructs inline is per fragment,
      // while objects read from singletonCImpl's providers are shared.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Services hang off the singleton component directly; no retained or activity component sits
   * between them.
   */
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

  /**
   * Made by ActivityCImpl.getHiltInternalFactoryFactory. The SavedStateHandle set here becomes
   * ViewModelCImpl.savedStateHandle, which is passed to OnboardingViewModel (id 8) and
   * PreviousRideViewModel (id 11).
   */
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
      // Both the handle and the lifecycle must be set before build; either one missing throws.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Injects the fields of fragments that the Hilt base fragments pass in, one implemented injector
   * interface at a time. Presenters and helpers are constructed anew on each injection, while
   * repositories and managers come from singletonCImpl's cached providers and are shared app-wide.
   */
  private static final class FragmentCImpl implements FragmentComponent, GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      CurrentRidesOverlayFragmentInjector,
      FragmentInjector,
      LoyaltyFragmentInjector,
      MailVerifyFragmentInjector,
      NameFragmentInjector,
      app.hilt.Injectable {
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
    public void inject(CurrentRidesOverlayFragment instance) {
      injectCurrentRidesOverlayFragment2(instance);
    }

    /**
     * A single entry point for every HiltBaseFragment subclass: the instanceof chain sets only the
     * first matching branch's fields, so a class listed after one of its supertypes would get the
     * supertype's fields. A fragment that matches no branch is left untouched.
     */
    @Override
    public void injectFragment(HiltBaseFragment instance) {
      if (instance instanceof HistoryFragment) {
        injectHistoryFragment2((HistoryFragment) instance);
      } else if (instance instanceof dk.ralledex.app.ui.map.MapFragment) {
        injectMapFragment2((dk.ralledex.app.ui.map.MapFragment) instance);
      } else if (instance instanceof app.ride.RideCompletedFragment) {
        injectInstantRideCompletedFragment2((app.ride.RideCompletedFragment) instance);
      } else if (instance instanceof PaymentFragment) {
        injectPaymentFragment2((PaymentFragment) instance);
      } else if (instance instanceof app.signup.mail.VerifyMailFragment) {
        app.signup.mail.VerifyMailFragment fragment = (app.signup.mail.VerifyMailFragment) instance;
        // The UserMailPresenter gets new stores that all read the same SharedPreferences, so
        // values written by another screen's store instance are visible here.
        fragment.userMailPresenter = new app.signup.mail.UserMailPresenter(new UpdateProfileInteractor(singletonCImpl.profileRepository(), singletonCImpl.getUserProfileInteractor(), singletonCImpl.provideAppDispatchersProvider.get()), new app.user.session.RestoreUserInitializer(singletonCImpl.userRepositoryProvider.get(), singletonCImpl.provideBackendServiceProvider.get(), singletonCImpl.profileRepository(), new app.repository2.RestoreGuidStore(singletonCImpl.sharedPreferences()), new RestoreUserMailStore(singletonCImpl.sharedPreferences())), singletonCImpl.profileRepository(), new TempSignupEmailStore(singletonCImpl.sharedPreferences()), new SignupNameStore(singletonCImpl.sharedPreferences()), singletonCImpl.context());
        fragment.viewModel = new AnalyticsHelper();
      } else if (instance instanceof SplashFragment) {
        ((SplashFragment) instance).splashPresenter = new SplashPresenter(singletonCImpl.shortCutInteractor(), singletonCImpl.permissionChecker(), singletonCImpl.appStartInteractor(), singletonCImpl.loginStateChecker());
      } else if (instance instanceof app.ride2.RideStatusFragment) {
        app.ride2.RideStatusFragment fragment = (app.ride2.RideStatusFragment) instance;
        // bookingPresenter() builds a new BookingPresenter on every call, so this fragment and
        // ChangeDestinationFragment get separate presenters over the same singleton
        // BookingManager.
        fragment.presenter = singletonCImpl.bookingPresenter();
        fragment.analyticsHelper = new AnalyticsHelper();
        // The singleton NewsTickerViewModel, so ticker state is shared with MainActivity,
        // MapOverlayFragment and the other ride fragments.
        fragment.newsTickerViewModel = singletonCImpl.newsTickerViewModelProvider.get();
      } else if (instance instanceof ChangeDestinationFragment) {
        ((ChangeDestinationFragment) instance).presenter = singletonCImpl.bookingPresenter();
      } else if (instance instanceof app.ride2.RideCompletedFragment) {
        app.ride2.RideCompletedFragment fragment = (app.ride2.RideCompletedFragment) instance;
        fragment.analyticsHelper = new AnalyticsHelper();
        // The presenter gets its own AnalyticsHelper, separate from the one set on the fragment
        // one line above.
        fragment.presenter = new BookingDonePresenter(singletonCImpl.bookingManagerProvider.get(), singletonCImpl.bookingCreationManagerProvider.get(), singletonCImpl.userRepositoryProvider.get(), new AnalyticsHelper(), singletonCImpl.newsTickerViewModelProvider.get());
        fragment.newsTickerViewModel = singletonCImpl.newsTickerViewModelProvider.get();
      } else if (instance instanceof app.ride.RideStatusFragment) {
        app.ride.RideStatusFragment fragment = (app.ride.RideStatusFragment) instance;
        // The instant vehicle API is requested from the NetV3Module factory on each injection
        // rather than cached, but it always sits on the shared v3 Retrofit (id 15) and so on the
        // authenticated v3 client.
        fragment.presenter = new InstantBookingPresenter(singletonCImpl.instantJobManagerProvider.get(), NetV3Module_ProvideInstantVehicleApiFactory.provideInstantVehicleApi(singletonCImpl.provideV3RetrofitProvider.get()), new AnalyticsHelper(), singletonCImpl.cancelBookingInteractor(), singletonCImpl.context());
        fragment.analyticsHelper = new AnalyticsHelper();
      } else if (instance instanceof ZenvoLinFragment) {
        ZenvoLinFragment fragment = (ZenvoLinFragment) instance;
        fragment.presenter = new ZenvoLinPresenter(singletonCImpl.instantJobManagerProvider.get(), new AnalyticsHelper(), singletonCImpl.paymentManagerProvider.get(), singletonCImpl.context());
        // rideManager receives the singleton BookingManager, the same one the BookingPresenter
        // instances use.
        fragment.rideManager = singletonCImpl.bookingManagerProvider.get();
        fragment.analyticsHelper = new AnalyticsHelper();
      } else if (instance instanceof MapOverlayFragment) {
        MapOverlayFragment fragment = (MapOverlayFragment) instance;
        // RidesPresenter reads the same cached repositories that MainActivityPresenter is built
        // with, so both see the same jobs and settings.
        fragment.presenter = new RidesPresenter(singletonCImpl.profileRepository(), singletonCImpl.bookingManagerProvider.get(), singletonCImpl.appSettingsRepoProvider.get(), singletonCImpl.jobsRepositoryProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.loginStateChecker(), singletonCImpl.context());
        fragment.newsTickerViewModel = singletonCImpl.newsTickerViewModelProvider.get();
      }
    }

    /**
     * Nothing to inject: InfoFragment receives no fields.
     */
    @Override
    public void inject(app.hilt.InfoFragment instance) {
    }

    @Override
    public void inject(LoyaltyFragment instance) {
      injectLoyaltyFragment2(instance);
    }

    @Override
    public void injectFragment(UserMailVerifyFragment instance) {
      injectUserMailVerifyFragment2(instance);
    }

    @Override
    public void injectNameFragment(NameFragment instance) {
      injectNameFragment2(instance);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments use their activity's factory, so a view model created in a fragment is looked up
      // among the same keys as in ActivityCImpl.getViewModelKeys.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    private CurrentRidesOverlayFragment injectCurrentRidesOverlayFragment2(CurrentRidesOverlayFragment instance) {
      CurrentRidesOverlayFragmentInjections.injectFactory(instance, new CurrentRidesPresenter(singletonCImpl.bookingManagerProvider.get(), singletonCImpl.jobsRepositoryProvider.get(), singletonCImpl.context()));
      return instance;
    }

    private LoyaltyFragment injectLoyaltyFragment2(LoyaltyFragment instance) {
      LoyaltyFragmentInjections.injectFactory(instance, new LoyaltyProgramPresenter(singletonCImpl.context(), singletonCImpl.getLoyaltyProgramInteractor()));
      // The loyalty adapter comes from the shared loyaltyModule instance; LoyaltyActivity gets its
      // adapter from the same module's factory.
      LoyaltyFragmentInjections.injectSettings(instance, LoyaltyModule_ProvideLoyaltyAdapter$app_productionGmsApkReleaseFactory.provideLoyaltyAdapter$app_productionGmsApkRelease(singletonCImpl.loyaltyModule));
      return instance;
    }

    private UserMailVerifyFragment injectUserMailVerifyFragment2(UserMailVerifyFragment instance) {
      MailVerifyFieldInjector.injectAnalyticsHelper(instance, new AnalyticsHelper());
      MailVerifyFieldInjector.injectPresenter(instance, new UserMailVerifyPresenter(singletonCImpl.userRepositoryProvider.get(), singletonCImpl.reSendMailVerificationInteractor(), new RestoreUserMailReader(singletonCImpl.sharedPreferences()), new SignupEmailStore(singletonCImpl.sharedPreferences())));
      return instance;
    }

    private NameFragment injectNameFragment2(NameFragment instance) {
      // The passenger presenter is built by CreateBookingModule over the singleton
      // BookingCreationManager, so a name entered here goes into the booking being created.
      instance.presenter = CreateBookingModule_ProvidePassengerPresenter$app_productionGmsApkReleaseFactory.providePassengerPresenter$app_productionGmsApkRelease(singletonCImpl.createBookingModule, singletonCImpl.profileRepository(), singletonCImpl.bookingCreationManagerProvider.get());
      return instance;
    }

    private HistoryFragment injectHistoryFragment2(HistoryFragment instance) {
      instance.presenter = HistoryModule_ProvideHistoryPresenter$app_productionGmsApkReleaseFactory.provideHistoryPresenter$app_productionGmsApkRelease(singletonCImpl.historyModule, singletonCImpl.context(), singletonCImpl.getOldJobsInteractor());
      return instance;
    }

    private dk.ralledex.app.ui.map.MapFragment injectMapFragment2(dk.ralledex.app.ui.map.MapFragment instance) {
      // MapPresenter and the etaViewModel field get the same singleton ETAViewModel, so ETA
      // updates the presenter makes are seen through the field.
      instance.presenter = new MapPresenter(singletonCImpl.locationTrackerProvider.get(), singletonCImpl.bookingCreationManagerProvider.get(), singletonCImpl.bookingManagerProvider.get(), singletonCImpl.profileRepository(), singletonCImpl.permissionChecker(), singletonCImpl.eTAViewModelProvider.get(), singletonCImpl.locationViewModelProvider.get(), singletonCImpl.provideCabStatusRepoProvider.get());
      // CabStatusPresenter and its GetJobPosInteractor share the one JobPositionRepo, so the
      // positions the interactor stores are what the presenter reads.
      instance.cabStatusPresenter = new CabStatusPresenter(singletonCImpl.bookingManagerProvider.get(), new GetJobPosInteractor(singletonCImpl.provideVehicleApiProvider.get(), singletonCImpl.provideCabStatusRepoProvider.get(), singletonCImpl.bookingManagerProvider.get()), singletonCImpl.provideCabStatusRepoProvider.get());
      instance.etaViewModel = singletonCImpl.eTAViewModelProvider.get();
      return instance;
    }

    private app.ride.RideCompletedFragment injectInstantRideCompletedFragment2(app.ride.RideCompletedFragment instance) {
      instance.analyticsHelper = new AnalyticsHelper();
      instance.presenter = new InstantBookingDonePresenter(singletonCImpl.instantJobManagerProvider.get(), singletonCImpl.bookingCreationManagerProvider.get(), singletonCImpl.userRepositoryProvider.get(), new AnalyticsHelper());
      return instance;
    }

    private PaymentFragment injectPaymentFragment2(PaymentFragment instance) {
      instance.paymentSection = new PaymentMethodAdapter(singletonCImpl.userRepositoryProvider.get(), singletonCImpl.context());
      instance.accountSection = new PaymentAccountAdapter(singletonCImpl.paymentManagerProvider.get(), singletonCImpl.context());
      instance.voucherSection = new VoucherAdapter(singletonCImpl.paymentManagerProvider.get(), singletonCImpl.voucherRepoProvider.get(), singletonCImpl.context());
      instance.paymentRegisterHandler = new PaymentRegisterHandler(singletonCImpl.providePaymentApiProvider.get(), singletonCImpl.stringHolderProvider.get());
      instance.analyticsHelper = new AnalyticsHelper();
      // The encrypt cipher is built from a key produced by SigninModule and the shared
      // preferences, while the decrypt cipher is built from the preferences alone; both factories
      // are called on each injection.
      instance.encryptCipher = SigninModule_ProvideEncryptCipher$app_productionGmsApkReleaseFactory.provideEncryptCipher$app_productionGmsApkRelease(singletonCImpl.signinModule, SigninModule_ProvideKey$app_productionGmsApkReleaseFactory.provideKey$app_productionGmsApkRelease(singletonCImpl.signinModule), singletonCImpl.sharedPreferences());
      instance.decryptCipher = SigninModule_ProvideCipher$app_productionGmsApkReleaseFactory.provideCipher$app_productionGmsApkRelease(singletonCImpl.signinModule, singletonCImpl.sharedPreferences());
      return instance;
    }

  }

  /**
   * Injects the fields of activities through the injector interfaces the Hilt base activities cast
   * to, and hands out the view-model factory and the fragment component builder. The activity
   * given to the constructor is stored but not read by any method in this class.
   */
  private static final class ActivityCImpl implements ActivityComponent, GeneratedComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      BarcodeCaptureActivityInjector,
      CPMReceiptActivityInjector,
      CompleteMailVerifyActivityInjector,
      CurrentRidesActivityInjector,
      DebugActivityInjector,
      LoyaltyActivityInjector,
      MailVerifyActivityInjector,
      PaymentInjector,
      ReceiptActivityInjector,
      SignupActivityInjector,
      SurveyActivityInjector,
      TripsHistoryActivityInjector,
      MainInjector,
      OnboardingInjector,
      MenuInjector,
      HtmlInjector,
      OrderOverviewActivityInjector,
      InstantActivityInjector {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private final Activity activity;

    private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activityParam;
    }

    /**
     * Empty: BarcodeCaptureActivity, UserMailVerifyActivity and TripsHistoryActivity receive no
     * fields.
     */
    @Override
    public void injectMembers(BarcodeCaptureActivity instance) {
    }

    @Override
    public void injectActivity(UserMailVerifyDoneActivity instance) {
      injectUserMailVerifyDoneActivity2(instance);
    }

    @Override
    public void injectMembers(CPMReceiptActivity instance) {
      injectCPMReceiptActivity2(instance);
    }

    @Override
    public void inject(CurrentRidesActivity instance) {
      injectCurrentRidesActivity2(instance);
    }

    @Override
    public void inject(DebugActivity instance) {
      injectDebugActivity2(instance);
    }

    @Override
    public void injectMembers(LoyaltyActivity instance) {
      injectLoyaltyActivity2(instance);
    }

    @Override
    public void injectActivity(UserMailVerifyActivity instance) {
    }

    @Override
    public void inject(PaymentActivity instance) {
      injectPaymentActivity2(instance);
    }

    @Override
    public void injectMembers(ReceiptActivity instance) {
      injectReceiptActivity2(instance);
    }

    @Override
    public void injectSignupActivity(SignupActivity instance) {
      injectSignupActivity2(instance);
    }

    @Override
    public void injectMembers(SurveyActivity instance) {
      injectSurveyActivity2(instance);
    }

    @Override
    public void inject(TripsHistoryActivity instance) {
    }

    @Override
    public void inject(MainActivity instance) {
      MainActivityFieldSetters.setPresenter(instance, singletonCImpl.bookingCreationManagerProvider.get());
      MainActivityFieldSetters.setRouter(instance, singletonCImpl.bookingManagerProvider.get());
      MainActivityFieldSetters.setSettings(instance, PaymentModule_CpmLogger$app_productionGmsApkReleaseFactory.cpmLogger$app_productionGmsApkRelease(singletonCImpl.paymentModule));
      MainActivityFieldSetters.setSession(instance, singletonCImpl.eTAViewModelProvider.get());
      MainActivityFieldSetters.setLogger(instance, singletonCImpl.newsTickerViewModelProvider.get());
      // Builds a new MainActivityPresenter with its own MainStartInteractor and
      // GetUnratedJobInteractor; the managers, repositories and blocked-user state inside them are
      // the cached singletons.
      MainActivityFieldSetters.setProfile(instance, new MainActivityPresenter(singletonCImpl.bookingCreationManagerProvider.get(), singletonCImpl.bookingManagerProvider.get(), singletonCImpl.newsTickerViewModelProvider.get(), singletonCImpl.context(), singletonCImpl.jobsRepositoryProvider.get(), new GetUnratedJobInteractor(singletonCImpl.provideSurveyApiProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.debugManager(), singletonCImpl.jobsRepositoryProvider.get()), singletonCImpl.userBlockedStateProvider.get(), singletonCImpl.resetUserStateInteractor(), new MainStartInteractor(singletonCImpl.profileRepository(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.bookingManagerProvider.get(), new AnalyticsHelper(), singletonCImpl.bookingCreationManagerProvider.get(), singletonCImpl.paymentManagerProvider.get(), new GetAppDataInteractor(singletonCImpl.getVehiclesAndEtaInteractor()), singletonCImpl.getAppSettingsInteractor(), singletonCImpl.getUserProfileInteractor()), singletonCImpl.pushManagerProvider.get()));
      MainActivityFieldSetters.setTracker(instance, singletonCImpl.locationTrackerProvider.get());
    }

    @Override
    public void inject(OnboardingActivity instance) {
      // Reads the retained component's cached provider, so this activity and the onboarding view
      // models (ids 0, 8, 14, 15, 16 and 17) all share one OnboardingNavigator.
      OnboardingActivityFieldSetters.setCoordinator(instance, activityRetainedCImpl.onboardingNavigatorProvider.get());
      OnboardingActivityFieldSetters.setRouter(instance, singletonCImpl.permissionChecker());
    }

    @Override
    public void inject(MenuActivity instance) {
      MenuActivityFieldSetters.setDrawer(instance, new AnalyticsHelper());
    }

    @Override
    public void inject(HtmlActivity instance) {
      HtmlActivityFieldSetters.setDrawer(instance, new AnalyticsHelper());
    }

    @Override
    public void inject(OrderOverviewActivity instance) {
      OrderOverviewActivityInjections.injectFactory(instance, singletonCImpl.userRepositoryProvider.get());
    }

    @Override
    public void inject(BaseInstantActivity instance) {
      ((InstantActivity) instance).presenter = new InstantActivityPresenter(singletonCImpl.instantJobManagerProvider.get(), singletonCImpl.instantJobsRepositoryProvider.get(), singletonCImpl.userBlockedStateProvider.get(), singletonCImpl.appStartInteractor());
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call pairs the key set with a new ViewModelCBuilder, from which Hilt builds a
      // ViewModelCImpl for each view model it creates.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    Map<Class<?>, Boolean> getViewModelKeys() {
      // 20 keys, matching the capacity passed to newMapBuilder. Keep this in step with
      // ViewModelCImpl.getHiltViewModelMap: a class listed here is looked up in that map when Hilt
      // creates it.
      return MapBuilder.<Class<?>, Boolean>newMapBuilder(20).put(ConfirmMailViewModel.class, true).put(EditPasswordViewModel.class, true).put(EditPhoneNumberViewModel.class, true).put(FavoriteViewModel.class, true).put(HistoryViewModel.class, true).put(LoyaltyCardViewModel.class, true).put(MainMenuViewModel.class, true).put(MapSearchViewModel.class, true).put(OnboardingViewModel.class, true).put(OrderOverviewViewModel.class, true).put(PaymentPresenter.class, true).put(PreviousRideViewModel.class, true).put(ProfileViewModel.class, true).put(SearchViewModel.class, true).put(SendVerificationCodeViewModel.class, true).put(StoreCardPresenter.class, true).put(TermsAndConditionsViewModel.class, true).put(AddPhoneViewModel.class, true).put(PaymentViewModel.class, true).put(FreeBikesViewModel.class, true).build();
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    private UserMailVerifyDoneActivity injectUserMailVerifyDoneActivity2(UserMailVerifyDoneActivity instance) {
      CompleteMailVerifyFieldInjector.injectAnalyticsHelper(instance, new AnalyticsHelper());
      // The DeepLinkInteractor gets a new GetUserProfileInteractor, which is itself assembled from
      // cached singletons.
      CompleteMailVerifyFieldInjector.injectPresenter(instance, new UserMailVerifyDonePresenter(new DeepLinkInteractor(singletonCImpl.getUserProfileInteractor(), singletonCImpl.userRepositoryProvider.get()), singletonCImpl.context()));
      return instance;
    }

    private CPMReceiptActivity injectCPMReceiptActivity2(CPMReceiptActivity instance) {
      CPMReceiptInjectors.injectAnalyticsHelper(instance, new AnalyticsHelper());
      CPMReceiptInjectors.injectCpmReceiptAdapter(instance, ReceiptModule_ProvideCPMReceiptAdapter$app_productionGmsApkReleaseFactory.provideCPMReceiptAdapter$app_productionGmsApkRelease(singletonCImpl.receiptModule));
      // The receipt interactor and the presenter share the singleton AppDispatchers.
      CPMReceiptInjectors.injectPresenter(instance, new CPMReceiptPresenter(new GetReceiptInteractor(singletonCImpl.provideBookingApiProvider.get(), singletonCImpl.provideAppDispatchersProvider.get()), singletonCImpl.provideAppDispatchersProvider.get(), singletonCImpl.context()));
      return instance;
    }

    private CurrentRidesActivity injectCurrentRidesActivity2(CurrentRidesActivity instance) {
      CurrentRidesActivityInjections.injectFactory(instance, new RidesAdapter());
      CurrentRidesActivityInjections.injectRepository(instance, singletonCImpl.jobsRepositoryProvider.get());
      CurrentRidesActivityInjections.injectKeys(instance, new AnalyticsHelper());
      return instance;
    }

    private DebugActivity injectDebugActivity2(DebugActivity instance) {
      // Builds the whole debug chain anew: CreateMockUserInteractor alone constructs a
      // ClearSessionInteractor, CreateUserProfileInteractor, VerificationCodeInteractor,
      // SaveNameInteractor and GetUserProfileInteractor. The manager and repository objects
      // underneath are the cached ones.
      DebugActivityInjections.injectKeys(instance, new DebugPresenter(singletonCImpl.userRepositoryProvider.get(), singletonCImpl.profileRepository(), new CreateMockUserInteractor(singletonCImpl.profileRepository(), singletonCImpl.userRepositoryProvider.get(), new ClearSessionInteractor(singletonCImpl.profileRepository()), singletonCImpl.createUserProfileInteractor(), singletonCImpl.verificationCodeInteractor(), singletonCImpl.saveNameInteractor(), singletonCImpl.getUserProfileInteractor()), singletonCImpl.debugManager(), new CreateMockBookingInteractor(singletonCImpl.jobsRepositoryProvider.get(), singletonCImpl.bookingManagerProvider.get()), singletonCImpl.jobsRepositoryProvider.get(), new RemoveMockedRidesInteractor(singletonCImpl.jobsRepositoryProvider.get()), singletonCImpl.paymentManagerProvider.get(), singletonCImpl.getAccessTokenInteractor()));
      DebugActivityInjections.injectFactory(instance, PaymentModule_CpmLogger$app_productionGmsApkReleaseFactory.cpmLogger$app_productionGmsApkRelease(singletonCImpl.paymentModule));
      return instance;
    }

    private LoyaltyActivity injectLoyaltyActivity2(LoyaltyActivity instance) {
      instance.presenter = new LoyaltyPresenter(singletonCImpl.getLoyaltyProgramInteractor());
      // Calls the same loyaltyModule factory LoyaltyFragment uses.
      instance.loyaltyAdapter = LoyaltyModule_ProvideLoyaltyAdapter$app_productionGmsApkReleaseFactory.provideLoyaltyAdapter$app_productionGmsApkRelease(singletonCImpl.loyaltyModule);
      return instance;
    }

    private PaymentActivity injectPaymentActivity2(PaymentActivity instance) {
      PaymentActivityFieldSetters.setDrawer(instance, new AnalyticsHelper());
      return instance;
    }

    private ReceiptActivity injectReceiptActivity2(ReceiptActivity instance) {
      ReceiptInjectors.injectAnalyticsHelper(instance, new AnalyticsHelper());
      // GetFullJobInteractor reads debugManager(), which is shared once created.
      ReceiptInjectors.injectPresenter(instance, new ReceiptPresenter(new GetFullJobInteractor(singletonCImpl.provideBookingApiProvider.get(), singletonCImpl.debugManager(), singletonCImpl.provideAppDispatchersProvider.get()), singletonCImpl.appSettingsRepoProvider.get(), singletonCImpl.context()));
      return instance;
    }

    private SignupActivity injectSignupActivity2(SignupActivity instance) {
      instance.signupPresenter = new SignupPresenter(singletonCImpl.userRepositoryProvider.get(), singletonCImpl.loginStateChecker());
      return instance;
    }

    private SurveyActivity injectSurveyActivity2(SurveyActivity instance) {
      // The get and send survey interactors share the one SurveyApi.
      instance.presenter = new SurveyPresenter(new GetSurveyInteractor(singletonCImpl.provideSurveyApiProvider.get(), singletonCImpl.provideAppDispatchersProvider.get()), singletonCImpl.appSettingsRepoProvider.get(), new SendSurveyInteractor(singletonCImpl.provideSurveyApiProvider.get()), singletonCImpl.context());
      instance.surveyAdapter = new SurveyAdapter();
      instance.analyticsHelper = new AnalyticsHelper();
      return instance;
    }

  }

  /**
   * One per created view model. It keeps that view model's SavedStateHandle, and its map says
   * which SwitchingProvider id builds each class.
   */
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
      // Each call builds a new map of plain providers, not wrapped in DoubleCheck, so each get
      // constructs a new view model. The ids run 0 to 18, then 30 for FreeBikesViewModel:
      // FreeBikesViewModel.class maps to id 30, which selects case 30 in get. A new entry needs an
      // id that has a matching case.
      return MapBuilder.<Class<?>, javax.inject.Provider<ViewModel>>newMapBuilder(20).put(ConfirmMailViewModel.class, ((Provider) new SwitchingProvider<ConfirmMailViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0))).put(EditPasswordViewModel.class, ((Provider) new SwitchingProvider<EditPasswordViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1))).put(EditPhoneNumberViewModel.class, ((Provider) new SwitchingProvider<EditPhoneNumberViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2))).put(FavoriteViewModel.class, ((Provider) new SwitchingProvider<FavoriteViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3))).put(HistoryViewModel.class, ((Provider) new SwitchingProvider<HistoryViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4))).put(LoyaltyCardViewModel.class, ((Provider) new SwitchingProvider<LoyaltyCardViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5))).put(MainMenuViewModel.class, ((Provider) new SwitchingProvider<MainMenuViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6))).put(MapSearchViewModel.class, ((Provider) new SwitchingProvider<MapSearchViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7))).put(OnboardingViewModel.class, ((Provider) new SwitchingProvider<OnboardingViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8))).put(OrderOverviewViewModel.class, ((Provider) new SwitchingProvider<OrderOverviewViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9))).put(PaymentPresenter.class, ((Provider) new SwitchingProvider<PaymentPresenter>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10))).put(PreviousRideViewModel.class, ((Provider) new SwitchingProvider<PreviousRideViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11))).put(ProfileViewModel.class, ((Provider) new SwitchingProvider<ProfileViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12))).put(SearchViewModel.class, ((Provider) new SwitchingProvider<SearchViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13))).put(SendVerificationCodeViewModel.class, ((Provider) new SwitchingProvider<SendVerificationCodeViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14))).put(StoreCardPresenter.class, ((Provider) new SwitchingProvider<StoreCardPresenter>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15))).put(TermsAndConditionsViewModel.class, ((Provider) new SwitchingProvider<TermsAndConditionsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16))).put(AddPhoneViewModel.class, ((Provider) new SwitchingProvider<AddPhoneViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17))).put(PaymentViewModel.class, ((Provider) new SwitchingProvider<PaymentViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18))).put(FreeBikesViewModel.class, ((Provider) new SwitchingProvider<FreeBikesViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30))).build();
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // No assisted view models, so the assisted map is empty.
      return Collections.emptyMap();
    }

    /**
     * Turns an id into a view-model constructor call; the component references let the cases reach
     * singleton, retained and view-model-level objects.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The ids here must match those in getHiltViewModelMap, since the switch is the only link
        // between a class and its constructor.
        switch (id) {
          case 0: // dk.ralledex.app.ui.onboarding.confirmmail.ConfirmMailViewModel
          return (T) new ConfirmMailViewModel(singletonCImpl.reSendMailVerificationInteractor(), activityRetainedCImpl.onboardingNavigatorProvider.get(), new UserRoleProvider(singletonCImpl.userRepositoryProvider.get()));

          case 1: // app.profile.screen.EditPasswordViewModel
          return (T) new EditPasswordViewModel(singletonCImpl.userRepositoryProvider.get(), new SignupEmailStore(singletonCImpl.sharedPreferences()), singletonCImpl.getUserProfileInteractor(), singletonCImpl.setUserPasswordInteractor(), singletonCImpl.resetPasswordInteractor(), singletonCImpl.context());

          case 2: // app.profile.screen.EditPhoneNumberViewModel
          return (T) new EditPhoneNumberViewModel(singletonCImpl.userRepositoryProvider.get(), singletonCImpl.verificationCodeInteractor(), singletonCImpl.validateVerificationCodeInteractor(), singletonCImpl.context());

          case 3: // app.config.FavoriteViewModel
          return (T) new FavoriteViewModel(singletonCImpl.userRepositoryProvider.get(), singletonCImpl.searchAddressRepositoryProvider.get(), singletonCImpl.savedAddressesRepositoryProvider.get(), new SaveAddressInteractor(singletonCImpl.provideUserApiProvider.get(), singletonCImpl.profileRepository(), singletonCImpl.getUserProfileInteractor(), singletonCImpl.provideAppDispatchersProvider.get()), singletonCImpl.shortCutInteractor());

          case 4: // ui.history.HistoryViewModel
          return (T) new HistoryViewModel(singletonCImpl.getOldJobsInteractor());

          case 5: // app.ui.loyaltycard.LoyaltyCardViewModel
          return (T) new LoyaltyCardViewModel(singletonCImpl.getLoyaltyProgramInteractor());

          case 6: // menu.MainMenuViewModel
          return (T) new MainMenuViewModel(singletonCImpl.userRepositoryProvider.get(), singletonCImpl.getUserProfileInteractor(), singletonCImpl.userBlockedStateProvider.get(), singletonCImpl.createUserProfileInteractor(), singletonCImpl.resetUserStateInteractor(), singletonCImpl.getAccessTokenInteractor(), singletonCImpl.getLoyaltyProgramInteractor(), new StartLoyaltyInteractor(singletonCImpl.provideUserApiProvider.get(), singletonCImpl.getUserProfileInteractor(), new AnalyticsHelper()), singletonCImpl.logoutInteractor());

          case 7: // app.ui.order.MapSearchViewModel
          return (T) new MapSearchViewModel(singletonCImpl.addressRepoProvider.get(), singletonCImpl.eTAViewModelProvider.get());

          case 8: // dk.ralledex.app.ui.onboarding.OnboardingViewModel
          // Gets this view model's own savedStateHandle and the retained OnboardingNavigator;
          // every other argument is either new or a cached singleton.
          return (T) new OnboardingViewModel(singletonCImpl.getAccessTokenInteractor(), singletonCImpl.reSendMailVerificationInteractor(), new UserApiDispatchers(singletonCImpl.provideUserApiProvider.get(), singletonCImpl.provideAppDispatchersProvider.get()), singletonCImpl.createUserProfileInteractor(), singletonCImpl.getUserProfileInteractor(), new GetUserRoleInteractor(singletonCImpl.provideUserApiProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.provideAppDispatchersProvider.get()), singletonCImpl.setUserPasswordInteractor(), activityRetainedCImpl.onboardingNavigatorProvider.get(), new CurrentUser(singletonCImpl.userRepositoryProvider.get()), singletonCImpl.resetPasswordInteractor(), singletonCImpl.logoutInteractor(), viewModelCImpl.savedStateHandle, new UserRoleProvider(singletonCImpl.userRepositoryProvider.get()), new SdkPreferences(singletonCImpl.context()), singletonCImpl.pushManagerProvider.get());

          case 9: // app.ui.order.OrderOverviewViewModel
          return (T) new OrderOverviewViewModel(singletonCImpl.vehiclesRepositoryProvider.get(), singletonCImpl.appSettingsRepoProvider.get(), singletonCImpl.bookingCreationManagerProvider.get(), singletonCImpl.paymentManagerProvider.get(), new FixedPriceInteractor(singletonCImpl.bookingCreationManagerProvider.get(), singletonCImpl.provideBookingApiProvider.get(), singletonCImpl.paymentManagerProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.voucherRepoProvider.get(), singletonCImpl.provideAppDispatchersProvider.get()), singletonCImpl.getLoyaltyProgramInteractor(), singletonCImpl.voucherRepoProvider.get(), singletonCImpl.context(), singletonCImpl.userRepositoryProvider.get());

          case 10: // app.payment.accounts.PaymentPresenter
          return (T) new PaymentPresenter(singletonCImpl.userRepositoryProvider.get(), singletonCImpl.voucherRepoProvider.get(), new CardsInteractor(singletonCImpl.providePaymentApiProvider.get(), singletonCImpl.cardRepoProvider.get(), singletonCImpl.userRepositoryProvider.get()), new DeleteCardInteractor(singletonCImpl.providePaymentApiProvider.get(), singletonCImpl.cardRepoProvider.get()), singletonCImpl.paymentConfigProvider(), singletonCImpl.paymentManagerProvider.get(), singletonCImpl.storeCardInteractor(), new LoginTaxaNuInteractor(singletonCImpl.provideUserApiProvider.get(), singletonCImpl.getUserProfileInteractor()), new RemoveTaxaNuUserInteractor(singletonCImpl.provideUserApiProvider.get(), singletonCImpl.getUserProfileInteractor()), new AnalyticsHelper(), singletonCImpl.bookingCreationManagerProvider.get(), new PaymentRegistrar(singletonCImpl.providePaymentApiProvider.get()));

          case 11: // ui.history.PreviousRideViewModel
          // Receives the view model's SavedStateHandle, through which it can read arguments passed
          // to its screen.
          return (T) new PreviousRideViewModel(singletonCImpl.getOldJobsInteractor(), viewModelCImpl.savedStateHandle);

          case 12: // app.profile.screen.ProfileViewModel
          return (T) new ProfileViewModel(singletonCImpl.userRepositoryProvider.get(), singletonCImpl.getUserProfileInteractor(), new UpdateProfileInteractor(singletonCImpl.profileRepository(), singletonCImpl.getUserProfileInteractor(), singletonCImpl.provideAppDispatchersProvider.get()), new DeleteUserInteractor(singletonCImpl.profileRepository(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.cardRepoProvider.get(), singletonCImpl.voucherRepoProvider.get(), singletonCImpl.jobsRepositoryProvider.get(), singletonCImpl.provideUserApiProvider.get(), new SignupNameStore2(singletonCImpl.sharedPreferences()), new TempSignupEmailStore(singletonCImpl.sharedPreferences()), new RestoreUserMailStore(singletonCImpl.sharedPreferences()), singletonCImpl.accessTokenManagerProvider.get()), new SignupEmailStore(singletonCImpl.sharedPreferences()), new SignupNameStore(singletonCImpl.sharedPreferences()), singletonCImpl.getAccessTokenInteractor(), singletonCImpl.reSendMailVerificationInteractor(), singletonCImpl.context());

          case 13: // app.ui.search.SearchViewModel
          return (T) new SearchViewModel(singletonCImpl.userRepositoryProvider.get(), singletonCImpl.searchAddressRepositoryProvider.get(), singletonCImpl.savedAddressesRepositoryProvider.get(), singletonCImpl.appSettingsRepoProvider.get());

          case 14: // verification.SendVerificationCodeViewModel
          return (T) new SendVerificationCodeViewModel(singletonCImpl.verificationCodeInteractor(), singletonCImpl.validateVerificationCodeInteractor(), activityRetainedCImpl.onboardingNavigatorProvider.get());

          case 15: // app.card.StoreCardPresenter
          return (T) new StoreCardPresenter(singletonCImpl.paymentConfigProvider(), singletonCImpl.storeCardInteractor(), activityRetainedCImpl.onboardingNavigatorProvider.get(), new AnalyticsHelper(), new PaymentRegistrar(singletonCImpl.providePaymentApiProvider.get()));

          case 16: // dk.ralledex.app.ui.onboarding.terms.TermsAndConditionsViewModel
          return (T) new TermsAndConditionsViewModel(new UpdateUserTermsVersionInteractor(singletonCImpl.provideUserApiProvider.get()), singletonCImpl.pushManagerProvider.get(), activityRetainedCImpl.onboardingNavigatorProvider.get(), singletonCImpl.getUserProfileInteractor(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.appSettingsRepoProvider.get());

          case 17: // app.onboarding.phone.AddPhoneViewModel
          return (T) new AddPhoneViewModel(singletonCImpl.verificationCodeInteractor(), activityRetainedCImpl.onboardingNavigatorProvider.get(), singletonCImpl.userRepositoryProvider.get());

          case 18: // app.ui.order.PaymentViewModel
          return (T) new PaymentViewModel(singletonCImpl.bookingCreationManagerProvider.get(), new CreateBookingInteractor(singletonCImpl.userRepositoryProvider.get(), singletonCImpl.bookingCreationManagerProvider.get(), singletonCImpl.bookingManagerProvider.get(), singletonCImpl.provideBookingApiProvider.get(), new CreatePaymentBookingDataInteractor(singletonCImpl.paymentManagerProvider.get(), singletonCImpl.providePaymentApiProvider.get(), singletonCImpl.stringHolderProvider.get(), singletonCImpl.paymentResponseHolderProvider.get()), singletonCImpl.paymentManagerProvider.get(), new AnalyticsHelper(), singletonCImpl.voucherRepoProvider.get(), new SignupNameStore(singletonCImpl.sharedPreferences()), singletonCImpl.provideCabStatusRepoProvider.get(), singletonCImpl.provideAppDispatchersProvider.get()), new GetNextOrderIdInteractor(singletonCImpl.providePaymentApiProvider.get(), singletonCImpl.paymentResponseHolderProvider.get(), singletonCImpl.provideAppDispatchersProvider.get()), singletonCImpl.getAccessTokenInteractor(), singletonCImpl.paymentManagerProvider.get(), singletonCImpl.stringHolderProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.savedAddressesRepositoryProvider.get(), singletonCImpl.voucherRepoProvider.get(), singletonCImpl.context());

          case 30: // app.ui.FreeBikesViewModel
          // The view model gets a new UpdateFreeBikeInteractor, but the BookingCreationManager is
          // the singleton, so addons set by startBooking are seen by every screen reading that
          // manager. The manager holds a separate interactor (singleton id 30); both call the same
          // BookingApi.
          return (T) new FreeBikesViewModel(new UpdateFreeBikeInteractor(singletonCImpl.provideBookingApiProvider.get()), singletonCImpl.bookingCreationManagerProvider.get());

          // An id with no case throws AssertionError carrying that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Outlives single activity instances. It caches the ActivityRetainedLifecycle and the
   * OnboardingNavigator, so activity components built under it share both.
   */
  private static final class ActivityRetainedCImpl implements ActivityRetainedComponent, GeneratedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private Provider<OnboardingNavigator> onboardingNavigatorProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());
      // DoubleCheck builds the navigator on the first get and returns that same instance
      // afterwards, for this retained component only.
      this.onboardingNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<OnboardingNavigator>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dk.ralledex.app.ui.onboarding.OnboardingNavigator
          // The navigator receives the process-lifetime scope, so work it launches there is not
          // tied to any activity.
          return (T) new OnboardingNavigator(singletonCImpl.provideLifetimeScopeProvider.get(), singletonCImpl.context());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Injects PushMessagingService. It reaches singleton objects only, as services have no activity
   * or retained component above them.
   */
  private static final class ServiceCImpl implements ServiceComponent, GeneratedComponent,
      PushMessagingServiceInjector {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void inject(BasePushMessagingService service) {
      // Assumes the service is a PushMessagingService; any other BasePushMessagingService subclass
      // throws ClassCastException here.
      PushMessagingService instance = (PushMessagingService) service;
      instance.pushManager = singletonCImpl.pushManagerProvider.get();
      instance.userManager = singletonCImpl.profileRepository();
      instance.activityLifeCycleHandler = singletonCImpl.activityLifecycleHandlerProvider.get();
      instance.bookingManager = singletonCImpl.bookingManagerProvider.get();
      instance.jobsRepository = singletonCImpl.jobsRepositoryProvider.get();
      // A new CustomPushInteractor is built for each injected service, over the shared user
      // repository.
      instance.messageHandler = new CustomPushInteractor(singletonCImpl.getUserProfileInteractor(), singletonCImpl.userRepositoryProvider.get());
    }

  }

  /**
   * The root of the graph. Each module instance lives as long as the component, and each field
   * ending in Provider is a cached singleton created in initialize. The private methods build
   * their objects anew on every call, apart from debugManager, which is kept after its first call.
   */
  private static final class SingletonCImpl implements GeneratedComponent, App_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    private final ApplicationContextModule applicationContextModule;

    /**
     * The module instances are created once here and passed to every module factory call, so all
     * provisions that go through a module share its fields.
     */
    private final CreateBookingModule createBookingModule = new CreateBookingModule();

    private final DataModule dataModule = new DataModule();

    private final DestinationModule destinationModule = new DestinationModule();

    private final HistoryModule historyModule = new HistoryModule();

    private final LoyaltyModule loyaltyModule = new LoyaltyModule();

    private final NetModule netModule = new NetModule();

    private final PaymentModule paymentModule = new PaymentModule();

    private final ReceiptModule receiptModule = new ReceiptModule();

    private final PermissionModule permissionModule = new PermissionModule();

    private final RequestModule requestModule = new RequestModule();

    private final SigninModule signinModule = new SigninModule();

    private final UserModule userModule = new UserModule();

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

    private Provider<UserManagerV2> userManagerV2Provider;

    private Provider<AccessTokenManager> accessTokenManagerProvider;

    private Provider<OkHttpClient> provideV3HttpClientProvider;

    private Provider<Retrofit> provideV3RetrofitProvider;

    private Provider<UserApi> provideUserApiProvider;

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

    private Provider<JobsRepository> jobsRepositoryProvider;

    private Provider<BookingManager> bookingManagerProvider;

    private Provider<BookingCreationManager> bookingCreationManagerProvider;

    private Provider<VoucherRepo> voucherRepoProvider;

    private Provider<PaymentManager> paymentManagerProvider;

    private Provider<LocationTracker> locationTrackerProvider;

    private Provider<LocationViewModel> locationViewModelProvider;

    private Provider<AddressRepo> addressRepoProvider;

    private Provider<SearchAddressRepository> searchAddressRepositoryProvider;

    private Provider<ETAViewModel> eTAViewModelProvider;

    private Provider<PushManager> pushManagerProvider;

    private Provider<StringHolder> stringHolderProvider;

    private Provider<PaymentResponseHolder> paymentResponseHolderProvider;

    private Provider<InstantJobsRepository> instantJobsRepositoryProvider;

    private Provider<InstantJobManager> instantJobManagerProvider;

    private Provider<RegisterDeviceTokenRequest> createRegisterDeviceTokenRequestProvider;

    private Provider<NewsTickerViewModel> newsTickerViewModelProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);
    }

    /**
     * Called afresh each time; it passes the application context from applicationContextModule
     * through AppModule's provider.
     */
    private Context context() {
      return AppModule_ProvideContextFactory.provideContext(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private App app() {
      return AppModule_ProvideAppFactory.provideApp(context());
    }

    private SharedPreferences sharedPreferences() {
      // Called afresh each time, but every store, repository and manager built from it reads the
      // preferences returned by the DataModule provider for this App.
      return DataModule_ProvideSharedPreferences$app_productionGmsApkReleaseFactory.provideSharedPreferences$app_productionGmsApkRelease(dataModule, app());
    }

    private OkHttpClient.Builder builder() {
      // Each caller asks for its own builder, once each for the clients at ids 8, 10 and 14,
      // before each client is configured.
      return NetModule_ProvideCleanHttpClientBuilder$app_productionGmsApkReleaseFactory.provideCleanHttpClientBuilder$app_productionGmsApkRelease(netModule, NetModule_ProvideLoggingInterceptor$app_productionGmsApkReleaseFactory.provideLoggingInterceptor$app_productionGmsApkRelease(netModule), NetModule_ProvideChuck$app_productionGmsApkReleaseFactory.provideChuck$app_productionGmsApkRelease(netModule, context()));
    }

    private Converter.Factory converterFactory() {
      // A new converter factory for each Retrofit (ids 10 and 15); both wrap the same singleton
      // Moshi and a new DateFormatConverterFactory.
      return NetV3Module_ConverterFactoryFactory.converterFactory(provideMoshiProvider.get(), new DateFormatConverterFactory(NetV3Module_ProvideDateFormatFactory.provideDateFormat()));
    }

    private UserBlocked userBlocked() {
      // A new handler on each call, built over the singleton ActivityLifecycleHandler;
      // GetUserProfileInteractor, AccessTokenManager and TokenAuthenticator each get one.
      return NetV3Module_ProvideUserBlockedFactory.provideUserBlocked(activityLifecycleHandlerProvider.get(), context());
    }

    private ProfileRepository profileRepository() {
      // Goes through UserModule on each call, handing it the singleton UserManagerV2.
      return UserModule_ProvideUserManager$app_productionGmsApkReleaseFactory.provideUserManager$app_productionGmsApkRelease(userModule, userManagerV2Provider.get());
    }

    private AppStartInteractor appStartInteractor() {
      // Both CommonUserSettingsInteractor and MigrateV2Interactor are built anew here;
      // MigrateV2Interactor gets the reflective Moshi (id 5) and the process-lifetime scope.
      return new AppStartInteractor(new CommonUserSettingsInteractor(provideUserApiProvider.get(), appSettingsRepoProvider.get(), provideAppDispatchersProvider.get()), new ClearSessionInteractor(profileRepository()), new CloudUserMigration(sharedPreferences(), profileRepository(), userRepositoryProvider.get(), new SignupNameStore2(sharedPreferences())), new MigrateV2Interactor(sharedPreferences(), userRepositoryProvider.get(), provideAppDispatchersProvider.get(), provideReflectMoshiProvider.get(), provideLifetimeScopeProvider.get()), accessTokenManagerProvider.get());
    }

    private CancelBookingInteractor cancelBookingInteractor() {
      return new CancelBookingInteractor(jobsRepositoryProvider.get(), provideBookingApiProvider.get(), provideAppDispatchersProvider.get());
    }

    private BookingPresenter bookingPresenter() {
      // The lambda runs the RequestModule factory each time it is invoked, so every message-driver
      // request reads the profile repository at that moment instead of when the presenter was
      // built.
      return new BookingPresenter(bookingManagerProvider.get(), provideVehicleApiProvider.get(), () -> RequestModule_CreateMessageDriverRequestFactory.createMessageDriverRequest(requestModule, profileRepository()), new AnalyticsHelper(), voucherRepoProvider.get(), cancelBookingInteractor(), paymentManagerProvider.get(), newsTickerViewModelProvider.get(), context());
    }

    private DebugManager debugManager;

    private DebugManager debugManager() {
      // Built on the first call and kept in the field, so GetOldJobsInteractor,
      // GetFullJobInteractor, GetUnratedJobInteractor and the debug presenter share one
      // DebugManager; the field is checked without a lock.
      if (debugManager == null) debugManager = new DebugManager(sharedPreferences());
      return debugManager;
    }

    private GetOldJobsInteractor getOldJobsInteractor() {
      return new GetOldJobsInteractor(provideBookingApiProvider.get(), debugManager());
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
      // Each call builds a full chain: a UserTaxaNuProfileInteractor, a userBlocked() handler and
      // a GetVehiclesAndEtaInteractor, over the cached repositories and APIs.
      return new GetUserProfileInteractor(userRepositoryProvider.get(), provideUserApiProvider.get(), provideAppDispatchersProvider.get(), new UserTaxaNuProfileInteractor(provideUserApiProvider.get(), provideAppDispatchersProvider.get()), userBlocked(), profileRepository(), getVehiclesAndEtaInteractor(), accessTokenManagerProvider.get());
    }

    private GetAppSettingsInteractor getAppSettingsInteractor() {
      return new GetAppSettingsInteractor(userRepositoryProvider.get(), new CommonUserSettingsInteractor(provideUserApiProvider.get(), appSettingsRepoProvider.get(), provideAppDispatchersProvider.get()));
    }

    private ResetUserStateInteractor resetUserStateInteractor() {
      return new ResetUserStateInteractor(userBlockedStateProvider.get(), new TempSignupEmailStore(sharedPreferences()), new RestoreUserMailStore(sharedPreferences()));
    }

    private SaveNameInteractor saveNameInteractor() {
      // Builds a second GetUserProfileInteractor of its own, besides any the caller holds.
      return new SaveNameInteractor(provideBackendServiceProvider.get(), profileRepository(), userRepositoryProvider.get(), savedAddressesRepositoryProvider.get(), getUserProfileInteractor());
    }

    private CreateUserProfileInteractor createUserProfileInteractor() {
      // One call builds three GetUserProfileInteractors: one passed directly, one inside
      // saveNameInteractor(), one inside getAppSettingsInteractor's chain? No, only two: one
      // direct and one inside saveNameInteractor(). Each of those builds its own
      // GetVehiclesAndEtaInteractor, and one more is passed directly, giving three in total, all
      // over the same cached repositories.
      return new CreateUserProfileInteractor(provideUserApiProvider.get(), provideBackendServiceProvider.get(), profileRepository(), userRepositoryProvider.get(), savedAddressesRepositoryProvider.get(), getUserProfileInteractor(), saveNameInteractor(), getAppSettingsInteractor(), new AnalyticsHelper(), getVehiclesAndEtaInteractor(), getAccessTokenInteractor(), provideAppDispatchersProvider.get());
    }

    private LogoutInteractor logoutInteractor() {
      return new LogoutInteractor(profileRepository(), userRepositoryProvider.get(), cardRepoProvider.get(), voucherRepoProvider.get());
    }

    private ReSendMailVerificationInteractor reSendMailVerificationInteractor() {
      return new ReSendMailVerificationInteractor(provideUserApiProvider.get(), userRepositoryProvider.get(), new RestoreUserMailReader(sharedPreferences()), new SignupEmailStore(sharedPreferences()), provideAppDispatchersProvider.get());
    }

    private VerificationCodeInteractor verificationCodeInteractor() {
      return new VerificationCodeInteractor(provideUserApiProvider.get());
    }

    private ValidateVerificationCodeInteractor validateVerificationCodeInteractor() {
      return new ValidateVerificationCodeInteractor(provideUserApiProvider.get(), profileRepository(), provideAppDispatchersProvider.get());
    }

    private ResetPasswordInteractor resetPasswordInteractor() {
      return new ResetPasswordInteractor(provideUserApiProvider.get(), userRepositoryProvider.get(), provideAppDispatchersProvider.get());
    }

    private SetUserPasswordInteractor setUserPasswordInteractor() {
      return new SetUserPasswordInteractor(provideUserApiProvider.get(), userRepositoryProvider.get(), provideAppDispatchersProvider.get());
    }

    private PaymentConfigProvider paymentConfigProvider() {
      return new PaymentConfigProvider(appSettingsRepoProvider.get());
    }

    private StoreCardInteractor storeCardInteractor() {
      return new StoreCardInteractor(providePaymentApiProvider.get(), cardRepoProvider.get(), provideAppDispatchersProvider.get());
    }

    private LoginStateChecker loginStateChecker() {
      return new LoginStateChecker(accessTokenManagerProvider.get());
    }

    private PermissionChecker permissionChecker() {
      // The PermissionModule factory named provideAddonsText returns the PermissionChecker, built
      // from the context on each call.
      return PermissionModule_ProvideAddonsText$app_productionGmsApkReleaseFactory.provideAddonsText$app_productionGmsApkRelease(permissionModule, context());
    }

    private ShortCutInteractor shortCutInteractor() {
      return DestinationModule_ProvideShortCutInteractor$app_productionGmsApkReleaseFactory.provideShortCutInteractor$app_productionGmsApkRelease(destinationModule, savedAddressesRepositoryProvider.get(), app());
    }

    /**
     * Only assigns providers: no get runs here, so the assignment order does not affect the build
     * order. Objects are built lazily, on the first get, in whatever order their dependencies are
     * asked for.
     */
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
      this.jobsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<JobsRepository>(singletonCImpl, 28));
      this.bookingManagerProvider = DoubleCheck.provider(new SwitchingProvider<BookingManager>(singletonCImpl, 29));
      this.bookingCreationManagerProvider = DoubleCheck.provider(new SwitchingProvider<BookingCreationManager>(singletonCImpl, 30));
      this.voucherRepoProvider = DoubleCheck.provider(new SwitchingProvider<VoucherRepo>(singletonCImpl, 31));
      this.paymentManagerProvider = DoubleCheck.provider(new SwitchingProvider<PaymentManager>(singletonCImpl, 32));
      this.locationTrackerProvider = DoubleCheck.provider(new SwitchingProvider<LocationTracker>(singletonCImpl, 33));
      this.locationViewModelProvider = DoubleCheck.provider(new SwitchingProvider<LocationViewModel>(singletonCImpl, 34));
      this.addressRepoProvider = DoubleCheck.provider(new SwitchingProvider<AddressRepo>(singletonCImpl, 35));
      this.searchAddressRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SearchAddressRepository>(singletonCImpl, 36));
      this.eTAViewModelProvider = DoubleCheck.provider(new SwitchingProvider<ETAViewModel>(singletonCImpl, 37));
      this.pushManagerProvider = DoubleCheck.provider(new SwitchingProvider<PushManager>(singletonCImpl, 38));
      this.stringHolderProvider = DoubleCheck.provider(new SwitchingProvider<StringHolder>(singletonCImpl, 39));
      this.instantJobsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<InstantJobsRepository>(singletonCImpl, 40));
      this.instantJobManagerProvider = DoubleCheck.provider(new SwitchingProvider<InstantJobManager>(singletonCImpl, 41));
      // Not wrapped in DoubleCheck, so each get builds a new RegisterDeviceTokenRequest from the
      // profile repository as it stands at that moment.
      this.createRegisterDeviceTokenRequestProvider = new SwitchingProvider<RegisterDeviceTokenRequest>(singletonCImpl, 42);
      this.newsTickerViewModelProvider = DoubleCheck.provider(new SwitchingProvider<NewsTickerViewModel>(singletonCImpl, 43));
      // Assigned last although its field is declared earlier; initialization only sets up
      // providers, so the position does not matter.
      this.paymentResponseHolderProvider = DoubleCheck.provider(new SwitchingProvider<PaymentResponseHolder>(singletonCImpl, 44));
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
      // Each call gives a new builder, and so a new retained component once built.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    private App injectApp2(App instance) {
      // The same ActivityLifecycleHandler that LocationTracker, userBlocked() and
      // PushMessagingService receive, so all of them see one record of activity lifecycle events.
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
        // These ids must match those given in initialize; each case names the type it builds.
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
          // This client carries the ErrorResponseInterceptor and backs BackendService (id 9); the
          // authentication Retrofit at id 10 builds its client from builder() alone.
          return (T) NetModule_ProvideHttpClient$app_productionGmsApkReleaseFactory.provideHttpClient$app_productionGmsApkRelease(singletonCImpl.netModule, singletonCImpl.builder(), new ErrorResponseInterceptor(singletonCImpl.userRepositoryProvider.get(), new RestoreGuidStore(singletonCImpl.sharedPreferences()), singletonCImpl.userBlockedStateProvider.get()));

          case 9: // dk.taltaren.sdk.api.backend.BackendService
          return (T) NetModule_ProvideBackendService$app_productionGmsApkReleaseFactory.provideBackendService$app_productionGmsApkRelease(singletonCImpl.netModule, singletonCImpl.provideHttpClientProvider.get(), singletonCImpl.providesGsonProvider.get());

          case 10: // @Authentication retrofit2.Retrofit
          // Deliberately left without the AuthInterceptor and TokenAuthenticator: those need
          // AccessTokenManager, which needs AuthApi from this Retrofit, so sharing the v3 client
          // here would make the graph depend on itself.
          return (T) NetV3Module_ProvideAuthenticationRetrofitFactory.provideAuthenticationRetrofit(singletonCImpl.converterFactory(), singletonCImpl.builder(), NetV3Module_ProvideV3BaseUrlFactory.provideV3BaseUrl());

          case 11: // dk.taltaren.sdk.api.v3.apis.AuthApi
          return (T) NetV3Module_ProvideAuthClientFactory.provideAuthClient(singletonCImpl.provideAuthenticationRetrofitProvider.get());

          case 12: // app.auth.UserManagerV2
          // Gets the UserApi provider, not a UserApi. Building UserApi needs the v3 Retrofit (15),
          // then the v3 client (14), then AccessTokenManager (13), then profileRepository(), which
          // needs this UserManagerV2, so UserManagerV2 can only ask for UserApi later, after it
          // exists.
          return (T) new UserManagerV2(singletonCImpl.provideReflectMoshiProvider.get(), singletonCImpl.context(), singletonCImpl.provideUserApiProvider, singletonCImpl.provideAppDispatchersProvider.get());

          case 13: // app.auth.AccessTokenManager
          // Uses AuthApi from the unauthenticated Retrofit together with the profile repository
          // and the user-blocked handler; the v3 client's interceptor and authenticator are both
          // built over this one manager.
          return (T) new AccessTokenManager(singletonCImpl.provideAuthClientProvider.get(), singletonCImpl.profileRepository(), singletonCImpl.provideAppDispatchersProvider.get(), singletonCImpl.sharedPreferences(), singletonCImpl.provideMoshiProvider.get(), singletonCImpl.userBlocked(), AppModule_ProvideClientCredentialsFactory.provideClientCredentials());

          case 14: // @ApiVersion3Qualifier okhttp3.OkHttpClient
          // Every v3 request goes through AuthInterceptor and the Accept-Language interceptor, and
          // TokenAuthenticator is consulted when the server refuses one; all three are built over
          // the same AccessTokenManager.
          return (T) NetV3Module_ProvideV3HttpClient$app_productionGmsApkReleaseFactory.provideV3HttpClient$app_productionGmsApkRelease(singletonCImpl.builder(), new AuthInterceptor(singletonCImpl.accessTokenManagerProvider.get()), new TokenAuthenticator(singletonCImpl.accessTokenManagerProvider.get(), singletonCImpl.userBlocked()), new AcceptLanguageHeaderInterceptor());

          case 15: // @ApiVersion3Qualifier retrofit2.Retrofit
          // Shared by the six APIs at ids 16 to 21 and by the instant vehicle API built in
          // FragmentCImpl, so all of them use the authenticated v3 client.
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
          // The DataModule factory named provideCabStatusRepo supplies the JobPositionRepo
          // singleton.
          return (T) DataModule_ProvideCabStatusRepo$app_productionGmsApkReleaseFactory.provideCabStatusRepo$app_productionGmsApkRelease(singletonCImpl.dataModule);

          case 27: // app.repository2.CardRepo
          return (T) new CardRepo();

          case 28: // app.repository2.JobsRepository
          return (T) new JobsRepository(singletonCImpl.provideBookingApiProvider.get(), singletonCImpl.sharedPreferences());

          case 29: // booking.BookingManager
          return (T) new BookingManager(singletonCImpl.jobsRepositoryProvider.get(), singletonCImpl.provideCabStatusRepoProvider.get(), singletonCImpl.provideLifetimeScopeProvider.get(), singletonCImpl.provideAppDispatchersProvider.get());

          case 30: // booking.BookingCreationManager
          // The manager keeps its own UpdateFreeBikeInteractor over the singleton BookingApi,
          // separate from the one case 30 of the view-model switch creates.
          return (T) new BookingCreationManager(singletonCImpl.providesGsonProvider.get(), singletonCImpl.sharedPreferences(), new UpdateFreeBikeInteractor(singletonCImpl.provideBookingApiProvider.get()));

          case 31: // app.repository2.VoucherRepo
          // VoucherRepo gets the singleton BookingCreationManager, so asking for vouchers first
          // triggers id 30 if it has not been built yet.
          return (T) new VoucherRepo(singletonCImpl.provideBookingApiProvider.get(), singletonCImpl.bookingCreationManagerProvider.get(), singletonCImpl.providesGsonProvider.get());

          case 32: // app.auth.PaymentManager
          return (T) new PaymentManager(singletonCImpl.providesGsonProvider.get(), singletonCImpl.sharedPreferences(), singletonCImpl.userRepositoryProvider.get());

          case 33: // app.auth.LocationTracker
          return (T) new LocationTracker(singletonCImpl.context(), singletonCImpl.activityLifecycleHandlerProvider.get());

          case 34: // app.location.LocationViewModel
          return (T) new LocationViewModel(singletonCImpl.locationTrackerProvider.get());

          case 35: // app.repository2.AddressRepo
          return (T) new AddressRepo(singletonCImpl.provideAddressApiProvider.get(), singletonCImpl.locationTrackerProvider.get(), singletonCImpl.provideAppDispatchersProvider.get());

          case 36: // app.repository.SearchAddressRepository
          return (T) new SearchAddressRepository(singletonCImpl.provideAddressApiProvider.get(), singletonCImpl.provideAppDispatchersProvider.get());

          case 37: // app.ui.viewmodels.ETAViewModel
          return (T) new ETAViewModel(singletonCImpl.locationViewModelProvider.get(), singletonCImpl.etaRepoProvider.get(), singletonCImpl.getVehiclesAndEtaInteractor(), singletonCImpl.provideLifetimeScopeProvider.get());

          case 38: // app.auth.PushManager
          // Gets the undecorated provider from id 42, so each device-token request PushManager
          // takes is built fresh.
          return (T) new PushManager(singletonCImpl.context(), singletonCImpl.provideUserApiProvider.get(), singletonCImpl.createRegisterDeviceTokenRequestProvider);

          case 39: // app.payment2.StringHolder
          return (T) new StringHolder();

          case 40: // app.repository.InstantJobsRepository
          return (T) new InstantJobsRepository(singletonCImpl.provideBookingApiProvider.get(), singletonCImpl.sharedPreferences());

          case 41: // booking.InstantJobManager
          return (T) new InstantJobManager(singletonCImpl.instantJobsRepositoryProvider.get(), singletonCImpl.provideLifetimeScopeProvider.get(), singletonCImpl.provideAppDispatchersProvider.get());

          case 42: // dk.taltaren.sdk.api.v1.requestmodels.RegisterDeviceTokenRequest
          return (T) RequestModule_CreateRegisterDeviceTokenRequestFactory.createRegisterDeviceTokenRequest(singletonCImpl.requestModule, singletonCImpl.profileRepository());

          case 43: // app.ui.viewmodels.NewsTickerViewModel, one for the screens that share its state
          // Built on first use from its own NewsRepository over the AddressApi, then shared; its
          // coroutines run in the process-lifetime scope.
          return (T) new NewsTickerViewModel(new NewsRepository(singletonCImpl.provideAddressApiProvider.get(), singletonCImpl.provideAppDispatchersProvider.get()), singletonCImpl.locationTrackerProvider.get(), singletonCImpl.bookingCreationManagerProvider.get(), singletonCImpl.provideAppDispatchersProvider.get(), singletonCImpl.provideLifetimeScopeProvider.get());

          case 44: // app.payment2.PaymentResponseHolder, shared by the order-id fetch and the booking's payment data
          return (T) new PaymentResponseHolder();

          // An id with no case throws AssertionError carrying that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
