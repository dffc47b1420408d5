/*
 * Keeps an in-memory card list that counts as fresh for 29 minutes after updateCards. invalidate
 * forces isExpired to report true but keeps the cards. Because lastUpdated starts at 0, a new
 * instance is already expired.
 */
package app.repository2

import dk.taltaren.sdk.api.v2.responses.Card
import java.util.concurrent.TimeUnit

class CardRepo {

    private var lastUpdated: Long = 0L
    private var cards: List<Card> = mutableListOf()

    fun getCards(): List<Card> {
        return cards
    }

    fun isExpired(): Boolean {
        return (lastUpdated + TimeUnit.MINUTES.toMillis(29)) < System.currentTimeMillis()
    }

    fun updateCards(value: List<Card>) {
        cards = value
        lastUpdated = System.currentTimeMillis()
    }

    fun invalidate() {
        lastUpdated = 0
    }

}
