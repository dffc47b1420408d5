/*
 * Holds a UserApi and an AppDispatchers instance, with no methods.
 */
package app.user

import dispatchers.AppDispatchers
import dk.taltaren.sdk.api.v3.apis.UserApi

class UserApiDispatchers(
    private val userApi: UserApi,
    private val appDispatchers: AppDispatchers
)
