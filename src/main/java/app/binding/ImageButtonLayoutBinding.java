/*
 * Binds a LinearLayout root holding an ImageView, a Button and a nested LinearLayout, each exposed
 * as a public field. inflate builds the hierarchy from a layout resource and hands the root to
 * bind. bind resolves the image, then the button, then the nested layout. The constructor takes
 * its views in that lookup order, which differs from the order the fields are declared. A missing
 * view stops bind with an exception naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class ImageButtonLayoutBinding {

    private final LinearLayout rootView;

    public final Button button;

    /**
     * A LinearLayout found beneath the root, so it is a different object from getRoot's view.
     */
    public final LinearLayout layout;

    public final ImageView imageView;

    /**
     * The parameter order imageView, button, layout differs from the field order; call sites must
     * follow the parameters, not the declarations.
     */
    private ImageButtonLayoutBinding(LinearLayout rootView, ImageView imageView, Button button,
                                     LinearLayout layout) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.button = button;
        this.layout = layout;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageButtonLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent is used for layout params only; attaching is done explicitly below and requires
        // parent when attachToParent is true.
        View root = inflater.inflate(2131558475, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageButtonLayoutBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below.
        int id;
        // Lookups run image, button, layout; id at any break is the one whose view was absent.
        missingId:
        {
            id = 2131362124;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131362295;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131362296;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, so swapping button and layout here would
            // not compile, but swapping two views of the same type would.
            return new ImageButtonLayoutBinding((LinearLayout) rootView, imageView, button, layout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
