/*
 * Wraps an e_2 descriptor as a ValueProvider whose value is recomputed from descriptor.z() on
 * every read. Equality and hashing look only at the descriptor, so two holders with equal
 * descriptors act as the same map key.
 */
package app.context

import j8.f0_2
import v7.e_2

open class ClassDescriptorHolder(
    private val descriptor: e_2,
    outerContext: ClassDescriptorHolder?
) : ValueProvider, ClassDescriptorContext {

    private val outerContext = outerContext ?: this
    private val originalDescriptor = descriptor

    final override val classDescriptor: e_2 get() = descriptor
    override val value: f0_2 get() = descriptor.z()

    override fun equals(other: Any?): Boolean =
        descriptor == (other as? ClassDescriptorHolder)?.descriptor

    override fun hashCode(): Int = descriptor.hashCode()

    override fun toString(): String = "Class{$value}"
}
