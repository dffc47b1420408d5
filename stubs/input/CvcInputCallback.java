package input;

/**
 * Part of the stand-in for the card-payment provider's SDK: what its card screens' text watchers
 * report. The card form listens to the card fields, the stored-card screen to the security code;
 * each presenter overrides the calls it uses.
 */
public interface CvcInputCallback {
    /** The card number changed (formatted text). */
    default void onCardNumberChanged(String cardNumber) {
    }

    /** The field at this position of the form's field order is being edited. */
    default void setCurrentIndex(int index) {
    }

    /** A field is complete: go on to the next field that still needs input. */
    default void moveToNextInvalidField() {
    }

    /** The security code changed. */
    default void onCvcTextChanged(String text) {
    }

    /** The security code has this many digits now. */
    default void onLengthChanged(int length) {
    }

    /** The security code reached its full length; by default the form goes on to the next field. */
    default void onSubmit() {
        moveToNextInvalidField();
    }
}
