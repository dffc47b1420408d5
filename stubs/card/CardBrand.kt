package card

import dk.ralledex.app.R

/**
 * Part of the stand-in for the card-payment provider's SDK: the card brands its card screens tell
 * apart by the number's first digits, with the length of each brand's security code. The order of
 * the entries is the one the screens' label switches expect. The stand-in has no brand art: every
 * brand shows a plain card.
 */
enum class CardBrand(private val prefixes: List<String>, @JvmField val cvcRule: IntRange) {
    VISA(listOf("4"), 3..3),
    CO_BRANDED_DANKORT(listOf("4571"), 3..3),
    NOT_SUPPORTED_CREDIT_CARD(emptyList(), 3..4),
    VISA_19(emptyList(), 3..3),
    MASTERCARD(listOf("51", "52", "53", "54", "55", "22", "23", "24", "25", "26", "27"), 3..3),
    AMEX(listOf("34", "37"), 4..4),
    MAESTRO(listOf("50", "56", "57", "58", "6304", "6759", "676"), 3..3),
    DINERS_CLUB_INTERNATIONAL(listOf("300", "301", "302", "303", "304", "305", "36", "38", "39"), 3..3),
    JCB(listOf("35"), 3..3),
    DANKORT(listOf("5019"), 3..3),
    SGROUP(emptyList(), 3..3),
    FORBRUGSFORENINGEN(listOf("600722"), 3..3);

    @JvmField
    val iconRes: Int = R.drawable.pia_card

    /** The longest security code of the brand. */
    fun cvcLength(): Int = cvcRule.last

    companion object {
        /** The brand whose longest matching prefix starts [cardNumber] (digits only); a 19-digit Visa is VISA_19. */
        @JvmStatic
        fun fromCardNumber(cardNumber: String): CardBrand {
            val brand = entries.flatMap { brand -> brand.prefixes.map { it to brand } }
                .filter { cardNumber.startsWith(it.first) }
                .maxByOrNull { it.first.length }?.second ?: NOT_SUPPORTED_CREDIT_CARD
            return if (brand == VISA && cardNumber.length == 19) VISA_19 else brand
        }
    }
}
