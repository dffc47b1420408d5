/*
 * Outcomes of deep link handling; each case is a singleton object.
 */
package app.deeplink

sealed class DeepLinkResult {
  object Ignored: DeepLinkResult()
  object Failed: DeepLinkResult()
  object Unmatched: DeepLinkResult()
  object Success: DeepLinkResult()
}
