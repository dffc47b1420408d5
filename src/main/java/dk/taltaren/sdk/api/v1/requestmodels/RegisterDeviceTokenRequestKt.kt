/*
 * Supplies the default device type; source is ignored and 2 returned.
 */
package dk.taltaren.sdk.api.v1.requestmodels

internal fun getDeviceType(source: String): Int {
    return 2
}
