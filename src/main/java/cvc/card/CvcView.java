package cvc.card;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import mvp.MvpView;

public interface CvcView extends MvpView {

    /**
     * Initializes the various view interaction that are required by this view. Also stores a
     * reference to the main views.
     */
    void bindViews(View view);

    /**
     * Passes to the host's loading state whether the CVC is still required.
     */
    void configureCvcRequirement();

    /**
     * Returns the host activity for this view.
     */
    FragmentActivity getHostActivity();

    /**
     * Clears the field's error and restores its default style.
     */
    void resetFieldStyle();

    /**
     * Hides the keyboard of the host activity.
     */
    void hideKeyboard();

    /**
     * Reads the card info for the presenter to use.
     */
    void restoreCardInfo(Bundle bundle);

    /**
     * Show the validity of the entered CVC, on the UI.
     *
     * @param valid true if valid false otherwise
     */
    void showFieldValidity(boolean valid);

    /**
     * Returns the entered CVC value.
     */
    String getEnteredCvc();

    /**
     * Enables or disables the pay button.
     */
    void setPayEnabled(boolean enabled);
}
