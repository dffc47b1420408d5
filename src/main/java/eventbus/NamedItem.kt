/*
 * Wraps a string kept private, so callers cannot read it back.
 */
package eventbus

class NamedItem(private val name: String)
