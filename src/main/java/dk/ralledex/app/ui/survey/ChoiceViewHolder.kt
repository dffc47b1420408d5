/*
 * Fills one choice row, setting the label from the choice text and loading either the selected or
 * the normal icon URL into the icon through Glide.
 */
package dk.ralledex.app.ui.survey

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import dk.taltaren.sdk.api.v3.models.SurveyChoiceModel
import dk.ralledex.app.R

class ChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val icon: ImageView = itemView.findViewById(R.id.icon)
    private val label: TextView = itemView.findViewById(R.id.label)

    fun bind(choice: SurveyChoiceModel, selected: Boolean) {
        label.text = choice.text
        // Glide is tied to the icon view, so a load for a recycled row replaces any earlier load
        // into that view.
        Glide
            .with(icon)
            .load(if (selected) choice.urlIconSelected else choice.urlIconNormal)
            .into(icon)
    }
}
