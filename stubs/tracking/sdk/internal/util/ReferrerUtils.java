package tracking.sdk.internal.util;

import android.content.Context;
import android.os.Bundle;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the ad-tracking SDK's referrer helpers, a tracking service that is not rebuilt here:
 * it reads and decodes what it is given and sends nothing anywhere.
 */
public final class ReferrerUtils {
    private ReferrerUtils() {
    }

    /** The SDK's generic broadcast handler: it would report the broadcast; the stand-in sends nothing. */
    public static void handleBroadcast(String action, Context context, Map<String, String> extras) {
    }

    /** The extras of a broadcast as text, by key; empty when there are none. */
    public static Map<String, String> readExtras(Bundle extras) {
        Map<String, String> values = new LinkedHashMap<>();
        if (extras != null)
            for (String key : extras.keySet()) values.put(key, String.valueOf(extras.get(key)));
        return values;
    }

    /** The URL-decoded referrer string, or null for none. */
    public static String parseReferrer(String referrer) {
        return referrer == null ? null : URLDecoder.decode(referrer, StandardCharsets.UTF_8);
    }
}
