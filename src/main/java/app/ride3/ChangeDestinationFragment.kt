package app.ride3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.fragment.HiltBaseFragment
import app.ride2.BookingPresenter
import app.ui.order.ChangeAddressSheetContent
import app.ui2.FragmentHostActivity
import ui.theme.TaxaTheme
import javax.inject.Inject

/**
 * Pushed from the ride status screen's navigate button: the user picks a new destination for the
 * active ride, and it goes to the driver as a message (a failed send shows the ride status
 * screen's "can't change destination" dialog).
 */
class ChangeDestinationFragment : HiltBaseFragment() {
    @Inject
    lateinit var presenter: BookingPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ride = presenter.bookingManager.activeRideLiveData.value
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TaxaTheme {
                    ChangeAddressSheetContent(
                        address = ride?.destinationAddress,
                        isPickup = false,
                        isValid = { it != null },
                        onSave = { address ->
                            address?.let { presenter.messageDriver(it.fullAddress) }
                            (activity as? FragmentHostActivity)?.popFragment()
                        },
                        onClose = { (activity as? FragmentHostActivity)?.popFragment() }
                    )
                }
            }
        }
    }
}
