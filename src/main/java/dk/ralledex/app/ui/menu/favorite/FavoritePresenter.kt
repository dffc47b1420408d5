/*
 * Pushes the home and work addresses from the repository's observed user data to a FavoriteView
 * bound to the given lifecycle owner.
 */
package dk.ralledex.app.ui.menu.favorite

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import dk.taltaren.sdk.models.User
import dk.ralledex.app.base.MvpBasePresenter
import app.repository2.UserRepository

class FavoritePresenter(
    private val userRepository: UserRepository
) : MvpBasePresenter<FavoriteView>() {

    fun observeUser(view: FavoriteView, lifecycleOwner: LifecycleOwner) {
        bindView(view, lifecycleOwner)

        // Every User that is emitted sends both addresses again, so the view follows later profile
        // changes.
        userRepository.userData.observe(lifecycleOwner, Observer<User> { user ->
            runWhenResumed {
                it.showAddresses(user.homeAddress, user.workAddress)
            }
        })
    }
}
