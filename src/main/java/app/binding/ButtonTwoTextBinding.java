/*
 * Binds a LinearLayout root containing one Button and two TextViews, giving each a public final
 * field. The two inflate overloads differ only in whether a parent and attach flag are supplied,
 * and both delegate to bind. bind looks up the button and then the two texts by id. It stops at
 * the first one that is absent, reporting that id's resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class ButtonTwoTextBinding {

    private final LinearLayout rootView;

    public final Button button;

    /**
     * First of the two text views, found by the second lookup in bind.
     */
    public final TextView firstText;

    public final TextView secondText;

    private ButtonTwoTextBinding(LinearLayout rootView, Button button, TextView firstText,
                                 TextView secondText) {
        this.rootView = rootView;
        this.button = button;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonTwoTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonTwoTextBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflation never attaches directly; when attachToParent is true the root is added after
        // inflation, which requires a non-null parent.
        View root = inflater.inflate(2131558476, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonTwoTextBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below.
        int id;
        // Lookups run button, first text, second text; if both texts were missing, only the first
        // text's id would be reported.
        missingId:
        {
            id = 2131362114;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131362115;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131362116;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // The root is typed as LinearLayout here; getRoot returns this same instance.
            return new ButtonTwoTextBinding((LinearLayout) rootView, button, firstText, secondText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
