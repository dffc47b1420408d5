/*
 * Declares a function type with no parameters whose compute call produces an R.
 */
package app.func

import kotlin.Function as KFunctionType

interface NullaryFunction<R> : KFunctionType<R> {
    fun compute(): R
}
