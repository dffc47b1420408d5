/*
 * Defines the closed set of events that a menu or link item can carry. Navigation and Action group
 * related events under nested sealed interfaces, so a when can match a whole group or a single
 * event.
 */
package menu

/**
 * Events that can be triggered from menu items.
 * Sealed interface allows exhaustive when expressions.
 */
sealed interface MenuEvent {
    object Back : MenuEvent

    object Confirm : MenuEvent

    object Cancel : MenuEvent

    sealed interface Navigation : MenuEvent {
        object NavigationHome : Navigation

        object NavigationSettings : Navigation

        object NavigationProfile : Navigation

        object NavigationLogout : Navigation
    }

    object Dismiss : MenuEvent

    /**
     * This is a plain class, not a data class, so two Messages with the same text are not equal.
     */
    class Message(val message: String?) : MenuEvent

    object Retry : MenuEvent

    sealed interface Action : MenuEvent {
        object ActionRefresh : Action

        object ActionSave : Action

        object ActionDelete : Action

        object ActionShare : Action

        object ActionOpen : Action
    }
}
