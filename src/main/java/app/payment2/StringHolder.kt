/*
 * Mutable holder for one optional string, null until assigned.
 */
package app.payment2

class StringHolder {
    var value: String? = null
}
