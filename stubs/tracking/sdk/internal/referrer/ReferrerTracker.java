package tracking.sdk.internal.referrer;

import android.content.Context;

/**
 * Stand-in for the ad-tracking SDK's referrer tracker, a tracking service that is not rebuilt here:
 * it sends nothing anywhere and only keeps the last install referrer handed to it.
 */
public final class ReferrerTracker {
    private static ReferrerTracker instance;

    private volatile String lastReferrer;

    /** Creates the tracker once; later calls keep the first one. */
    public static synchronized void init(Context context) {
        if (instance == null) instance = new ReferrerTracker();
    }

    /** The tracker made by {@link #init(Context)}. */
    public static synchronized ReferrerTracker getInstance() {
        if (instance == null) throw new IllegalStateException("ReferrerTracker.init was not called");
        return instance;
    }

    public void handleReferrer(String referrer) {
        lastReferrer = referrer;
    }

    /** The last referrer handed to {@link #handleReferrer(String)}, or null. */
    public String lastReferrer() {
        return lastReferrer;
    }
}
