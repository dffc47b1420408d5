/*
 * Shows the user's stored payment cards, linked accounts and vouchers as sections of one
 * refreshable list, and carries out the screen side of a presenter-driven payment flow. The
 * activity-scoped PaymentPresenter is bound in onViewCreated and then drives the screen through
 * the PaymentView methods. Several of those methods post their work to a main-looper Handler, so
 * it runs on the main thread whichever thread calls them. User actions in the sections and dialogs
 * go back to the presenter. Two activity results also feed in: a successful card tokenization
 * leads to storeCard, and a barcode scan fills the voucher section's pending text.
 */
package app.payment.accounts

import app.fragment.HiltBaseFragment
import dk.ralledex.app.common.utils.KeyboardUtils
import logging.Logger
import app.binding.DoubleEditTextBinding
import app.binding.RefreshListBinding
import app.mapui.ConfirmDialog
import app.model.CloseEvent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.vision.barcode.Barcode
import dk.taltaren.sdk.api.v2.responses.Card
import dk.taltaren.sdk.api.v2.responses.TaxaNuProfile
import dk.ralledex.app.R
import dk.ralledex.app.ui.scanner.BarcodeCaptureActivity
import dk.ralledex.app.ui.signup.mail.signup.verify.UserMailVerifyFragment
import eu.quamera.pia.PiaSDK
import payment.failure.RegistrationResult
import eu.quamera.pia.card.CardProcessActivityLauncherInput
import eu.quamera.pia.card.CardProcessActivityResultContract
import eu.quamera.pia.card.CardTokenizationRegistration
import eu.quamera.pia.wallets.PaymentProcess
import eventbus.FlowBus
import javax.crypto.Cipher
import javax.inject.Inject
import javax.inject.Named
import sections.SectionAdapter
import payment.PaymentRegisterHandler
import analytics.AnalyticsHelper
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Open, with setupSections protected open, so a subclass can change which sections the list gets.
 */
