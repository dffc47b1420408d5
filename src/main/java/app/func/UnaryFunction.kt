/*
 * Declares a one-argument function type with an operator invoke, so instances can be called like
 * f(x).
 */
package app.func

import kotlin.Function as KFunctionType

interface UnaryFunction<P1, R> : KFunctionType<R> {
    operator fun invoke(p1: P1): R
}
