package app.payment2

import logging.Logger
import app.repository2.CardRepo
import app.repository2.UserRepository
import dk.taltaren.sdk.api.v2.responses.Card
import dk.taltaren.sdk.api.v3.apis.PaymentApi
import mapper.PaymentCardMapper

class CardsInteractor(
    private val paymentApi: PaymentApi,
    private val cardsRepository: CardRepo,
    private val userRepository: UserRepository,
) {
    /***
     * returns the list of cards for the verified user, or an empty list if the user
     * is not verified or the payment user has not been created yet
     */
    suspend fun getCards(): List<Card> {
        try {
            if (!userRepository.isUserVerified()) {
                Logger.instance.log("CardsInteractor -> Returning empty list of cards, since we don't have a valid Fleetline user yet...")
                return listOf()
            }

            // Null user data counts as no payment user, so a verified user without one also gets
            // an empty list.
            if (userRepository.isUserVerified() && userRepository.userData.value?.paymentUserCreated != true) {
                return listOf()
            }

            // invalid ? just fetch it yo
            if (cardsRepository.isExpired() || cardsRepository.getCards().isEmpty()) {
                // Refetches when the cache is expired or empty; a null response body becomes an
                // empty list.
                val cards = paymentApi.paymentGetPaymentCards().body()?.map {
                        card ->
                    PaymentCardMapper.map(card)
                } ?: listOf()

                // The cache holds only this fetch, not earlier cards, and its expiry restarts.
                cardsRepository.updateCards(cards)

                return cards
            }

            // valid ? return it yo
            else {
                return cardsRepository.getCards()
            }
        }catch (ex: Exception) {
            // Any failure is logged and falls through to the empty list below.
            Logger.instance.error(ex)
        }

        return listOf()
    }
}
