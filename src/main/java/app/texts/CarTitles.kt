/*
 * Holds a title and description text for small, medium and large cars.
 */
package app.texts

data class CarTitles(
        val smallCarTitle: String,
        val smallCarDescription: String,
        val mediumCarTitle: String,
        val mediumCarDescription: String,
        val largeCarTitle: String,
        val largeCarDescription: String
)
