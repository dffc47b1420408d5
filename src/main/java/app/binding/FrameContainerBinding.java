/*
 * Binds a FrameLayout root that contains one nested FrameLayout. The root itself fills two fields,
 * the private root and the public firstFrame. inflate builds the layout, optionally attaches it
 * and calls bind. bind looks up only the nested frame and throws naming its id when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class FrameContainerBinding {

    private final FrameLayout rootView;

    /**
     * Same object as the root returned by getRoot, not a separate child.
     */
    public final FrameLayout firstFrame;

    public final FrameLayout secondFrame;

    private FrameContainerBinding(FrameLayout rootView, FrameLayout firstFrame,
                                  FrameLayout secondFrame) {
        this.rootView = rootView;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameContainerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates without attaching so parent can contribute layout params; the add happens below
        // only when requested, which needs a non-null parent.
        View root = inflater.inflate(2131558437, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameContainerBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below.
        int id;
        missingId:
        {
            // Taken directly from rootView with no lookup, so this cast is the only check on it;
            // if the cast fails, bind ends before any lookup.
            FrameLayout firstFrame = (FrameLayout) rootView;

            id = 2131362485;
            // The search runs among rootView's descendants, so this finds a nested frame and never
            // the root itself.
            FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
            if (secondFrame == null) {
                break missingId;
            }

            // firstFrame is passed twice, once as the root and once as the public field.
            return new FrameContainerBinding(firstFrame, firstFrame, secondFrame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
