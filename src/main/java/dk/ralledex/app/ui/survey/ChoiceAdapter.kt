/*
 * Shows survey choices as rows built from ChoiceWithSelected items and reports each tap to the
 * listener. The adapter never changes an item's selected flag itself, so a row only looks
 * different once a new list is submitted.
 */
package dk.ralledex.app.ui.survey

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.binding.IconLabelBinding
import dk.taltaren.sdk.api.v3.models.SurveyChoiceModel

class ChoiceAdapter : ListAdapter<ChoiceWithSelected, ChoiceViewHolder>(ChoiceDiffCallback) {

    interface ChoiceListener {
        fun onChoiceChanged(selected: Boolean, choice: SurveyChoiceModel)
    }

    private var listener: ChoiceListener? = null

    /**
     * Holds only the binding of the row inflated most recently; each holder keeps its own views.
     */
    lateinit var binding: IconLabelBinding

    fun setListener(listener: ChoiceListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder {
        binding = IconLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChoiceViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item.choice, item.selected)
        holder.itemView.setOnClickListener {
            // Uses the item captured at bind time, so a tap reports the opposite of the flag this
            // row was bound with, e.g. an unselected row reports true.
            listener?.onChoiceChanged(!item.selected, item.choice)
        }
    }
}
