package dk.ralledex.app.ui.scanner;

import V4.g_2;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base activity that injects the members of {@link BarcodeCaptureActivity}.
 */
abstract class BaseBarcodeCaptureActivity extends AppCompatActivity implements
        Y4.c_2 {
    /** The lazy component manager. */
    private volatile V4.a_2 activityComponentManager;
    /** The lock for the lazy component manager. */
    private final Object componentManagerLock = new Object();
    /** The saved state handle holder. */
    private g_2 activityRetainedHandle;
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
        W2(new g.b_2() {
            @Override
            public void a(Context context) {
                // May fire more than once; injectOnce keeps the injection to a single run.
                injectOnce();
            }
        });
    }

    private void inject() {
        // When the application is not a Y4.b_2, no handle is obtained, and onDestroy's null check
        // covers that.
        if (getApplication() instanceof Y4.b_2) {
            activityRetainedHandle = getActivityComponentManager().b();
            if (activityRetainedHandle.b()) {
                activityRetainedHandle.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Returns the component manager, creating it lazily on first use.
     */
    public final V4.a_2 getActivityComponentManager() {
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
    protected V4.a_2 createActivityComponentManager() {
        return new V4.a_2(this);
    }

    /**
     * Injects the activity's members once.
     */
    protected void injectOnce() {
        if (!injected) {
            // Set before injection, so a repeated or nested call is a no-op.
            injected = true;
            ((BarcodeCaptureActivityInjector) l0()).injectMembers((BarcodeCaptureActivity) Y4.e_2.a(this));
        }
    }

    /** Returns the view model factory wrapping super's default factory. */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return U4.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /** Returns the generated component. */
    @Override
    public final Object l0() {
        return getActivityComponentManager().l0();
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
            activityRetainedHandle.a();
        }
    }
}
