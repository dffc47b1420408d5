/*
 * Declares a class that only keeps its five constructor dependencies, for user, backend, profile,
 * restore GUID and restore mail storage; it has no body.
 */
package app.user.session

import app.auth.ProfileRepository
import app.repository2.RestoreGuidStore
import app.repository2.UserRepository
import dk.taltaren.sdk.api.backend.BackendService

class RestoreUserInitializer(
    private val userRepository: UserRepository,
    private val backendService: BackendService,
    private val userManager: ProfileRepository,
    private val guidRepository: RestoreGuidStore,
    private val restoreUserSaveMailInteractor: RestoreUserMailStore
)
