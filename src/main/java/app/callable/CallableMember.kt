package app.callable

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

interface CallableMember<out M: Member> {
    /**
     * Returns the underlying member wrapped by this callable.
     */
    fun getMember(): M

    /**
     * Returns the types expected by this callable's [call] method.
     */
    fun getParameterTypes(): List<Type>

    /**
     * Returns the return type of this callable.
     */
    fun getReturnType(): Type

    /**
     * Call this callable with the specified [args].
     */
    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun call(args: Array<Any?>): Any?

    /** True if this is a varargs callable. */
    val isVarargs: Boolean
        get() = false

    /**
     * The count comes from CallableParameters, not args. A mismatch throws, e.g. "Callable expects
     * 2 arguments, but 3 were provided."
     */
    fun checkArgumentCount(args: Array<Any?>) {
        if (CallableParameters.count(this) != args.size)
            throw IllegalArgumentException(
                    "Callable expects ${CallableParameters.count(this)} arguments, but ${args.size} were provided."
            )
    }
}
