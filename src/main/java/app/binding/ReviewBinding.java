/*
 * Binds a ConstraintLayout root with three text views, a RecyclerView and a rating bar. Its
 * inflate takes a parent and an attach flag, builds the tree from a layout resource, attaches it
 * by hand if asked and passes it to bind. bind resolves the five children in order and throws a
 * NullPointerException naming the first missing one. getRoot returns the root typed as a
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ReviewBinding {
    private final ConstraintLayout rootView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final RecyclerView recyclerView;
    public final AppCompatRatingBar ratingBar;
    public final TextView footerView;

    private ReviewBinding(
            ConstraintLayout rootView,
            TextView titleView,
            TextView subtitleView,
            RecyclerView recyclerView,
            AppCompatRatingBar ratingBar,
            TextView footerView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.recyclerView = recyclerView;
        this.ratingBar = ratingBar;
        this.footerView = footerView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ReviewBinding bind(View view) {
        TextView titleView;
        TextView subtitleView;
        RecyclerView recyclerView;
        AppCompatRatingBar ratingBar;
        TextView footerView;
        // id holds the ID just searched at each step, so a missing rating bar leaves it at the
        // fourth ID, and the footer is never looked up.
        int id = 2131362341;
        titleView = (TextView) ViewBindings.findChildViewById(view, 2131362341);
        if (titleView != null) {
            id = 2131362408;
            subtitleView = (TextView) ViewBindings.findChildViewById(view, 2131362408);
            if (subtitleView != null) {
                id = 2131362409;
                recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362409);
                if (recyclerView != null) {
                    id = 2131362410;
                    // A view with this ID that is not an AppCompatRatingBar fails with
                    // ClassCastException instead of the missing-view exception.
                    ratingBar = (AppCompatRatingBar) ViewBindings.findChildViewById(view, 2131362410);
                    if (ratingBar != null) {
                        id = 2131362411;
                        footerView = (TextView) ViewBindings.findChildViewById(view, 2131362411);
                        if (footerView != null) {
                            // The root is cast to ConstraintLayout, unlike the LinearLayout roots
                            // the other bindings in this package expect.
                            return new ReviewBinding((ConstraintLayout) view, titleView, subtitleView, recyclerView, ratingBar, footerView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ReviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. With attachToParent true, parent must not be
        // null, since addView is called on it directly before bind validates the tree.
        View view = inflater.inflate(2131558541, parent, false);
        if (attachToParent) {parent.addView(view);}
        return bind(view);
    }
}
