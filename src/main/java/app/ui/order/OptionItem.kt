package app.ui.order

/**
 * Data for one option row; error is optional and defaults to null.
 */
data class OptionItem(
    val icon: Int,
    val title: String,
    val label: String,
    val error: String? = null,
    val onClick: () -> Unit
)
