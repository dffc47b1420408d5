package eu.quamera.pia.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import eu.quamera.pia.PiaInterfaceConfiguration;

/** Part of the stand-in for the card-payment provider's SDK: its label, in the app's label font when one is set. */
public class PiaTextView extends AppCompatTextView {
    public PiaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PiaInterfaceConfiguration.getInstance().getLabelFont() != null) {
            setTypeface(PiaInterfaceConfiguration.getInstance().getLabelFont());
        }
    }
}
