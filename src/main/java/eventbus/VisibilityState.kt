/*
 * Holds one boolean privately; no accessor exposes it outside the class.
 */
package eventbus

class VisibilityState(private val isShown: Boolean)
