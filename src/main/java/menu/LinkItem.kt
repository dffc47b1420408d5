package menu

/**
 * Single item in a link list.
 * @property label String resource ID for item label.
 * @property event Event to trigger when item is selected.
 */
data class LinkItem(
    val label: Int,
    val event: MenuEvent,
)
