/*
 * Shows one of three prompts (location permission, notification permission or adding a payment
 * card) in one shared panel layout. The prompt is chosen by an ordinal that newInstance stores in
 * the arguments. onViewCreated reads that ordinal, fills the texts and icon, and wires the primary
 * button. The permission buttons go through one multi-permission launcher, whose result may post a
 * location event and then closes the prompt. The card path runs from the presenter bound to this
 * view, to showMerchantInfo, then the card SDK activity, and back to transactionCompleteResult.
 * Every close goes through the activity-scoped PermissionRequestViewModel.
 */
package permissions

import app.ui2.BaseFragment
import analytics.AnalyticsHelper
import android.Manifest
import android.os.Build
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.binding.ItemToolbarBinding
import eu.quamera.pia.PiaSDK
import payment.failure.RegistrationResult
import eu.quamera.pia.card.CardProcess
import eu.quamera.pia.card.CardProcessActivityResultContract
import eu.quamera.pia.card.CardTokenizationRegistration
import eu.quamera.pia.wallets.PaymentProcess
import eventbus.FlowBus
import eventbus.LocationPermissionGranted
import logging.Logger
import app.card.StoreCardPresenter
import app.card.StoreCardView
import dk.ralledex.app.R

class PermissionRequestFragment : BaseFragment(R.layout.toolbar_panel), StoreCardView {
    /**
     * Activity-scoped, so dismiss() runs whatever onDismiss callback was installed on the instance
     * the host activity shares.
     */
    private val viewModel: PermissionRequestViewModel by activityViewModels()
    private val paymentViewModel: StoreCardPresenter by activityViewModels()

    lateinit var dataModel: AnalyticsHelper
    lateinit var binding: ItemToolbarBinding

    /**
     * Both launchers are registered as field initializers because registerForActivityResult must
     * be called before the fragment reaches STARTED.
     */
    private val permissionLauncher =  registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions())
    { result -> onPermissionResult(result) }
    private val cardLauncher = registerForActivityResult(CardProcessActivityResultContract(), ::transactionCompleteResult)

    companion object {
        // Only the enum ordinal is stored, so reordering the PermissionType entries changes which
        // prompt an existing argument bundle opens.
        fun newInstance(type: PermissionType) = PermissionRequestFragment()
            .apply {
                arguments = bundleOf(
                    "permissionType" to type.ordinal
                )
            }
    }
    enum class PermissionType{
        Location,
        Notification,
        AddCard
    }

    // Processes the result from Pia Transaction and handles different outcomes.
    private fun transactionCompleteResult(processResult: RegistrationResult<*>?) {
        // Only Success leads anywhere: its transaction ID is handed to the presenter to store the
        // card. Cancellation and failure are only logged and leave the prompt open, and a null
        // result is ignored.
        when (processResult) {
            is RegistrationResult.Success -> {
                Logger.debug("TransactionID: ${processResult.transactionID}")

                paymentViewModel.storeCard(
                    processResult.transactionID,
                    requireContext()
                )
            }

            is RegistrationResult.Cancellation -> {
                Logger.error("Transaction cancelled: ${processResult.reason}")
            }

            is RegistrationResult.Failure -> {
                Logger.error("Transaction failed: ${processResult.processError}")
            }

            null -> {}
        }
    }

    private fun onSkipClick(view: View){
        dismiss()
    }
    private fun onLocationClick(view: View){
        permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
    }

     /**
      * Does nothing below API 33, but on those versions onViewCreated dismisses before this
      * listener is ever attached.
      */
     private fun onNotificationClick(view: View){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        }
    }
    private fun onAddCardClick(view: View){
            paymentViewModel.showCardRegistration()
    }

    /**
     * Every result closes the prompt, whether granted or denied. Only a granted fine-location
     * entry posts LocationPermissionGranted first. For example, {ACCESS_FINE_LOCATION=false} posts
     * nothing and dismisses, and a notification result just dismisses.
     */
    private fun onPermissionResult(results: Map<String, @JvmSuppressWildcards Boolean>){
        if(results.containsKey(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Handle ACCESS_FINE_LOCATION result
            if (results[Manifest.permission.ACCESS_FINE_LOCATION] == true) {
                FlowBus.post(LocationPermissionGranted())
            }
        }
        viewModel.dismiss()
    }
    fun dismiss(){
        viewModel.dismiss()
    }

    override fun showMerchantInfo(
        merchantInfo: Pair<String, PiaSDK.Environment>,
        registration: CardTokenizationRegistration
    ) {
        // Builds the tokenization process from the presenter's merchant info and registration,
        // then starts it through cardLauncher so its result returns to transactionCompleteResult.
        val tokenization: CardProcess.CardTokenization = PaymentProcess.cardTokenization(
            merchantInfo,
            emptySet(),
            registration
        )
        PiaSDK.startCardProcessActivity(
            cardLauncher,
            tokenization,
            true)
    }

    override fun setLoading(isLoading: Boolean) {
        // binding is assigned in onCreateView, so a presenter calling this before the view exists
        // would hit an uninitialized lateinit property.
        binding.toolbarLoadingPanel.root.visibility = if(isLoading) View.VISIBLE else View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated through the binding here rather than from the layout id given to
        // BaseFragment, so the binding and the returned root are the same view.
        binding = ItemToolbarBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener(::onSkipClick)
        // Without arguments, only the close button is wired.
        arguments?.let {
            // A missing key makes getInt return 0, which maps to Location. An ordinal outside the
            // enum range throws.
            val permType = PermissionType.values()[it.getInt("permissionType")]
            when(permType){
                PermissionType.Location->{
                    binding.hintText.text = getString( R.string.dismiss)
                    binding.iconImage.setImageResource(R.drawable.icon_location)
                    binding.valueText.text = getString( R.string.location_explain)
                    binding.labelText.text = getString(R.string.location_permission)
                    binding.primaryButton.setOnClickListener(::onLocationClick)
                }
                PermissionType.Notification->{
                    // The notification runtime permission exists only from API 33. Older devices
                    // dismiss at once and leave the views unfilled.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        dismiss()
                        return@let
                    }
                    binding.hintText.text = getString( R.string.notification_hint)
                    binding.iconImage.setImageResource(R.drawable.icon_notification)
                    binding.valueText.text = getString( R.string.notification_explain)
                    binding.labelText.text = getString(R.string.notification_permision)
                    binding.primaryButton.setOnClickListener(::onNotificationClick)
                }
                PermissionType.AddCard->{
                    // Binds this fragment as the presenter's StoreCardView, so that
                    // showMerchantInfo and setLoading can be called back later.
                    paymentViewModel.bindView(this, this)
                    binding.hintText.text = getString( R.string.skip)
                    binding.iconImage.setImageResource(R.drawable.icon_stored_card)
                    binding.valueText.text = getString( R.string.vipps_faster)
                    binding.labelText.text = getString( R.string.addCard)
                    // Only this branch sets the primary button text. The other prompts keep the
                    // layout's default text.
                    binding.primaryButton.text = getString( R.string.add_a_payment)
                    binding.primaryButton.setOnClickListener(::onAddCardClick)
                }
            }
        }
    }
}
