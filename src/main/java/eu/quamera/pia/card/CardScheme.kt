/*
 * Lists the card schemes and keeps one process-wide set of excluded schemes, which excludesCard
 * checks a CardBrand against through its cardScheme mapping.
 */
package eu.quamera.pia.card

import card.CardBrand
import java.util.HashSet

enum class CardScheme {
    amex, visa, masterCard, dinersClubInternational, jcb, dankort, coBrandedDankort, maestro,
    forbrugsforeningen, sBusiness;

    companion object {
        private var excludedCardSchemeSet: Set<CardScheme> = HashSet()

        fun excludesCard(cardType: CardBrand): Boolean {
            var excludesCard = false

            // Once a scheme matches, the flag stays true; a brand whose scheme is null never
            // matches, so an empty set or an unsupported brand gives false.
            for (cardScheme in excludedCardSchemeSet) {
                if (excludesCard || cardType.cardScheme == cardScheme)
                    excludesCard = true
            }

            return excludesCard
        }

        fun setExcludeCardSchemeSet(newSet: Set<CardScheme> ) {
            // Copies the set, so later changes to the caller's set leave the exclusions as they
            // are.
            excludedCardSchemeSet = HashSet(newSet)
        }
    }

}
