/*
 * Declares a four-argument function type whose apply call takes all four values and returns R.
 */
package app.func

import kotlin.Function as KFunctionType

interface QuaternaryFunction<P1, P2, P3, P4, R> : KFunctionType<R> {
    fun apply(p1: P1, p2: P2, p3: P3, p4: P4): R
}
