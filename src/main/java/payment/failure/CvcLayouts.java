package payment.failure;

import dk.ralledex.app.R;

/** The layouts of the card-payment screens, by the names the screens use. */
public final class CvcLayouts {
    public static final int cardForm = R.layout.pia_card_form;
    public static final int tokenCardFragment = R.layout.pia_token_card;
    public static final int WALLET_PAYMENT = R.layout.pia_wallet_payment;

    private CvcLayouts() {
    }
}
