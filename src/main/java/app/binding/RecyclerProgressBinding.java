/*
 * Binds a LinearLayout root that holds a FrameLayout, a ProgressBar and a RecyclerView, exposing
 * each as a field. inflate produces the hierarchy from a layout resource and forwards its root to
 * bind. bind resolves the frame, then the progress bar, then the list. It returns the binding only
 * when all three are present and otherwise throws with the resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class RecyclerProgressBinding {

    private final LinearLayout rootView;

    public final FrameLayout frameLayout;

    /**
     * Looked up second in bind; if the frame is missing, this view is never searched for.
     */
    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    private RecyclerProgressBinding(
            LinearLayout rootView,
            FrameLayout frameLayout,
            ProgressBar progressBar,
            RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no parent-derived layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerProgressBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent, when present, shapes the root's layout params during inflation; the add below
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(2131558440, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerProgressBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below.
        int id;
        // The locals fl and rv hold the frame and the list; they map to frameLayout and
        // recyclerView in the constructor call.
        missingId:
        {
            id = 2131362622;
            FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
            if (fl == null) {
                break missingId;
            }

            id = 2131362623;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131362625;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // Arguments match the constructor order frame, progress bar, list, and the root cast
            // to LinearLayout runs only after all three lookups succeed.
            return new RecyclerProgressBinding((LinearLayout) rootView, fl, progressBar, rv);
        }
        // Only reached through a break, so id is one of the three looked-up ids.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
