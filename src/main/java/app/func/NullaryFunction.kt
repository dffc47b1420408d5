package app.func

import functions.KFunctionType

/**
 * Zero-argument function type; the result comes from compute() rather than invoke.
 */
interface NullaryFunction<R> : KFunctionType<R> {
    fun compute(): R
}
