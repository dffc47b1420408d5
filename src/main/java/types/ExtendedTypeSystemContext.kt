package types

/**
 * Joins TypeFactory and TypeSystemContext, adding one Boolean query on type-argument support.
 */
internal interface ExtendedTypeSystemContext : TypeFactory, TypeSystemContext {
    fun supportsTypeArguments(): Boolean
}
