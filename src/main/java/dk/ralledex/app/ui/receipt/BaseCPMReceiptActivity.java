package dk.ralledex.app.ui.receipt;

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
 * Base activity that injects the members of {@link CPMReceiptActivity}.
 */
public abstract class BaseCPMReceiptActivity extends AppCompatActivity implements
        GeneratedComponentManager {
    /** The lazy component manager. */
    private volatile ActivityComponentManager activityComponentManager;
    /** The lock for the lazy component manager. */
    private final Object componentManagerLock = new Object();
    /** The saved state handle holder. */
    private SavedStateHandleHolder activityRetainedHandle;
    /** Whether injection has happened or not. */
    private boolean injected = false;

    /** Creates a BaseCPMReceiptActivity. */
    BaseCPMReceiptActivity() {
        super();
        // The callback registered here is the only path to injectOnce shown in this class.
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
        // When the application is not a GeneratedComponentManager, activityRetainedHandle stays null, and onDestroy
        // checks for that.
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
        // Double-checked locking: the volatile field makes a manager created on one thread visible
        // to others, and the second null check inside the lock stops two threads from each
        // creating one.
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
            // Set before injecting, so a reentrant call during injectMembers cannot inject twice.
            injected = true;
            ((CPMReceiptActivityInjector) generatedComponent()).injectMembers((CPMReceiptActivity) UnsafeCasts.unsafeCast(this));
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject();
    }

    /** Releases the saved state handle holder. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if inject never assigned it, for example when the application is not a GeneratedComponentManager.
        if (activityRetainedHandle != null) {
            activityRetainedHandle.clear();
        }
    }
}
