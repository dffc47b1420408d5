package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelProvider.OnRequeryFactory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.viewmodel.util.ViewModelProviders
import kotlin.reflect.KClass

/**
 * Возвращает ViewModel для владельца [store], используя переданные [factory] и [extras].
 *
 * Если ViewModel уже существует и имеет нужный класс, возвращает её. Иначе создаёт её через [factory],
 * передавая ключ в extras, и сохраняет в [ViewModelStore].
 */
class ViewModelProvider(
    private val store: ViewModelStore,
    private val factory: Factory,
    private val extras: CreationExtras,
) {

    fun <T : ViewModel> getOrCreate(modelClass: KClass<T>, key: String = ViewModelProviders.defaultKey(modelClass)): T {
        val existing = store[key]
        // isInstance is false for null, so a missing entry or one of another class leads to a new
        // instance stored under the same key.
        if (modelClass.isInstance(existing)) {
            // Возвращаем существующий ViewModel
            if (factory is OnRequeryFactory) {
                // onRequery runs only when an existing instance is reused, never on creation.
                factory.onRequery(existing!!)
            }
            return existing as T
        }

        // Создаём новый ViewModel
        val finalExtras = MutableCreationExtras(extras).apply {
            set(ViewModelProviders.VIEW_MODEL_KEY, key)
        }

        // finalExtras is a copy that carries the key under VIEW_MODEL_KEY, so the caller's extras
        // stay unchanged.
        val viewModel: T = createViewModel(factory, modelClass, finalExtras)

        // The instance is stored only after creation succeeds. A factory that throws leaves the
        // store untouched.
        store.put(key, viewModel)
        return viewModel
    }
}
