package dk.ralledex.app.ui.receipt;

import V4.g_2;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base activity that injects the members of {@link ReceiptActivity}.
 */
public abstract class BaseReceiptActivity extends AppCompatActivity implements
        Y4.c_2 {
    /** The lazy component manager. */
    private volatile V4.a_2 activityComponentManager;
    /** The lock for the lazy component manager. */
    private final Object componentManagerLock = new Object();
    /** The saved state handle holder. */
    private g_2 activityRetainedHandle;
    /** Whether injection has happened or not. */
    private boolean injected = false;

    /** Creates a BaseReceiptActivity. */
    BaseReceiptActivity() {
        // Registers the injection callback before any lifecycle method runs.
        super();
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
        // For any other application type, activityRetainedHandle is left null and onDestroy skips
        // releasing it.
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
        // The volatile read avoids locking once the manager exists, and the re-check under the
        // lock ensures only one manager is ever created.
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
            // Marked before injectMembers runs, so a nested call from inside the injection returns
            // without injecting again.
            injected = true;
            ((ReceiptActivityInjector) l0()).injectMembers((ReceiptActivity) Y4.e_2.a(this));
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject();
    }

    /** Releases the saved state handle holder. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where inject returned without assigning the handle.
        if (activityRetainedHandle != null) {
            activityRetainedHandle.a();
        }
    }
}
