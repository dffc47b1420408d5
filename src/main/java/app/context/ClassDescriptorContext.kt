/*
 * Contract for value-providing contexts that also expose an e_2 class descriptor.
 */
package app.context

import v7.e_2

interface ClassDescriptorContext : ValueProvider {
    val classDescriptor: e_2
}
