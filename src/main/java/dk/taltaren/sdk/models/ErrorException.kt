/*
 * Carries an Error and extends Throwable, not Exception, so catch blocks for Exception miss it.
 */
package dk.taltaren.sdk.models

import dk.taltaren.sdk.api.realmmodels.Error

class ErrorException(val error: Error): Throwable()
