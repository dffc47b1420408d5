/*
 * Holds fixed string code values, some public and some private.
 */
package booking

object BookingConstants {
    val codeB = "15"
    private val codeC = "19"
    val codeD = "43"
    private val codeF = "333"
    val codeE = "21"
    private val codeG = "7"
}
