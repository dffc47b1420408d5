/*
 * Returns a ContextPermissionChecker wrapping the given context as the PermissionChecker.
 */
package dk.ralledex.app.common.injection.modules

import android.content.Context
import permission.ContextPermissionChecker
import permission.PermissionChecker

class PermissionModule {
    internal fun provideAddonsText(context: Context): PermissionChecker {
        return ContextPermissionChecker(context)
    }
}
