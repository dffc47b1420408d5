/*
 * Declares a five-argument function type whose apply call takes all five values and returns R.
 */
package app.func

import kotlin.Function as KFunctionType

interface QuinaryFunction<P1, P2, P3, P4, P5, R> : KFunctionType<R> {
    fun apply(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5): R
}
