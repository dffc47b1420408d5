/*
 * Binds twenty required children under a LinearLayout root: six buttons, seven text views, four
 * SwitchCompat toggles, a nested LinearLayout, a FrameLayout and a ScrollView. inflate builds the
 * tree from a layout resource, attaches it by hand when asked and hands it to bind. bind resolves
 * the children one at a time, each lookup nested inside the success of the previous one, with id
 * tracking the ID being searched. The first null ends the chain and is reported by resource name
 * in a NullPointerException. On success every public final field refers to a found view, and
 * getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBindings;

public final class SettingsBinding {
    private final LinearLayout rootView;
    public final Button primaryButton;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView summaryView;
    public final TextView detailView;
    public final Button buttonOne;
    public final Button buttonTwo;
    public final Button buttonThree;
    public final Button buttonFour;
    /**
     * The four switches are looked up one after another, right after the four numbered buttons,
     * and each is cast to SwitchCompat.
     */
    public final SwitchCompat switchOne;
    public final SwitchCompat switchTwo;
    public final SwitchCompat switchThree;
    public final SwitchCompat switchFour;
    public final Button saveButton;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    /**
     * innerLayout is a LinearLayout found by ID under the root and stored separately from
     * rootView, which is what getRoot returns.
     */
    public final LinearLayout innerLayout;
    public final FrameLayout frameContainer;
    public final ScrollView scrollView;

    /**
     * Stores references only; bind calls it once every lookup has succeeded, so none of the twenty
     * children or the root is null.
     */
    private SettingsBinding(
            LinearLayout rootView,
            Button primaryButton,
            TextView titleView,
            TextView subtitleView,
            TextView summaryView,
            TextView detailView,
            Button buttonOne,
            Button buttonTwo,
            Button buttonThree,
            Button buttonFour,
            SwitchCompat switchOne,
            SwitchCompat switchTwo,
            SwitchCompat switchThree,
            SwitchCompat switchFour,
            Button saveButton,
            TextView labelOne,
            TextView labelTwo,
            TextView labelThree,
            LinearLayout innerLayout,
            FrameLayout frameContainer,
            ScrollView scrollView) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.summaryView = summaryView;
        this.detailView = detailView;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.switchFour = switchFour;
        this.saveButton = saveButton;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.innerLayout = innerLayout;
        this.frameContainer = frameContainer;
        this.scrollView = scrollView;
    }

    /**
     * Returns the root that bind cast from its argument, typed as a LinearLayout.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SettingsBinding bind(View view) {
        Button primaryButton;
        TextView titleView;
        TextView subtitleView;
        TextView summaryView;
        TextView detailView;
        Button buttonOne;
        Button buttonTwo;
        Button buttonThree;
        Button buttonFour;
        SwitchCompat switchOne;
        SwitchCompat switchTwo;
        SwitchCompat switchThree;
        SwitchCompat switchFour;
        Button saveButton;
        TextView labelOne;
        TextView labelTwo;
        TextView labelThree;
        LinearLayout innerLayout;
        FrameLayout frameContainer;
        ScrollView scrollView;
        // Lookups run in field order, not ID order. After the first button come four text views
        // whose IDs are higher than those of the next eleven views, and labelThree's ID follows
        // the detail view's. id is reassigned just before each lookup, so it always names the view
        // in progress.
        int id = 2131361875;
        primaryButton = (Button) ViewBindings.findChildViewById(view, 2131361875);
        if (primaryButton != null) {
            id = 2131361893;
            titleView = (TextView) ViewBindings.findChildViewById(view, 2131361893);
            if (titleView != null) {
                id = 2131361894;
                subtitleView = (TextView) ViewBindings.findChildViewById(view, 2131361894);
                if (subtitleView != null) {
                    id = 2131361895;
                    summaryView = (TextView) ViewBindings.findChildViewById(view, 2131361895);
                    if (summaryView != null) {
                        id = 2131361896;
                        detailView = (TextView) ViewBindings.findChildViewById(view, 2131361896);
                        if (detailView != null) {
                            id = 2131361876;
                            // Example: if all four text views are found but buttonThree is
                            // missing, id holds the third numbered button's ID at the throw. The
                            // switches, save button, labels and containers are then never
                            // searched.
                            buttonOne = (Button) ViewBindings.findChildViewById(view, 2131361876);
                            if (buttonOne != null) {
                                id = 2131361877;
                                buttonTwo = (Button) ViewBindings.findChildViewById(view, 2131361877);
                                if (buttonTwo != null) {
                                    id = 2131361878;
                                    buttonThree = (Button) ViewBindings.findChildViewById(view, 2131361878);
                                    if (buttonThree != null) {
                                        id = 2131361879;
                                        buttonFour = (Button) ViewBindings.findChildViewById(view, 2131361879);
                                        if (buttonFour != null) {
                                            id = 2131361880;
                                            // A view with a switch ID that is not a SwitchCompat
                                            // raises ClassCastException instead of the
                                            // missing-view exception.
                                            switchOne = (SwitchCompat) ViewBindings.findChildViewById(view, 2131361880);
                                            if (switchOne != null) {
                                                id = 2131361881;
                                                switchTwo = (SwitchCompat) ViewBindings.findChildViewById(view, 2131361881);
                                                if (switchTwo != null) {
                                                    id = 2131361882;
                                                    switchThree = (SwitchCompat) ViewBindings.findChildViewById(view, 2131361882);
                                                    if (switchThree != null) {
                                                        id = 2131361883;
                                                        switchFour = (SwitchCompat) ViewBindings.findChildViewById(view, 2131361883);
                                                        if (switchFour != null) {
                                                            id = 2131361884;
                                                            saveButton = (Button) ViewBindings.findChildViewById(view, 2131361884);
                                                            if (saveButton != null) {
                                                                id = 2131361885;
                                                                labelOne = (TextView) ViewBindings.findChildViewById(view, 2131361885);
                                                                if (labelOne != null) {
                                                                    id = 2131361886;
                                                                    labelTwo = (TextView) ViewBindings.findChildViewById(view, 2131361886);
                                                                    if (labelTwo != null) {
                                                                        id = 2131361897;
                                                                        labelThree = (TextView) ViewBindings.findChildViewById(view, 2131361897);
                                                                        if (labelThree != null) {
                                                                            id = 2131362255;
                                                                            innerLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362255);
                                                                            if (innerLayout != null) {
                                                                                id = 2131362423;
                                                                                frameContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131362423);
                                                                                if (frameContainer != null) {
                                                                                    id = 2131362668;
                                                                                    // Last of the twenty lookups; control reaches the
                                                                                    // constructor only when the ScrollView is also
                                                                                    // found.
                                                                                    scrollView = (ScrollView) ViewBindings.findChildViewById(view, 2131362668);
                                                                                    if (scrollView != null) {
                                                                                        // The root is cast to LinearLayout here, so a root
                                                                                        // of another type fails with ClassCastException
                                                                                        // after all children were found.
                                                                                        return new SettingsBinding((LinearLayout) view, primaryButton, titleView, subtitleView, summaryView, detailView, buttonOne, buttonTwo, buttonThree, buttonFour, switchOne, switchTwo, switchThree, switchFour, saveButton, labelOne, labelTwo, labelThree, innerLayout, frameContainer, scrollView);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from whichever lookup returned null first; the message names that one view, even
        // if later views are missing too.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Form with no parent: the root is created without a parent's layout parameters and is not
     * attached anywhere.
     */
    public static SettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout parameters. Attachment is done
        // separately next and needs a non-null parent when attachToParent is true. bind then
        // checks the whole tree before the binding is returned.
        View view = inflater.inflate(2131558431, parent, false);
        if (attachToParent) {parent.addView(view);}
        return bind(view);
    }

}
