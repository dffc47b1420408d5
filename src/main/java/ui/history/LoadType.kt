package ui.history

/**
 * The type of data loading in progress.
 */
enum class LoadType { INITIAL, REFRESH }
