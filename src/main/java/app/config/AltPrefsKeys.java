/*
 * Exposes a public, reassignable static string prefix, equal to PrefsKeys.keyPrefix.
 */
package app.config;

public final class AltPrefsKeys {
    public static String altKeyPrefix = "O5.s";
}
