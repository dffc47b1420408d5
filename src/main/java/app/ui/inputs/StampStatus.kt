/*
 * A stamp state with three values, where Last is its own value and not a flag.
 */
package app.ui.inputs

enum class StampStatus {
    Stamped,
    NotStamped,
    Last,
}
