package config;

/** Part of the stand-in for the card-payment provider's SDK: the word on the pay button. */
public enum PayButtonText {
    PAY, RESERVE
}
