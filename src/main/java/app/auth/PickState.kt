package app.auth

import dk.taltaren.sdk.api.realmmodels.UserAccount
import dk.taltaren.sdk.api.v2.responses.Card

/**
 * States of picking a card; only PickedCard and PickedAccount carry data.
 */
sealed class PickState {
    object IdleState: PickState()
    object EmptyState: PickState()
    data class PickedCard(val card: Card): PickState()
    data class PickedAccount(val userAccount: UserAccount?): PickState()
}
