/*
 * Holds the given user metadata and serves it as a UserDataSource.
 */
package app.crash

import event.metadata.UserMetadata
import r4.UserDataSource

class CrashUserDataHolder(private val userMetadata: UserMetadata) : UserDataSource
