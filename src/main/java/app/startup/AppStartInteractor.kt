/*
 * Runs the startup sequence: clears the session, runs both migrations in order, makes sure an
 * access token is stored, then refreshes common user settings. Each step is awaited in turn, and
 * any exception propagates to the caller.
 */
package app.startup

import app.auth.AccessTokenManager
import app.user.ClearSessionInteractor
import app.user.CommonUserSettingsInteractor
import app.user.session.CloudUserMigration
import migration.MigrateV2Interactor
import model.AccountType

class AppStartInteractor(
    private val getCommonUserSettingsInteractor: CommonUserSettingsInteractor,
    private val initAnonymousUserInteractor: ClearSessionInteractor,
    private val migrateV1Interactor: CloudUserMigration,
    private val migrateV2Interactor: MigrateV2Interactor,
    private val accessTokenManager: AccessTokenManager,
) {

    suspend fun startApp() {
        initAnonymousUserInteractor.clearSession()

        migrateV1Interactor.migrateCloudUser()
        migrateV2Interactor.migrate()

        //Get appropriate token based on stored details
        val storedTokenDetails = accessTokenManager.getStoredRole()

        // Any stored role outside cloud, limbo and anonymous triggers a token fetch.
        if (storedTokenDetails != AccountType.CLOUD && storedTokenDetails != AccountType.LIMBO && storedTokenDetails != AccountType.ANONYMOUS) {
            accessTokenManager.fetch()
        }

        val storedToken = accessTokenManager.getStoredAccessToken()
        // A missing or empty token triggers a fetch, so a second fetch can follow the one above.
        if (storedToken.isNullOrEmpty()) {
            accessTokenManager.fetch()
        }
        getCommonUserSettingsInteractor.updateSettings()
    }
}
