/*
 * Contract for one method returning an Android Location that may be null.
 */
package location

interface LocationProvider {
    fun getLocation(): android.location.Location?
}
