/*
 * Builds a Card from a PaymentCardModel; a null name, issuer, last four digits or index throws.
 */
package mapper

import dk.taltaren.sdk.api.v2.responses.Card
import dk.taltaren.sdk.api.v3.models.PaymentCardModel

object PaymentCardMapper {

    fun map(cardModel: PaymentCardModel): Card {
        return Card(cardModel.cardName!!, cardModel.issuer!!, cardModel.last4Digit!!, cardModel.cardIndex!!)
    }
}
