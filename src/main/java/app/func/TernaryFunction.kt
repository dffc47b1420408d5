/*
 * Declares a three-argument function type whose apply call takes all three values and returns R.
 */
package app.func

import kotlin.Function as KFunctionType

interface TernaryFunction<P1, P2, P3, R> : KFunctionType<R> {
    fun apply(p1: P1, p2: P2, p3: P3): R
}
