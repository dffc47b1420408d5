/*
 * Wraps a FrameLayout root and performs no child lookups. bind casts the view and stores it twice,
 * as the private root and as the public container. inflate creates the view from a layout resource
 * and optionally attaches it before binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class FrameBinding {
    private final FrameLayout rootView;
    public final FrameLayout container;

    private FrameBinding(
            FrameLayout rootView,
            FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FrameBinding bind(View view) {
        // Rejects a null view before the cast, since casting null succeeds and would store null in
        // both fields.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        FrameLayout fl = (FrameLayout) view;
        // The same object fills both fields, so container and getRoot return the identical view.
        return new FrameBinding(fl, fl);
    }

    public static FrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131558613, parent, false);
        if (attachToParent) {parent.addView(view);}
        return bind(view);
    }
}
