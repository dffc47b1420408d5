package pager

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.nameinput.NameFragment
import app.payment.accounts.PaymentFragment
import dk.ralledex.app.R

/** The tabs of the payment screen: how to pay, then who is riding (the passenger's name). */
class PaymentPagerAdapter(private val context: Context, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment = if (position == 0) PaymentFragment() else NameFragment()

    override fun getPageTitle(position: Int): CharSequence =
        context.getString(if (position == 0) R.string.payment_screen_title else R.string.name)
}
