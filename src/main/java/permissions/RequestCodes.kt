package permissions

/**
 * Request codes of the location permission prompt; the result callback matches on them.
 */
object RequestCodes {
    private const val LOCATION_PERMISSION = 100

    fun locationPermission() = LOCATION_PERMISSION
}

object PermissionRequests {
    fun code() = RequestCodes.locationPermission()
}
