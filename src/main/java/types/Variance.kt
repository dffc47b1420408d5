/*
 * toString returns the presentation text, so IN prints in and OUT prints out.
 */
package types

internal enum class Variance(private val presentation: String) {
    IN("in"),
    OUT("out"),
    INV("");

    override fun toString(): String {
        return presentation
    }
}
