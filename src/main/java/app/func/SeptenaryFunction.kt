/*
 * Marker interface for a seven-parameter function typed by its result; it declares no call method.
 */
package app.func

import kotlin.Function as KFunctionType

interface SeptenaryFunction<P1, P2, P3, P4, P5, P6, P7, R> : KFunctionType<R>
