package card

import android.os.Bundle
import android.view.View
import app.binding.ButtonTextBinding
import app.ui2.BaseFragment
import dk.ralledex.app.R
import dk.ralledex.app.ui.onboarding.OnboardingActivity

/**
 * The last onboarding step, after the add-card prompt: its button opens the main screen, as back
 * does on this screen.
 */
class AddCardFragment : BaseFragment(R.layout.button_text) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ButtonTextBinding.bind(view)
        binding.textView.text = getString(R.string.screen_m_title)
        binding.button.text = getString(R.string.screen_m_msg)
        binding.button.setOnClickListener { (activity as? OnboardingActivity)?.navigator?.openMain() }
    }
}
