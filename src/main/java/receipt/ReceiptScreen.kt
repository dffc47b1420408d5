@file:JvmName("ReceiptScreen")

package receipt

/**
 * The text, or "" for null: for Java callers that build address lines from nullable parts.
 */
fun orEmpty(text: String?): String = text ?: ""
