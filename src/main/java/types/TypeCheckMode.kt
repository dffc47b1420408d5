/*
 * Three modes; captureFromArguments takes one as status, and getVariance returns one.
 */
package types

internal enum class TypeCheckMode {
    FOR_SUBTYPING,
    FOR_INCORPORATION,
    FROM_EXPRESSION
}
