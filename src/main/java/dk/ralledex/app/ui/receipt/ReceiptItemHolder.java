/*
 * Holds the label and value text views of one receipt row, so an adapter can bind them without
 * looking them up again.
 */
package dk.ralledex.app.ui.receipt;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dk.ralledex.app.R;

public class ReceiptItemHolder extends RecyclerView.ViewHolder {
    public TextView label;
    public TextView value;

    public ReceiptItemHolder(View view) {
        super(view);
        label = view.findViewById(R.id.label);
        value = view.findViewById(R.id.value);
    }
}
