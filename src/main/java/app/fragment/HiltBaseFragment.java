package app.fragment;

import V4.f_2;

import Y4.c_2;
import Y4.d_2;
import Y4.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui2.BaseFragment;

/**
 * Base fragment that injects itself through its component manager and wraps
 * its context and layout inflater with the component's context.
 */
public abstract class HiltBaseFragment extends BaseFragment
        implements c_2 {
    /**
     * Volatile so the unlocked first check in getComponentManager sees a fully built manager once
     * another thread has set it.
     */
    private volatile f_2 componentManager;
    private final Object componentManagerLock = new Object();

    private ContextWrapper contextWrapper;

    private boolean disableGetContextFix;

    private boolean injected = false;

    @Override
    public Context getContext() {
        // With no base context this returns null, unless the flag read when the wrapper was built
        // turns this check off.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    private void initializeContext() {
        // The wrapper is built once per instance, and later attaches reuse it.
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            disableGetContextFix = R4.a_2.a(super.getContext());
        }
    }

    /**
     * Called at most once per instance, from inside the lock in getComponentManager.
     */
    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void inject() {
        // Both onAttach overloads call this, so the flag keeps injection to a single run.
        if (!injected) {
            injected = true;
            ((FragmentInjector) l0()).injectFragment(e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return U4.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object l0() {
        return getComponentManager().l0();
    }

    /**
     * Lazily creates the component manager, using double-checked locking.
     */
    public final f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // The condition holds on the first attach, with no wrapper yet, or on a re-attach to the
        // same activity.
        d_2.c(wrapper == null || f_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The context is wrapped before injection runs.
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext returns a new inflater, so the one from super stays unchanged.
        return layoutInflater.cloneInContext(
                f_2.c(layoutInflater, this));
    }
}
