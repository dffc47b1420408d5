package eu.quamera.pia.utils;

import android.util.Log;

/** Part of the stand-in for the card-payment provider's SDK: its event log (to logcat here). */
public final class FileLogger {
    private FileLogger() {
    }

    public static void log(String tag, String category, String message) {
        Log.i(tag, category + ": " + message);
    }
}
