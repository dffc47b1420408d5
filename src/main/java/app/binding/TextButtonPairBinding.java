/*
 * Binds a LinearLayout root holding two text and button pairs and exposes the four views as
 * fields. inflate creates the view tree from a layout resource, attaching it only on request, and
 * calls bind. bind resolves the views in the order text, button, text, button. The constructor
 * takes them in that same order, not in the order the fields are declared. The first missing id
 * stops the lookup and is named in the thrown exception.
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

public final class TextButtonPairBinding {

    private final LinearLayout rootView;

    public final Button firstButton;

    public final TextView firstText;

    public final TextView secondText;

    public final Button secondButton;

    /**
     * The parameters interleave texts and buttons, unlike the field declarations, which list the
     * first button before the first text.
     */
    private TextButtonPairBinding(LinearLayout rootView, TextView firstText, Button firstButton,
                                  TextView secondText, Button secondButton) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.firstButton = firstButton;
        this.secondText = secondText;
        this.secondButton = secondButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextButtonPairBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach; the caller must add getRoot to a container to
        // display it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextButtonPairBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent only affects layout params during inflation; attaching happens explicitly below
        // and requires a non-null parent when requested.
        View root = inflater.inflate(2131558484, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextButtonPairBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below.
        int id;
        // Four lookups share id; if the first pair resolves but the second text is absent, the
        // error names the second text's id and the second button is never searched.
        missingId:
        {
            id = 2131362129;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131362130;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = 2131362131;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131362132;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            // Argument order mirrors the constructor; two Buttons or two TextViews swapped here
            // would still compile but wire the wrong views.
            return new TextButtonPairBinding((LinearLayout) rootView, firstText, firstButton,
                    secondText, secondButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
