package webpayment;

import eu.quamera.pia.utils.FileLogger;

/**
 * Part of the stand-in for the card-payment provider's SDK: what the 3-D Secure screen does when
 * the BankID app can be neither opened nor installed and the user confirms: it stays on the web
 * page, which offers the other ways to identify.
 */
public final class BankIdFallbackAction implements Runnable {
    @Override
    public void run() {
        FileLogger.log("ThreeDSecureActivity", "App Switching", "BankID unavailable, continuing on the web page");
    }
}
