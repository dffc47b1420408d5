/*
 * Marker interface for a nine-parameter function typed by its result; it declares no call method.
 */
package app.func

import kotlin.Function as KFunctionType

interface NonaryFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> : KFunctionType<R>
