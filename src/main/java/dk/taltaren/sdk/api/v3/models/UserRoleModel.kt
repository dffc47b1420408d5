/*
 * Holds one user role entry as four optional JSON properties; each defaults to null, so any of
 * them may be missing from the input.
 */
package dk.taltaren.sdk.api.v3.models

import model.AccountType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserRoleModel(
        @field:Json(name = "userName")
        val userName: String? = null,

        @field:Json(name = "role")
        val role: AccountType? = null,

        @field:Json(name = "pid")
        val pid: String? = null,

        @field:Json(name = "passwordSet")
        val passwordSet: Boolean? = null
)
