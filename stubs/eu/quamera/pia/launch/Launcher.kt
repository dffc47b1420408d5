package eu.quamera.pia.launch

/** Part of the stand-in for the card-payment provider's SDK: a screen input that knows its transaction. */
interface Launcher {
    fun transactionID(): String?
}
