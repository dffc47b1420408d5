/*
 * Immutable holder of one public integer height value.
 */
package eventbus

class FragmentSize(val fragmentHeight: Int)
