package permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Checks the permissions against the given context.
 */
class ContextPermissionChecker(private val context: Context) : PermissionChecker {

    override fun isLocationGranted(): Boolean = isGranted(Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Notifications need a runtime grant only from API 33; below that they count as granted.
     */
    override fun isNotificationGranted(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || isGranted(Manifest.permission.POST_NOTIFICATIONS)

    override fun hasAllPermissions(): Boolean = isLocationGranted() && isNotificationGranted()

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
