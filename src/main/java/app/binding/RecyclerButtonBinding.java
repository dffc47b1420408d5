/*
 * Binds a LinearLayout root containing a FrameLayout, a RecyclerView and a Button and exposes each
 * as a field. Both inflate overloads inflate one layout resource and pass the root to bind. The
 * three-argument overload may also add the root to a parent. bind looks the three children up in
 * field order and constructs the binding only when all are found. Otherwise it throws a
 * NullPointerException carrying the missing view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class RecyclerButtonBinding {

    private final LinearLayout rootView;

    public final FrameLayout frameLayout;

    /**
     * The list view found under the root; it holds no adapter or layout manager set by this
     * binding, and setting those is up to the caller.
     */
    public final RecyclerView recyclerView;

    public final Button button;

    private RecyclerButtonBinding(LinearLayout rootView, FrameLayout frameLayout,
                                  RecyclerView recyclerView, Button button) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
        this.button = button;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument call with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerButtonBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates without attaching; when attachToParent is true the root is added afterwards, so
        // parent must not be null in that case.
        View root = inflater.inflate(2131558441, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerButtonBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below.
        int id;
        // Each lookup replaces id before searching, so the error always names the view whose
        // search just failed.
        missingId:
        {
            id = 2131362787;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = 2131362788;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131362789;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // The root cast to LinearLayout runs only once all three children were found.
            return new RecyclerButtonBinding((LinearLayout) rootView, frameLayout, recyclerView,
                    button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
