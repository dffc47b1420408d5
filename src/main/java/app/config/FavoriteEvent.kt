/*
 * A single dismissal event that the favourites screen reports upward.
 */
package app.config

sealed interface FavoriteEvent {
    object Dismissed : FavoriteEvent
}
