package webpayment;

/** Part of the stand-in for the card-payment provider's SDK: keeps the 3-D Secure screen while it is shown. */
public final class ThreeDSecurePresenter {
    /** The screen; set to null when it stops. */
    public ThreeDSecureView view;

    public ThreeDSecurePresenter(ThreeDSecureView view) {
        this.view = view;
    }
}
