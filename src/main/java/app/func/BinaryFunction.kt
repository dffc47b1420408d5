/*
 * Declares a two-argument function type whose apply call takes both values and returns R.
 */
package app.func

import kotlin.Function as KFunctionType

interface BinaryFunction<P1, P2, R> : KFunctionType<R> {
    fun apply(p1: P1, p2: P2): R
}
