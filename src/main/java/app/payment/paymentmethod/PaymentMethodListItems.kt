package app.payment.paymentmethod

import dk.taltaren.sdk.api.v2.responses.Card

/** The rows of the payment method list: the default payment, a card, cash, more or fewer cards, add a card. */
sealed class PaymentMethodListItems {
    object DefaultItem : PaymentMethodListItems()

    data class CardItem(val card: Card) : PaymentMethodListItems()

    object NoneItem : PaymentMethodListItems()

    object ExpandItem : PaymentMethodListItems()

    object CollapseItem : PaymentMethodListItems()

    object AddCardItem : PaymentMethodListItems()
}
