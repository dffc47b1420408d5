package common;

/** Part of the stand-in for the card-payment provider's SDK: switches of its legacy card screens. */
public final class FeatureFlags {
    /** Whether the card form asks for the security code. */
    public static boolean cvcEnabled = true;

    /** Whether the Vipps wallet flow uses Vipps' test app. */
    public static boolean vippsTestApp = false;

    private FeatureFlags() {
    }

    /** The security code is a step of the card form's field order when it is asked for. */
    public static boolean isCvcStepEnabled() {
        return cvcEnabled;
    }
}
