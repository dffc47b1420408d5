/*
 * Marker interface for a six-parameter function typed by its result; it declares no call method.
 */
package app.func

import kotlin.Function as KFunctionType

interface SenaryFunction<P1, P2, P3, P4, P5, P6, R> : KFunctionType<R>
