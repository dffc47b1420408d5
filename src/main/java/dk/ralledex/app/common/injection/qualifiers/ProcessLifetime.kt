/*
 * Declares a runtime-retained javax.inject qualifier annotation for telling apart bindings of one
 * type.
 */
package dk.ralledex.app.common.injection.qualifiers

import javax.inject.Qualifier

@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class ProcessLifetime
