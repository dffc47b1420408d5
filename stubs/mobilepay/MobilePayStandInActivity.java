package mobilepay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the MobilePay app, opened on the payment's redirect URI: the payment comes back
 * cancelled (unpaid) unless a test has set {@link #pay}, then it comes back paid.
 */
public class MobilePayStandInActivity extends Activity {
    /** Set by a test to have the payments it makes come back paid. */
    public static volatile boolean pay = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(pay ? RESULT_OK : RESULT_CANCELED, new Intent().setData(getIntent().getData()));
        finish();
    }
}
