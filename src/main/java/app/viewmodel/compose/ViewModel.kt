package app.viewmodel.compose

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Returns a [ViewModel] of the class [vm] for the given [viewModelStoreOwner].
 *
 * @param vm a [ViewModel] subclass
 * @param viewModelStoreOwner an instance of a [ViewModelStoreOwner]
 * helps to create [vm] and scope its lifetime
 * @param key the key to use to identify the [ViewModel].
 * @param factory The factory that will be used to instantiate
 * the [ViewModel]
 * @param extras A [CreationExtras] to pass into [ViewModelProvider.Factory.create]
 */
fun <VM : ViewModel> viewModel(
    viewModelStoreOwner: ViewModelStoreOwner,
    vm: KClass<VM>,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras?,
): VM {

    // The call is handed straight to CpmReceiptAdapter, and a null key, factory or extras is
    // passed on as given.
    return CpmReceiptAdapter.obtainViewModel(
        viewModelStoreOwner,
        vm,
        key,
        factory,
        extras
    )
}

/**
 * Returns a [ViewModel] of the class [viewModelClass] for the given [viewModelStoreOwner]
 * from within a composition.
 *
 * @param viewModelClass a [VM] subclass
 * @param viewModelStoreOwner an instance of a [ViewModelStoreOwner]
 * helps to create [viewModelClass] and scope its lifetime
 * @param key the key to use to identify the [ViewModel].
 * @param factory The factory that will be used to instantiate
 * the [ViewModel]
 * @param extras A [CreationExtras] to pass into [ViewModelProvider.Factory.create]
 */
@Composable
fun <VM : ViewModel> viewModelWithComposer(
    viewModelClass: KClass<VM>,
    viewModelStoreOwner: ViewModelStoreOwner,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras
): VM {
    // Unlike viewModel, this variant must run inside a composition and takes non-null extras. The
    // instance comes from CpmReceiptAdapter.rememberViewModel.
    return CpmReceiptAdapter.rememberViewModel(
        viewModelClass,
        viewModelStoreOwner,
        key,
        factory,
        extras
    )
}
