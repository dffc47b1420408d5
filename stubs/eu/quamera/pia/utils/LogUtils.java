package eu.quamera.pia.utils;

import android.util.Log;

/*
 * Part of the stand-in for the card-payment provider's SDK: its logging, to logcat.
 */

/** Informational log lines of the SDK. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void logI(String message) {
        Log.i("PiaSDK", message);
    }
}
