/*
 * Holds the views of one rating row in a RecyclerView list, looking them up once and setting the
 * button label and rating bar range.
 */
package dk.ralledex.app.ui.receipt;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import dk.ralledex.app.R;

public class RatingItemHolder extends RecyclerView.ViewHolder {
    public Button actionButton;
    public AppCompatRatingBar ratingBar;

    public RatingItemHolder(View view) {
        super(view);
        // If the inflated layout lacks either id, findViewById returns null and the setup calls
        // below throw a NullPointerException.
        actionButton = view.findViewById(R.id.action_button);
        ratingBar = view.findViewById(R.id.rating_bar);
        actionButton.setText(view.getContext().getString(R.string.finish));
        // A step size of 1 with a maximum of 5 limits the rating to whole values from 0 to 5.
        ratingBar.setStepSize(1);
        ratingBar.setMax(5);
    }
}
