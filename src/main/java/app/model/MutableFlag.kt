/*
 * Holds one mutable Boolean, false until set, shared by whoever references the instance.
 */
package app.model

class MutableFlag {
    var flag : Boolean = false
}
