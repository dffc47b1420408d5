/*
 * Binds a LinearLayout root containing a material TextInputLayout and the TextInputEditText used
 * with it, exposing both as fields. inflate builds the hierarchy from a layout resource and passes
 * the root to bind. bind finds the input layout first and the edit text second, and both lookups
 * start from the root. The constructor takes the layout before the edit text, matching the lookup
 * order. A missing view makes bind throw with that view's id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputBinding {

    private final LinearLayout rootView;

    public final TextInputEditText inputEditText;

    /**
     * The wrapper found under the root; its edit text is exposed separately in inputEditText.
     */
    public final TextInputLayout inputLayout;

    private TextInputBinding(LinearLayout rootView, TextInputLayout inputLayout,
                             TextInputEditText inputEditText) {
        this.rootView = rootView;
        this.inputLayout = inputLayout;
        this.inputEditText = inputEditText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextInputBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attaching is never done by the inflater here; the explicit add below runs only when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(2131558482, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextInputBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below.
        int id;
        missingId:
        {
            id = 2131362125;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = 2131362126;
            // The search is made from the root, not from inputLayout, so it finds the edit text at
            // any depth beneath the root.
            TextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
            if (inputEditText == null) {
                break missingId;
            }

            // Both lookups must succeed before the root is cast to LinearLayout.
            return new TextInputBinding((LinearLayout) rootView, inputLayout, inputEditText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
