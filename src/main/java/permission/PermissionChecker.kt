package permission

/**
 * Tells which of the runtime permissions the app asks for are granted.
 */
interface PermissionChecker {
    fun isLocationGranted(): Boolean

    fun isNotificationGranted(): Boolean

    fun hasAllPermissions(): Boolean
}
