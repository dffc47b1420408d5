package dk.ralledex.app.ui.scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

import dk.ralledex.app.R;

/**
 * Activity that launches the barcode capture screen and shows the scanned value.
 */
public class MainActivity2 extends Activity implements View.OnClickListener {
    private TextView statusView;
    private TextView resultView;
    private CompoundButton autoFocusToggle;
    private CompoundButton flashToggle;


    /**
     * Initializes the UI.
     */
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.barcode_main_view);

        statusView=findViewById(R.id.status_message);
        resultView=findViewById(R.id.barcode_value);
        autoFocusToggle=findViewById(R.id.auto_focus);
        flashToggle=findViewById(R.id.use_flash);

        // Only the read button is wired to this listener, and onClick still checks the id.
        findViewById(R.id.read_barcode).setOnClickListener(this);
    }

    /**
     * Handles the result of the barcode capture activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // here de barcode scanning activity result will come as result using intent called in onClick method down
        if (requestCode == 9001) {
            if (resultCode == CommonStatusCodes.SUCCESS) {
                // A success code with no intent data counts as a failure, so nothing is read.
                if (data != null) {
                    // Relies on the capture activity returning the result under the "Barcode"
                    // extra key.
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    statusView.setText(R.string.barcode_success);
                    resultView.setText(barcode.displayValue);
                    Log.d("BarcodeMain", "Barcode read: " + barcode.displayValue);
                } else {
                    statusView.setText(R.string.barcode_failure);
                    Log.d("BarcodeMain", "No barcode captured, intent data is null");
                }
            } else {
                // Reached for any result code other than CommonStatusCodes.SUCCESS.
                statusView.setText(String.format(getString(R.string.barcode_error), CommonStatusCodes.getStatusCodeString(resultCode)));

            }
        } else super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Launches the barcode capture activity when the read button is clicked.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.read_barcode) {
            // launch barcode activity.
            Intent intent = new Intent(this, BarcodeCaptureActivity.class);
            // The toggles are read when clicked, so changing them later does not affect a capture
            // screen that is already open.
            intent.putExtra("AutoFocus",  autoFocusToggle.isChecked());
            intent.putExtra("UseFlash", flashToggle.isChecked());
            // 9001 must match the request code checked in onActivityResult, or the result goes to
            // super.
            startActivityForResult(intent, 9001);
        }
    }
}
