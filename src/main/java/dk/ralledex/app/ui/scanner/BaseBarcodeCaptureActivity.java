package dk.ralledex.app.ui.scanner;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base activity that injects the members of {@link BarcodeCaptureActivity}.
 */
abstract class BaseBarcodeCaptureActivity extends AppCompatActivity implements
        GeneratedComponentManager {
    /** The lazy component manager. */
    private volatile ActivityComponentManager activityComponentManager;
    /** The lock for the lazy component manager. */
    private final Object componentManagerLock = new Object();
    /** The saved state handle holder. */
    private SavedStateHandleHolder activityRetainedHandle;
    /** Whether injection has happened or not. */
    private boolean injected = false;

    /** Creates a BaseBarcodeCaptureActivity. */
    BaseBarcodeCaptureActivity() {
        super();
        // Registers the injection callback while the activity is being constructed.
        setupInjection();
    }

    /** Sets up the injection callback. */
    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // May fire more than once; injectOnce keeps the injection to a single run.
                injectOnce();
            }
        });
    }

    private void inject() {
        // When the application is not a GeneratedComponentManager, no handle is obtained, and onDestroy's null check
        // covers that.
        if (getApplication() instanceof GeneratedComponentManager) {
            activityRetainedHandle = getActivityComponentManager().getSavedStateHandleHolder();
            if (activityRetainedHandle.isInvalid()) {
                activityRetainedHandle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Returns the component manager, creating it lazily on first use.
     */
    public final ActivityComponentManager getActivityComponentManager() {
        // Checking first without the lock, then again with it, creates the manager exactly once
        // and avoids locking on later calls.
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createActivityComponentManager();
                }
            }
        }
        return activityComponentManager;
    }

    /**
     * Creates the component manager when it is requested for the first time.
     */
    protected ActivityComponentManager createActivityComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Injects the activity's members once.
     */
    protected void injectOnce() {
        if (!injected) {
            // Set before injection, so a repeated or nested call is a no-op.
            injected = true;
            ((BarcodeCaptureActivityInjector) generatedComponent()).injectMembers((BarcodeCaptureActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    /** Returns the view model factory wrapping super's default factory. */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** Returns the generated component. */
    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    /** Sets up the saved state handle holder when the activity is created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject();
    }

    /** Releases the saved state handle holder. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activityRetainedHandle != null) {
            // Released only if inject assigned it during onCreate.
            activityRetainedHandle.clear();
        }
    }
}
