/*
 * Marker interface for an eleven-parameter function typed by its result; it declares no call
 * method.
 */
package app.func

import kotlin.Function as KFunctionType

interface Function11<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, R> : KFunctionType<R>
