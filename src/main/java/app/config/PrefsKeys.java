/*
 * Exposes a public, reassignable static string prefix, the same literal as
 * AltPrefsKeys.altKeyPrefix.
 */
package app.config;

public final class PrefsKeys {
    public static String keyPrefix = "O5.s";
}
