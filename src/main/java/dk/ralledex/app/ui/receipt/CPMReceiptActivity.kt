/*
 * Shows a receipt for the job whose id comes in the intent. The presenter is attached and asked to
 * load the receipt, then answers through the ReceiptView callbacks. showReceipt hands the receipt
 * to the injected adapter and fills the header texts from its company. Loading swaps visibility
 * between the list and frameContainer, and errors appear as an indefinite snackbar that finishes
 * the activity on OK.
 */
package dk.ralledex.app.ui.receipt

import analytics.AnalyticsHelper
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import app.binding.ListPanelBinding
import dk.taltaren.sdk.api.v2.responses.Receipt
import dk.ralledex.app.R
import javax.inject.Inject

class CPMReceiptActivity : BaseCPMReceiptActivity(), ReceiptView {

    @Inject
    lateinit var presenter: CPMReceiptPresenter

    @Inject
    lateinit var cpmReceiptAdapter: ReceiptAdapter

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    private lateinit var binding: ListPanelBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ListPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Attached before loadReceipt so the presenter has a view to report results to.
        presenter.attachView(this, this)

        // A missing extra yields 0, which is passed to loadReceipt unchanged.
        val jobId = intent.getLongExtra("jobId", 0)
        presenter.loadReceipt(jobId)

        binding.listView.adapter = cpmReceiptAdapter
        binding.listView.layoutManager = LinearLayoutManager(this)

        analyticsHelper.trackScreen("Receipt")
    }

    override fun showReceipt(receipt: Receipt) {
        cpmReceiptAdapter.setReceipt(receipt)

        val company = receipt.company
        // Without a company, the title, subtitle and footer texts are left as they were.
        if (company != null) {
            binding.footerView.text = company.address
            binding.subtitleView.text = company.phone
            binding.titleView.text = company.cvr
        }

        // Refreshes the list after setReceipt, which is needed because the adapter is already
        // attached to listView in onCreate.
        cpmReceiptAdapter.notifyDataSetChanged()
    }

    override fun showErrorMessage(message: String) {
        // Anchored to frameContainer, which is shown while loading; LENGTH_INDEFINITE keeps it up
        // until the OK action, which closes the screen.
        Snackbar
            .make(binding.frameContainer, message, Snackbar.LENGTH_INDEFINITE)
            .setAction(getString(R.string.intro_button_ok)) {
                finish()
            }
            .show()
    }

    override fun showLoading() {
        // While loading, the list is hidden and frameContainer is shown; hideLoading reverses
        // both.
        binding.listView.visibility = View.GONE
        binding.frameContainer.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.listView.visibility = View.VISIBLE
        binding.frameContainer.visibility = View.GONE
    }
}