open class PaymentFragment : HiltBaseFragment(), PaymentView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Stays null until onViewCreated, so every handler?.post call made before then does nothing.
     */
    private var handler: Handler? = null
    /**
     * Assigned in setupSections; showStoredCards, scheduleAdapterRefresh and the scroll action
     * read it, and they throw if they run before that.
     */
    lateinit var sectionedRecyclerViewAdapter: SectionAdapter

    @Inject
    lateinit var paymentSection: PaymentMethodAdapter

    @Inject
    lateinit var accountSection: PaymentAccountAdapter

    @Inject
    lateinit var voucherSection: VoucherAdapter
    /**
     * Inflated in onCreateView and read by nearly every view callback below.
     */
    lateinit var binding: RefreshListBinding
    /**
     * Set by requestProgressDialog and dismissed by hideProgressDialog, and both touch it only
     * inside main-looper posts.
     */
    private var progressDialog: ProgressDialog? = null

    @Inject
    lateinit var paymentRegisterHandler: PaymentRegisterHandler

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    @Inject
    @field:Named("encrypt")
    lateinit var encryptCipher: Cipher

    @Inject
    @field:Named("decrypt")
    lateinit var decryptCipher: Cipher

    /**
     * Scoped to the host activity, so the same PaymentPresenter instance outlives this fragment's
     * view.
     */
    protected val viewModel: PaymentPresenter by activityViewModels()

    // Receives the outcome of the card registration flow.
    private val cardProcessLauncher: ActivityResultLauncher<CardProcessActivityLauncherInput> =
        registerForActivityResult(
            CardProcessActivityResultContract()
        ) { processResult ->
            transactionCompleteResult(
                processResult
            )
        }

    /**
     * Only a Success result leads to storeCard. Cancellation and Failure are only logged, and a
     * null result or any other subclass is ignored.
     */
    private fun transactionCompleteResult(processResult: RegistrationResult<*>?) {
        if (processResult is RegistrationResult.Success) {
                Logger.debug("TransactionID: ${processResult.transactionID}")
                viewModel.storeCard(processResult.transactionID)
            } else if (processResult is RegistrationResult.Cancellation) {
                Logger.error("Transaction cancelled: ${processResult.reason}")
            } else if (processResult is RegistrationResult.Failure) {
                Logger.warn("Transaction failed: ${processResult.processError}")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = RefreshListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here rather than at construction, so posts can only run once the view exists.
        handler = Handler(Looper.getMainLooper())
        // Runs before bindView, so the adapter and sections exist by the time the presenter calls
        // back into this view.
        setupSections()
        binding.emptyText.text = getString(R.string.emptyCards)
        binding.confirmButton.setOnClickListener {
            // Confirm calls restorePaymentType before leaving.
            viewModel.restorePaymentType()
            requireActivity().onBackPressed()
        }
        binding.cancelButton.setOnClickListener {
            // Cancel does not touch the presenter's payment type; it posts a CloseEvent on FlowBus
            // for other listeners, then leaves.
            FlowBus.post(CloseEvent())
            requireActivity().onBackPressed()
        }
        viewModel.bindView(this, this)
        binding.refreshLayout.setOnRefreshListener(this)
    }

    /**
     * Builds one adapter and gives each section the presenter as its callback. The order of the
     * addSection calls fixes the list order (payment, account, voucher), and the voucher section
     * is left out when isLimboUser is true.
     */
    protected open fun setupSections() {
        sectionedRecyclerViewAdapter = SectionAdapter()
        paymentSection.setCallback(viewModel)
        // Both the payment and the account sections get the shared adapter, through differently
        // named setters.
        paymentSection.setObserver(sectionedRecyclerViewAdapter)
        accountSection.setCallback(viewModel)
        accountSection.setRecyclerAdapter(sectionedRecyclerViewAdapter)
        voucherSection.setCallback(viewModel)
        sectionedRecyclerViewAdapter.apply {
            addSection(paymentSection)
            addSection(accountSection)
            if (!viewModel.isLimboUser()) {
                addSection(voucherSection)
            }
        }
        binding.itemList.layoutManager = LinearLayoutManager(context)
        binding.itemList.adapter = sectionedRecyclerViewAdapter
        // The voucher section receives the lambda and can trigger it later; binding and the
        // adapter are read only when it runs.
        voucherSection.setScrollToBottom(createScrollAction())
    }

    // Scrolls the list to its last item.
    fun createScrollAction(): () -> Unit {
        return {
            // With 5 items in the combined adapter, this scrolls to position 4.
            binding.itemList.scrollToPosition(
                (sectionedRecyclerViewAdapter.itemCount) - 1
            )
        }
    }

    /**
     * Skipped when the fragment is detached (activity is null); the OK button has no action beyond
     * closing the dialog.
     */
    override fun showInfoDialog() {
        activity?.let {
            AlertDialog.Builder(it, R.style.AlertDialogTheme)
                .setTitle(requireContext().getString(R.string.infoMessage1))
                .setMessage(requireContext().getString(R.string.infoMessage2))
                .setPositiveButton(
                    requireContext().getString(R.string.ok_text),
                ) { _, _ ->
                }.create().show()
        }
    }

    /**
     * Unlike the posted methods, this changes the adapter directly, so it has to be called on the
     * main thread.
     */
    override fun showStoredCards(storedCards: List<Card>) {
        paymentSection.setCards(storedCards)
        sectionedRecyclerViewAdapter.notifyDataSetChanged()
    }

    override fun requestProgressDialog() {
        // The dialog is created and shown inside the post, which keeps this method callable from
        // any thread.
        handler?.post {
            progressDialog = ProgressDialog(activity).apply {
                setMessage(requireContext().getString(R.string.progress_title))
            }
            progressDialog?.show()
        }
    }

    override fun showRefreshingState() {
        // Turns on the pull-to-refresh spinner; it stays on until stopRefreshing runs.
        handler?.post {
            binding.refreshLayout.isRefreshing = true
        }
    }

    override fun hideProgressDialog() {
        // Dismisses whichever dialog the last requestProgressDialog stored.
        handler?.post {
            progressDialog?.dismiss()
        }
    }

    /**
     * The callback runs only when OK is pressed; with a null callback the dialog just closes.
     * Nothing is shown if the fragment is detached.
     */
    override fun showError(error: String, callback: (() -> Unit)?) {
        activity?.let {
            val builder = AlertDialog.Builder(it, R.style.AlertDialogTheme)
            builder.setTitle(requireContext().getString(R.string.dialog_error_title))
                .setMessage(error)
                .setPositiveButton(requireContext().getString(R.string.ok_text)) { _, _ ->
                    callback?.invoke()
                }
            builder.create().show()
        }
    }

    override fun scheduleAdapterRefresh() {
        // Posted, so the notify happens after any adapter changes already queued on the main
        // thread.
        handler?.post {
            sectionedRecyclerViewAdapter.notifyDataSetChanged()
        }
    }

    override fun stopRefreshing() {
        handler?.post {
            binding.refreshLayout.isRefreshing = false
        }
    }

    /**
     * Replaces the main content with the mail verification screen and adds it to the back stack
     * under "payment", so Back returns here. Any Throwable from commit, such as the
     * IllegalStateException raised once state is saved, is logged instead of crashing.
     */
    override fun showPaymentFragment() {
        activity?.let {
            try {
                it.supportFragmentManager.beginTransaction()
                    .replace(R.id.mainContent, UserMailVerifyFragment(false))
                    .addToBackStack("payment")
                    .commit()
            } catch (e: Throwable) {
                Logger.logException(e)
            }
        }
    }

    /**
     * The profile may be null and is passed on as is; no adapter notify is done here.
     */
    override fun showAccountProfile(taxaNuProfile: TaxaNuProfile?) {
        accountSection.setProfile(taxaNuProfile)
    }

    override fun showAddCardDialog() {
        activity?.let {
            val builder = AlertDialog.Builder(it, R.style.AlertDialogTheme)
            // This local binding shadows the fragment's binding field inside the dialog code.
            val binding = DoubleEditTextBinding.inflate(it.layoutInflater).apply {
                secondEditText.hint = requireContext().getString(R.string.password)
                firstEditText.hint = requireContext().getString(R.string.email_text)
            }
            // The delayed post runs after this method returns, so the dialog shown below is
            // already up when the keyboard is requested for the password field.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    KeyboardUtils.showKeyboard(it, binding.secondEditText)
                },
                100,
            )
            builder.setView(binding.root)
                .setTitle(requireContext().getString(R.string.add_account_text))
                .setPositiveButton(requireContext().getString(R.string.ok_text)) { _, _ ->
                    KeyboardUtils.hideKeyboard(it, binding.secondEditText)
                    // The email-hinted field is the user name and the password-hinted field the
                    // password, in both this call and addAccount.
                    val validSignIn = viewModel.isValidCredentials(
                        binding.firstEditText.text.toString(),
                        binding.secondEditText.text.toString(),
                    )
                    // On valid credentials the account is added; otherwise a retry dialog opens.
                    // Either way this dialog has closed, so the user must reopen it to try again.
                    if (validSignIn) {
                        viewModel.addAccount(binding.firstEditText.text.toString(), binding.secondEditText.text.toString(), requireContext())
                    } else {
                        showRetryDialog()
                    }
                }
            builder.create().show()
        }
    }

    override fun promptCardRemoval() {
        // A positive answer deletes the card. Any other answer clears the selected card, so
        // nothing stays selected after the prompt.
        handler?.post {
            ConfirmDialog.show(activity) { _: DialogInterface?, answer: Int ->
                if (answer == DialogInterface.BUTTON_POSITIVE) {
                    viewModel.deleteCard()
                } else {
                    viewModel.clearSelectedCard()
                }
            }
        }
    }

    override fun showCancelPaymentDialog() {
        // Any answer other than positive leaves everything unchanged.
        ConfirmDialog.show(activity) { _: DialogInterface?, answer: Int ->
            if (answer != DialogInterface.BUTTON_POSITIVE) return@show
            viewModel.removeTaxaNu()
            // The refresh is requested 200 ms after removeTaxaNu, and scheduleAdapterRefresh posts
            // once more before notifying.
            Handler(Looper.getMainLooper()).postDelayed({ scheduleAdapterRefresh() }, 200L)
        }
    }

    /**
     * Pull-to-refresh makes the presenter reload the cards; the spinner is turned off only when
     * the presenter calls stopRefreshing.
     */
    override fun onRefresh() {
        viewModel.forceRefreshCards()
    }

    // Hands a scanned voucher code to the voucher section.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the scanner's request code is handled here; a non-success result or null data is
        // ignored, and other codes go to the superclass.
        if (requestCode == BARCODE_REQUEST_CODE) {
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    // displayValue may be null, and it is passed on unchanged.
                    val barcode = data.getParcelableExtra<Barcode>("Barcode")?.displayValue
                    voucherSection.setPendingText(barcode)
                    scheduleAdapterRefresh()
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Shown after showAddCardDialog rejects the credentials; OK only closes it.
     */
    private fun showRetryDialog() {
        activity?.let {
            val builder = AlertDialog.Builder(it, R.style.AlertDialogTheme)
            builder.setTitle(requireContext().getString(R.string.dialog_error_title))
                .setMessage(requireContext().getString(R.string.invalid_login))
                .setPositiveButton(requireContext().getString(R.string.ok_text)) { _, _ ->
                }
            builder.create().show()
        }
    }

    /**
     * The result returns through onActivityResult under BARCODE_REQUEST_CODE; the extras ask for
     * autofocus on and flash off.
     */
    override fun openBarcodeScanner() {
        val intent = Intent(activity, BarcodeCaptureActivity::class.java).apply {
            putExtra("AutoFocus", true)
            putExtra("UseFlash", false)
        }
        startActivityForResult(intent, BARCODE_REQUEST_CODE)
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it.
     */
    override fun openUrl(url: String) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url),
            ),
        )
    }

    /**
     * Builds the launcher input from the merchant pair, an empty set and the registration. The
     * result comes back through cardProcessLauncher to transactionCompleteResult.
     */
    override fun startCardTokenization(
        merchantInfo: Pair<String, PiaSDK.Environment>,
        registration: CardTokenizationRegistration,
    ) {
        val cardProcessActivityLauncherInput = PaymentProcess.cardTokenization(
            merchantInfo,
            emptySet(),
            registration,
        )
        PiaSDK.startCardProcessActivity(
            cardProcessLauncher,
            cardProcessActivityLauncherInput,
            true,
        )
    }

    companion object {
        /**
         * Ties openBarcodeScanner's request to the branch in onActivityResult.
         */
        private const val BARCODE_REQUEST_CODE = 9001
    }
}
