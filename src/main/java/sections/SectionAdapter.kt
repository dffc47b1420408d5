package sections

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter that shows its sections one after the other, in the order they were
 * added.
 */
class SectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val sections = LinkedHashMap<String, BaseAccountAdapter>()

    fun addSection(section: BaseAccountAdapter) {
        addSection("section${sections.size}_${System.identityHashCode(section)}", section)
    }

    /**
     * A section added under a tag that is already used replaces the earlier one in its place.
     */
    fun addSection(tag: String, section: BaseAccountAdapter) {
        sections[tag] = section
    }

    fun clear() {
        sections.clear()
    }

    override fun getItemCount(): Int = sections.values.sumOf { it.rowCount }

    /**
     * The view type holds the section's index and the row kind, so each section inflates its own
     * layouts.
     */
    override fun getItemViewType(position: Int): Int {
        val (index, row) = locate(position)
        return index * BaseAccountAdapter.ROW_TYPES + sections.values.elementAt(index).rowType(row)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val section = sections.values.elementAt(viewType / BaseAccountAdapter.ROW_TYPES)
        val type = viewType % BaseAccountAdapter.ROW_TYPES
        val view = LayoutInflater.from(parent.context).inflate(section.layoutFor(type), parent, false)
        return section.createViewHolder(type, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (index, row) = locate(position)
        sections.values.elementAt(index).bind(holder, row)
    }

    /**
     * The index of the section that holds [position] and the row within that section.
     */
    private fun locate(position: Int): Pair<Int, Int> {
        var start = 0
        sections.values.forEachIndexed { index, section ->
            val count = section.rowCount
            if (position < start + count) return index to position - start
            start += count
        }
        throw IndexOutOfBoundsException("No row at $position of $start")
    }
}
