/*
 * Tells a RecyclerView list of survey choices which rows are the same item and which rows changed.
 */
package dk.ralledex.app.ui.survey

import androidx.recyclerview.widget.DiffUtil

object ChoiceDiffCallback : DiffUtil.ItemCallback<ChoiceWithSelected>() {

    /**
     * Rows count as the same item when the choice ids match.
     */
    override fun areItemsTheSame(
        oldItem: ChoiceWithSelected,
        newItem: ChoiceWithSelected
    ) = oldItem.choice.id == newItem.choice.id

    /**
     * Data-class equality covers both choice and selected, so toggling a selection rebinds the
     * row.
     */
    override fun areContentsTheSame(
        oldItem: ChoiceWithSelected,
        newItem: ChoiceWithSelected
    ) = oldItem == newItem
}
