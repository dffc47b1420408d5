/*
 * Typed holder for a RecyclerView and a Button found under one LinearLayout root. inflate builds
 * the view tree from a layout resource and hands it to bind. bind looks up each required child by
 * ID in a fixed order and throws a NullPointerException naming the first one that is absent. The
 * result exposes the children as final fields and the root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ButtonListBinding {
    private final LinearLayout rootView;
    public final RecyclerView listView;
    public final Button actionButton;

    private ButtonListBinding(
            LinearLayout rootView,
            RecyclerView listView,
            Button actionButton) {
        this.rootView = rootView;
        this.listView = listView;
        this.actionButton = actionButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ButtonListBinding bind(View view) {
        RecyclerView listView;
        Button actionButton;
        // id holds the ID being searched, so the throw below can name it; if the list is found but
        // the button is not, id holds the second ID when the exception is built.
        int id = 2131362520;
        listView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362520);
        if (listView != null) {
            id = 2131362521;
            actionButton = (Button) ViewBindings.findChildViewById(view, 2131362521);
            if (actionButton != null) {
                // The root cast needs the bound view to be a LinearLayout; a view of any other
                // type raises ClassCastException here, even though both children were found.
                return new ButtonListBinding((LinearLayout) view, listView, actionButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ButtonListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ButtonListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater apply the parent's layout
        // parameters without adding the view. Attaching is done by hand on the next line, so
        // parent must be non-null whenever attachToParent is true.
        View view = inflater.inflate(2131558430, parent, false);
        if (attachToParent) {parent.addView(view);}
        return bind(view);
    }
}
