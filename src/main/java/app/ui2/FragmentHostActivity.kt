/*
 * Hosts a stack of fragments in the view whose id is containerId. addFragment and replaceFragment
 * both swap the container's fragment with the shared transition animations and push the change on
 * the back stack; only addFragment can set a tag. Back presses pop one entry while more than two
 * remain, and otherwise the activity finishes.
 */
package app.ui2

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.anim.TransitionAnimations

open class FragmentHostActivity : AppCompatActivity() {

    /**
     * Must be set to a real container view id before adding fragments, because
     * FragmentTransaction.replace rejects 0.
     */
    var containerId = 0

    override fun onPause() {
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    fun addFragment(
        newFragment: Fragment,
        data: Bundle? = null,
        transactionName: String = "",
        tag: String? = null
    ) {
        // Null data keeps any arguments already on the fragment.
        if (data != null) {
            newFragment.arguments = data
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            TransitionAnimations.enter,
            TransitionAnimations.exit,
            TransitionAnimations.popEnter,
            TransitionAnimations.popExit
        )
        transaction.replace(containerId, newFragment, tag)
        transaction.addToBackStack(transactionName)
        // commit is asynchronous, so the fragment is not yet attached when this returns.
        transaction.commit()
    }

    open fun replaceFragment(newFragment: Fragment, data: Bundle?, transactionName : String) {
        if (data != null) {
            newFragment.arguments = data
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            TransitionAnimations.enter,
            TransitionAnimations.exit,
            TransitionAnimations.popEnter,
            TransitionAnimations.popExit
        )
        transaction.replace(containerId, newFragment)
        transaction.addToBackStack(transactionName)
        transaction.commit()
    }


    /**
     * Registers a one-shot back stack listener before the asynchronous pop; the listener removes
     * itself on the first change.
     */
    open fun popFragment() {
        addBackStackListener()
        supportFragmentManager.popBackStack()
    }



    override fun onBackPressed() {
        // With three entries this pops to two; with two or fewer the activity finishes instead.
        if (supportFragmentManager.backStackEntryCount > 2) {
            popFragment()
        } else {
            finish()
        }
    }

    private fun addBackStackListener() {
        supportFragmentManager.addOnBackStackChangedListener(object :
            FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                supportFragmentManager.backStackEntryCount
                supportFragmentManager.removeOnBackStackChangedListener(this)
            }
        })
    }


}
