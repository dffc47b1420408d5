/*
 * Holds a blocked-user flag that starts false; writers post to the mutable field, and observers
 * read the other one.
 */
package auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class UserBlockedState {

    val userBlockedMutable: MutableLiveData<Boolean> = MutableLiveData()
    val userBlocked: LiveData<Boolean> = userBlockedMutable

    init {
        userBlockedMutable.value = false
    }

}
