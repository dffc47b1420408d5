package eu.quamera.pia.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import eu.quamera.pia.PiaInterfaceConfiguration;

/** Part of the stand-in for the card-payment provider's SDK: its button, in the app's label font when one is set. */
public class PiaButton extends AppCompatButton {
    public PiaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PiaInterfaceConfiguration.getInstance().getLabelFont() != null) {
            setTypeface(PiaInterfaceConfiguration.getInstance().getLabelFont());
        }
    }
}
