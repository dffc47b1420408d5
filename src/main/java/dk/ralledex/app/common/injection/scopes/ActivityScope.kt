/*
 * Declares a documented, runtime-retained javax.inject scope annotation that ties bindings to one
 * lifetime.
 */
package dk.ralledex.app.common.injection.scopes

import java.lang.annotation.Documented
import javax.inject.Scope

@Documented
@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class ActivityScope
