package app.nameinput

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the passenger-name page in the generated Hilt form: on its first attach the fragment
 * component (a NameFragmentInjector) gives the page its presenter.
 */
abstract class BaseNameFragment : Fragment(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as NameFragmentInjector).injectNameFragment(this as NameFragment)
        }
    }
}

/** Implemented by the fragment component: sets NameFragment's presenter. */
interface NameFragmentInjector {
    fun injectNameFragment(fragment: NameFragment)
}
