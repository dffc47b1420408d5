/*
 * Binds a LinearLayout root containing two AppCompatEditText fields and exposes them for reading
 * and setting input. inflate creates the view tree from a layout resource, attaching it to parent
 * only when asked, then calls bind. bind finds the first and then the second edit text by id. It
 * returns the binding when both exist and otherwise throws naming the missing one. The binding
 * holds only these references, so text state lives in the views themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBindings;

public final class DoubleEditTextBinding {

    private final LinearLayout rootView;

    public final AppCompatEditText firstEditText;

    /**
     * Looked up only after the first edit text was found, so its absence is reported only when the
     * first one exists.
     */
    public final AppCompatEditText secondEditText;

    private DoubleEditTextBinding(LinearLayout rootView, AppCompatEditText firstEditText,
                                  AppCompatEditText secondEditText) {
        this.rootView = rootView;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DoubleEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attach yields a root without parent-derived layout params; use the
        // other overload when the container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DoubleEditTextBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflation itself never attaches; attaching is a separate addView below, which needs a
        // non-null parent.
        View root = inflater.inflate(2131558471, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DoubleEditTextBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below.
        int id;
        // On a missing view control leaves this block with id set to the failed lookup; the
        // success path returns from inside it.
        missingId:
        {
            id = 2131362098;
            AppCompatEditText firstEditText = ViewBindings.findChildViewById(rootView, id);
            if (firstEditText == null) {
                break missingId;
            }

            id = 2131362099;
            AppCompatEditText secondEditText = ViewBindings.findChildViewById(rootView, id);
            if (secondEditText == null) {
                break missingId;
            }

            // The root cast to LinearLayout happens only after both edit texts resolved.
            return new DoubleEditTextBinding((LinearLayout) rootView, firstEditText,
                    secondEditText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
