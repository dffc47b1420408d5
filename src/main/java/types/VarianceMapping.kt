package types

import typecheck.TypeVariance

/**
 * Maps each TypeVariance value to one Variance; the when has no else, so a new TypeVariance value
 * needs a branch here before this compiles.
 */
internal fun TypeVariance.toVariance(): Variance = when (this) {
    TypeVariance.INVARIANT -> Variance.INV
    TypeVariance.IN_VARIANCE -> Variance.IN
    TypeVariance.OUT_VARIANCE -> Variance.OUT
}
