/*
 * Outcomes of the user role lookup, which callers branch on by subtype. Some outcomes carry the
 * user name, and ExistingUser also carries whether the account role is cloud.
 */
package app.onboarding

sealed class UserRoleResult {
    object NewUser : UserRoleResult()
    class AnonymousUser(private val userName: String) : UserRoleResult()
    class ExistingUser(val cloudUser : Boolean, private val userName: String) : UserRoleResult()
    class LimboUser(val userName: String) : UserRoleResult()
    class CloudUser(val userName: String) : UserRoleResult()
    class Failure(val throwable: Throwable) : UserRoleResult()
    object Unresolved : UserRoleResult()
    object LockedUser : UserRoleResult()
    object OAuthOnly : UserRoleResult()
}
