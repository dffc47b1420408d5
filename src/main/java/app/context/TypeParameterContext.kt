/*
 * Contract for contexts that offer an f_2 type-parameter resolver, which may be null.
 */
package app.context

import T7.f_2

interface TypeParameterContext : ValueProvider {
    val typeParameterResolver: f_2?
}
