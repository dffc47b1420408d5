/*
 * Constants that give the generated R.id values of the views in the card-payment layouts the names
 * the screens use. Each constant is a static final copy of its R.id field, so it holds the same
 * int.
 */
package payment.failure;

import dk.ralledex.app.R;

/** The views of the card-payment screens' layouts (res/layout/pia_*.xml), by the names the screens use. */
public final class CvcViewIds {
    /**
     * These are the entry form: its content container, a label and field for each of card number,
     * expiry and CVC, the save-card row with its switch, and the pay button.
     */
    public static final int contentLayout = R.id.pia_content_layout;
    public static final int cardNumberLabel = R.id.pia_card_number_label;
    public static final int cardNumberField = R.id.pia_card_number_field;
    public static final int expiryLabel = R.id.pia_expiry_label;
    public static final int expiryField = R.id.pia_expiry_field;
    public static final int cvcLabel = R.id.pia_cvc_label;
    public static final int cvcField = R.id.pia_cvc_field;
    public static final int saveCardContainer = R.id.pia_save_card_container;
    public static final int saveCardLabel = R.id.pia_save_card_label;
    public static final int saveCardSwitch = R.id.pia_save_card_switch;
    public static final int payButton = R.id.pia_pay_button;
    /**
     * These are the card picture and its parts: background, card layout, scheme icon, number,
     * warning icon, expiry message and date, and the CVC area.
     */
    public static final int backgroundLayout = R.id.pia_background_layout;
    public static final int cardLayout = R.id.pia_card_layout;
    public static final int schemeIcon = R.id.pia_scheme_icon;
    public static final int cardNumber = R.id.pia_card_number;
    public static final int warningIcon = R.id.pia_warning_icon;
    public static final int expiryMessage = R.id.pia_expiry_message;
    public static final int expiryDate = R.id.pia_expiry_date;
    public static final int cvcLayout = R.id.pia_cvc_layout;

    /**
     * The constructor is private and the class has no factory, so it is never instantiated and
     * only holds constants.
     */
    private CvcViewIds() {
    }
}
