/*
 * Holds ten required ImageViews, icon1 through icon10, found under a LinearLayout root. bind looks
 * them up strictly in order, each only after the previous one was found. It keeps the current ID
 * in id, so the NullPointerException thrown on the first absent icon names that icon's resource.
 * DetailPanelBinding calls bind on its included panel, so a failure here surfaces while that
 * binding is built. There is no inflate method, so the caller must pass an inflated view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

public final class IconGridBinding {
    private final LinearLayout rootView;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public final ImageView icon5;
    public final ImageView icon6;
    public final ImageView icon7;
    public final ImageView icon8;
    public final ImageView icon9;
    public final ImageView icon10;

    private IconGridBinding(
            LinearLayout rootView,
            ImageView icon1,
            ImageView icon2,
            ImageView icon3,
            ImageView icon4,
            ImageView icon5,
            ImageView icon6,
            ImageView icon7,
            ImageView icon8,
            ImageView icon9,
            ImageView icon10) {
        this.rootView = rootView;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.icon8 = icon8;
        this.icon9 = icon9;
        this.icon10 = icon10;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static IconGridBinding bind(View view) {
        ImageView icon1;
        ImageView icon2;
        ImageView icon3;
        ImageView icon4;
        ImageView icon5;
        ImageView icon6;
        ImageView icon7;
        ImageView icon8;
        ImageView icon9;
        ImageView icon10;
        // The ten IDs are consecutive integers looked up in ascending order. If icons 1 to 6 are
        // present and icon 7 is missing, id holds the seventh value when the chain stops, and
        // icons 8 to 10 are never searched.
        int id = 2131362769;
        icon1 = (ImageView) ViewBindings.findChildViewById(view, 2131362769);
        if (icon1 != null) {
            id = 2131362770;
            icon2 = (ImageView) ViewBindings.findChildViewById(view, 2131362770);
            if (icon2 != null) {
                id = 2131362771;
                icon3 = (ImageView) ViewBindings.findChildViewById(view, 2131362771);
                if (icon3 != null) {
                    id = 2131362772;
                    icon4 = (ImageView) ViewBindings.findChildViewById(view, 2131362772);
                    if (icon4 != null) {
                        id = 2131362773;
                        icon5 = (ImageView) ViewBindings.findChildViewById(view, 2131362773);
                        if (icon5 != null) {
                            id = 2131362774;
                            icon6 = (ImageView) ViewBindings.findChildViewById(view, 2131362774);
                            if (icon6 != null) {
                                id = 2131362775;
                                icon7 = (ImageView) ViewBindings.findChildViewById(view, 2131362775);
                                if (icon7 != null) {
                                    id = 2131362776;
                                    icon8 = (ImageView) ViewBindings.findChildViewById(view, 2131362776);
                                    if (icon8 != null) {
                                        id = 2131362777;
                                        icon9 = (ImageView) ViewBindings.findChildViewById(view, 2131362777);
                                        if (icon9 != null) {
                                            id = 2131362778;
                                            icon10 = (ImageView) ViewBindings.findChildViewById(view, 2131362778);
                                            if (icon10 != null) {
                                                // Reached only when all ten icons are non-null, so
                                                // every field of a returned binding is non-null; the
                                                // root cast requires a LinearLayout.
                                                return new IconGridBinding((LinearLayout) view, icon1, icon2, icon3, icon4, icon5, icon6, icon7, icon8, icon9, icon10);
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
        // Built from whichever ID was assigned last, so the message names only the first missing
        // icon, even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
