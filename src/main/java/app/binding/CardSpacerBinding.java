/*
 * Binds a ConstraintLayout card that holds a FrameLayout, two ImageViews, two TextViews and four
 * Space views. The root is also exposed a second time as container. inflate delegates to
 * inflateInto, which inflates the layout, optionally attaches it and passes the root to bind. bind
 * resolves the eight children in a fixed order that differs from the field order. Each lookup must
 * succeed before the next runs, and the first failure throws with that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class CardSpacerBinding {

    private final ConstraintLayout rootView;

    public final FrameLayout frameLayout;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final TextView firstText;

    public final TextView secondText;

    /**
     * Refers to the same object as the root, not to a nested layout, so changes made through
     * container affect getRoot's view.
     */
    public final ConstraintLayout container;

    /**
     * The four Space fields are declared four, one, three, two, matching both the constructor
     * parameters and the lookup order in bind.
     */
    public final Space spaceFour;

    public final Space spaceOne;

    public final Space spaceThree;

    public final Space spaceTwo;

    private CardSpacerBinding(ConstraintLayout rootView, FrameLayout frameLayout,
                              ImageView firstImage, ImageView secondImage, TextView firstText,
                              TextView secondText, ConstraintLayout container, Space spaceFour,
                              Space spaceOne, Space spaceThree, Space spaceTwo) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.container = container;
        this.spaceFour = spaceFour;
        this.spaceOne = spaceOne;
        this.spaceThree = spaceThree;
        this.spaceTwo = spaceTwo;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardSpacerBinding inflate(@NonNull LayoutInflater inflater) {
        // Unlike the other bindings' overloads, the three-argument form here is named inflateInto,
        // so callers needing a parent call that name.
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static CardSpacerBinding inflateInto(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent is used only for layout params during inflation; the explicit addView below
        // attaches the root when attachToParent is true, and a null parent then fails.
        View root = inflater.inflate(2131558435, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardSpacerBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below.
        int id;
        // Eight lookups share one id variable; whichever assignment ran last before a break is the
        // id named in the error, e.g. a missing spaceThree reports that Space's id even though
        // spaceFour and spaceOne were found.
        missingId:
        {
            id = 2131362256;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = 2131362248;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = 2131362260;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = 2131362263;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131362274;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // container needs no lookup because it is the root itself; this cast comes before the
            // Space lookups, so a root that is not a ConstraintLayout fails here even if a Space
            // is also missing.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = 2131362446;
            Space spaceFour = ViewBindings.findChildViewById(rootView, id);
            if (spaceFour == null) {
                break missingId;
            }

            id = 2131362447;
            Space spaceOne = ViewBindings.findChildViewById(rootView, id);
            if (spaceOne == null) {
                break missingId;
            }

            id = 2131362448;
            Space spaceThree = ViewBindings.findChildViewById(rootView, id);
            if (spaceThree == null) {
                break missingId;
            }

            id = 2131362449;
            Space spaceTwo = ViewBindings.findChildViewById(rootView, id);
            if (spaceTwo == null) {
                break missingId;
            }

            // rootView is cast again for the root field, so rootView and container end up as the
            // same reference.
            return new CardSpacerBinding(
                    (ConstraintLayout) rootView, frameLayout, firstImage, secondImage, firstText,
                    secondText, container, spaceFour, spaceOne, spaceThree, spaceTwo
            );
        }
        // Reached only through a break, so id always holds one of the eight looked-up ids here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
