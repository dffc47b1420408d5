/*
 * Immutable holder of one public boolean flag, hasMultipleRides.
 */
package eventbus

class MultipleRidesState(val hasMultipleRides: Boolean)
