/*
 * Receiver context for a class: a ReceiverContext that also carries an e_2 descriptor and an
 * optional type-parameter resolver.
 */
package app.context

import T7.f_2
import j8.U_2
import v7.e_2

class ClassReceiverContext(
    private val classDescriptor: e_2,
    receiverType: U_2,
    override val typeParameterResolver: f_2?,
    outerContext: ValueProvider?
) : ReceiverContext(receiverType, outerContext), TypeParameterContext {
    override fun toString(): String = "$value: Ctx { $classDescriptor }"
}
