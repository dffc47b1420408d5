/*
 * A list section whose rows are rebuilt on every call by applying the rows function to the stored
 * view model, so the row count and the row texts come from the same state. setHeader supplies that
 * view model and setFooter the enclosing SectionAdapter. Until setHeader runs the section has zero
 * rows, and enable redraws nothing until setFooter has given it an adapter.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dk.ralledex.app.R
import dk.ralledex.app.ui.receipt.ReceiptHeaderViewHolder
import dk.ralledex.app.ui.receipt.ReceiptItemHolder
import sections.BaseAccountAdapter
import sections.SectionAdapter

/**
 * A titled section of the free-bike list whose rows come from the view model; a disabled section
 * shows its title only.
 */
class FreeBikeSection(
    private val title: String,
    private val rows: (FreeBikesViewModel) -> List<String>,
) : BaseAccountAdapter(R.layout.list_item_value, R.layout.list_item_header) {

    private var viewModel: FreeBikesViewModel? = null
    private var listAdapter: SectionAdapter? = null

    fun enable(enabled: Boolean) {
        // setEmpty is given the opposite of enabled, so enable(false) marks the section empty and
        // enable(true) clears that mark.
        setEmpty(!enabled)
        listAdapter?.notifyDataSetChanged()
    }

    fun setHeader(viewModel: FreeBikesViewModel) {
        this.viewModel = viewModel
    }

    fun setFooter(adapter: SectionAdapter) {
        listAdapter = adapter
    }

    /**
     * Yields an empty list while no view model is set; otherwise the rows function runs again on
     * each call.
     */
    private fun items(): List<String> = viewModel?.let(rows).orEmpty()

    override fun getItemCount(): Int = items().size

    override fun createHeaderViewHolder(view: View): RecyclerView.ViewHolder = ReceiptHeaderViewHolder(view)

    override fun createContentViewHolder(view: View): RecyclerView.ViewHolder = ReceiptItemHolder(view)

    override fun bindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        (holder as ReceiptHeaderViewHolder?)?.titleView?.text = title
    }

    /**
     * position indexes a list rebuilt here, separate from the one getItemCount sized, so the rows
     * function has to return the same rows between the two calls.
     */
    override fun bindContent(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ReceiptItemHolder).label.text = items()[position]
    }
}
