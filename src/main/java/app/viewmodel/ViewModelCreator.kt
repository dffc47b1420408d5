package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Creates a ViewModel from the given [factory], [modelClass] and [extras], using
 * the `create` that takes a [KClass] and [extras] if possible, otherwise falling back
 * to the `create` overloads that take a Java class.
 */
internal fun <VM : ViewModel> createViewModel(
    factory: Factory,
    modelClass: KClass<VM>,
    extras: CreationExtras
): VM {
    // AbstractMethodError means the factory's class has no body for that overload at run time.
    // Each catch falls back to the next simpler create.
    return try {
        // normal flow
        factory.create(modelClass, extras)
    } catch (e: AbstractMethodError) {
        // Exceptions other than AbstractMethodError propagate to the caller unchanged.
        try {
            // Java class with extras
            factory.create(modelClass.java, extras)
        } catch (e: AbstractMethodError) {
            // Java class without extras
            @Suppress("DEPRECATION")
            factory.create(modelClass.java)
        }
    }
}
