/*
 * Reports a fixed flag: isEnabled returns true on every call.
 */
package app.config;

public final class FeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
