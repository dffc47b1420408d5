package info

import android.os.Bundle
import android.view.View
import app.binding.ImageButtonLayoutBinding
import app.ui2.BaseFragment
import dk.ralledex.app.R

/**
 * The onboarding info page, shown above sign-in; its button goes back to sign-in.
 */
class OnboardingInfoFragment : BaseFragment(R.layout.image_button_layout) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImageButtonLayoutBinding.bind(view).button.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    companion object {
        fun newInstance() = OnboardingInfoFragment()
    }
}
