package sections

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * One section of a [SectionAdapter] list: an optional header row, getItemCount() content rows and
 * an optional footer row, each inflated from the layout given here. An empty section keeps its
 * header and footer and shows no content rows.
 */
abstract class BaseAccountAdapter(
    @LayoutRes private val itemLayout: Int,
    @LayoutRes private val headerLayout: Int? = null,
    @LayoutRes private val footerLayout: Int? = null
) {
    private var empty = false

    abstract fun getItemCount(): Int

    abstract fun createHeaderViewHolder(view: View): RecyclerView.ViewHolder

    abstract fun createContentViewHolder(view: View): RecyclerView.ViewHolder

    abstract fun bindHeaderViewHolder(holder: RecyclerView.ViewHolder?)

    abstract fun bindContent(holder: RecyclerView.ViewHolder, position: Int)

    /**
     * Called only for a section that was given a footer layout.
     */
    open fun createFooterViewHolder(view: View): RecyclerView.ViewHolder =
        throw IllegalStateException("${javaClass.simpleName} has no footer layout")

    /**
     * A footer whose layout shows fixed content needs no binding.
     */
    open fun bindFooterViewHolder(holder: RecyclerView.ViewHolder?) = Unit

    fun setEmpty(empty: Boolean) {
        this.empty = empty
    }

    internal val rowCount: Int
        get() = (if (headerLayout != null) 1 else 0) + contentCount + (if (footerLayout != null) 1 else 0)

    private val contentCount: Int
        get() = if (empty) 0 else getItemCount()

    /**
     * The kind of the section's row at [row] (HEADER, CONTENT or FOOTER).
     */
    internal fun rowType(row: Int): Int {
        val first = if (headerLayout != null) 1 else 0
        return when {
            row < first -> HEADER
            row < first + contentCount -> CONTENT
            else -> FOOTER
        }
    }

    internal fun layoutFor(type: Int): Int = when (type) {
        HEADER -> headerLayout!!
        FOOTER -> footerLayout!!
        else -> itemLayout
    }

    internal fun createViewHolder(type: Int, view: View): RecyclerView.ViewHolder = when (type) {
        HEADER -> createHeaderViewHolder(view)
        FOOTER -> createFooterViewHolder(view)
        else -> createContentViewHolder(view)
    }

    internal fun bind(holder: RecyclerView.ViewHolder, row: Int) {
        when (rowType(row)) {
            HEADER -> bindHeaderViewHolder(holder)
            FOOTER -> bindFooterViewHolder(holder)
            else -> bindContent(holder, row - if (headerLayout != null) 1 else 0)
        }
    }

    internal companion object {
        const val HEADER = 0
        const val CONTENT = 1
        const val FOOTER = 2
        const val ROW_TYPES = 3
    }
}
