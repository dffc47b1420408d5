package types

import typecheck.TypeCheckerState

/**
 * Builds a TypeCheckerState set up by three Boolean flags; ExtendedTypeSystemContext exposes it
 * beside the type queries.
 */
internal interface TypeFactory {
    fun createTypeCheckerState(
        errorTypesEqualToAnything: Boolean,
        stubTypesEqualToAnything: Boolean,
        allowedTypeVariable: Boolean,
    ): TypeCheckerState
}
