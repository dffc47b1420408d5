/*
 * Holds a replaceable dismissal callback, a no-op by default, and invokes it in viewModelScope on
 * each dismiss().
 */
package permissions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PermissionRequestViewModel: ViewModel() {
    var onDismiss: () -> Unit =  ::defaultOnDismiss

    private fun defaultOnDismiss(){}
    fun dismiss(){
        viewModelScope.launch {
            onDismiss()
        }
    }
}
