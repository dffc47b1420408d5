package com.google.android.gms.instantapps;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the Play Instant API (not served here): the install prompt of the full app. It opens
 * the store page of the package that the post-install intent names, passing the referrer on; the
 * last prompt is kept for tests.
 */
public final class InstantApps {
    /** The post-install intent of the last prompt shown, or null. */
    public static Intent lastPostInstallIntent;

    private InstantApps() {
    }

    public static boolean showInstallPrompt(Activity activity, Intent postInstallIntent, int requestCode, String referrer) {
        String packageName = postInstallIntent.getPackage();
        if (packageName == null) {
            return false;
        }
        lastPostInstallIntent = postInstallIntent;
        Uri.Builder store = Uri.parse("market://details").buildUpon().appendQueryParameter("id", packageName);
        if (referrer != null) {
            store.appendQueryParameter("referrer", referrer);
        }
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, store.build()), requestCode);
        return true;
    }
}
