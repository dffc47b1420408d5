/*
 * Binds a FrameLayout root holding a TabLayout and a ViewPager and exposes them as fields. The
 * root also serves as the public frameLayout. inflate builds the layout, optionally attaches it to
 * parent and passes the root to bind. bind takes the frame from the root without a lookup, then
 * finds the tab layout and the pager by id. A missing id makes bind throw with that id's resource
 * name. Connecting the tabs to the pager is left to callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding {

    private final FrameLayout rootView;

    /**
     * The same object as getRoot's view, since bind takes it from the root rather than searching.
     */
    public final FrameLayout frameLayout;

    public final TabLayout tabLayout;

    public final ViewPager viewPager;

    private TabPagerBinding(
            FrameLayout rootView,
            FrameLayout frameLayout,
            TabLayout tabLayout,
            ViewPager viewPager
    ) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabPagerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated without attaching so parent can supply layout params; addView below runs only
        // on request and needs a non-null parent.
        View root = inflater.inflate(2131558439, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below.
        int id;
        missingId:
        {
            // This cast precedes every lookup, so a root that is not a FrameLayout fails before
            // any id is checked.
            FrameLayout frameLayout = (FrameLayout) rootView;

            id = 2131362588;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = 2131362589;
            // Found only if the tab layout was found first; a missing pager alone is reported
            // under its own id.
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // frameLayout is passed as both the root and the public field.
            return new TabPagerBinding(frameLayout, frameLayout, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
