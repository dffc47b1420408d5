package menu

/**
 * Single item in a menu list.
 * @property icon Icon drawable resource ID.
 * @property label String resource ID for item label.
 * @property event Event to trigger when item is selected.
 */
data class MenuItem(
    val icon: Int,
    val label: Int,
    val event: MenuEvent,
)
