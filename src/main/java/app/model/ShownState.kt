package app.model

/**
 * The value is fixed at construction; create a new instance to change it.
 */
class ShownState(val isShown : Boolean) // indicate it has been shown
