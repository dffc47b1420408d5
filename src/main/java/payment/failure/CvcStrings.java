/*
 * Maps the names the card-payment screens use onto string resource ids. Each value is an R.string
 * int, not the text itself, so callers resolve it through a Context or Resources, and changing a
 * text means editing the resource, not this class.
 */
package payment.failure;

import dk.ralledex.app.R;

/** The texts of the card-payment screens (res/values/pia_strings.xml), by the names the screens use. */
public final class CvcStrings {
    public static final int APP_SWITCH_TITLE = R.string.pia_app_switch_title;
    public static final int APP_SWITCH_MESSAGE = R.string.pia_app_switch_message;
    public static final int APP_SWITCH_BUTTON = R.string.pia_app_switch_button;
    public static final int MERCHANT_INFO_MISSING = R.string.pia_merchant_info_missing;
    public static final int missingCardInfo = R.string.pia_missing_card_info;
    public static final int authFailedTitle = R.string.pia_auth_failed_title;
    public static final int authFailedMessage = R.string.pia_auth_failed_message;
    public static final int lockScreenTitle = R.string.pia_lock_screen_title;
    public static final int lockScreenMessage = R.string.pia_lock_screen_message;
    public static final int lockScreenSettings = R.string.pia_lock_screen_settings;
    public static final int dialogDismiss = R.string.pia_dialog_dismiss;
    public static final int cardExpired = R.string.pia_card_expired;
    public static final int cardExpiresSoon = R.string.pia_card_expires_soon;
    public static final int cardValidUntil = R.string.pia_card_valid_until;
    public static final int cardExcluded = R.string.pia_card_excluded;
    public static final int maestroNotSupported = R.string.pia_maestro_not_supported;
    public static final int cardInvalid = R.string.pia_card_invalid;
    public static final int expiryInvalid = R.string.pia_expiry_invalid;
    public static final int expiryHint = R.string.pia_expiry_hint;
    public static final int invalidCvc = R.string.pia_cvc_invalid;
    public static final int cardNumberInvalid = R.string.pia_cvc_invalid;
    public static final int cardNumberInvalidWithLength = R.string.pia_cvc_invalid_with_length;
    public static final int cvcLabelTemplate = R.string.pia_cvc_label_template;
    public static final int enterSecurityCode = R.string.pia_enter_security_code;
    public static final int cvcHintThreeDigits = R.string.pia_cvc_hint_three_digits;
    /**
     * cvcHintEmpty points at the same resource as cvcHintThreeDigits, so editing that text changes
     * what both names show.
     */
    public static final int cvcHintEmpty = R.string.pia_cvc_hint_three_digits;
    public static final int cvcHintLong = R.string.pia_cvc_hint_long;
    /**
     * cvcHintFilled and cvcHintLong share one resource, so one text edit changes both.
     */
    public static final int cvcHintFilled = R.string.pia_cvc_hint_long;
    public static final int payAmount = R.string.pia_pay_amount;
    /**
     * payButtonPayFormat and payAmount share pia_pay_amount, so both names always show the same
     * text.
     */
    public static final int payButtonPayFormat = R.string.pia_pay_amount;
    public static final int confirmAmount = R.string.pia_confirm_amount;
    public static final int payButtonReserveFormat = R.string.pia_pay_button_reserve;
    public static final int saveCardButtonText = R.string.pia_save_card;

    /**
     * Private so that the class only holds its constants and no instance can be created from
     * outside it.
     */
    private CvcStrings() {
    }
}
