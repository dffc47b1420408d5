/*
 * Supplies an optional Source; the nested NullSource object returns null on every call.
 */
package app.io

import sources.Source

interface NullableSource {
    fun getSource(): Source?

    object NullSource : NullableSource {
        override fun getSource(): Source? {
            return null
        }
    }
}
