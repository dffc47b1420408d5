package mobilepay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the MobilePay app, opened on the payment's redirect URI: the payment comes back
 * cancelled (unpaid), unless a test has called {@link #answerNextRedirectWithSuccess()}; then only
 * the next payment comes back paid.
 */
public class MobilePayStandInActivity extends Activity {
    private static volatile boolean payNext = false;

    /** Test hook: the next redirect answers paid; the ones after it are cancelled again. */
    public static void answerNextRedirectWithSuccess() {
        payNext = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean pay = payNext;
        payNext = false;
        setResult(pay ? RESULT_OK : RESULT_CANCELED, new Intent().setData(getIntent().getData()));
        finish();
    }
}
