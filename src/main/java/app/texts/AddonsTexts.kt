/*
 * Holds display strings for each add-on option plus one for none.
 */
package app.texts

data class AddonsTexts(
        val pet: String,
        val twoBikes: String,
        val bike: String,
        val ecoCar: String,
        val none: String
)
