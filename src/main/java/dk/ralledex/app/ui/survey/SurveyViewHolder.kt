/*
 * Holds the views of one survey question row (star rating bar, question text, nested choices list
 * and comment text), each looked up once by id when the holder is created.
 */
package dk.ralledex.app.ui.survey

import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.ralledex.app.R

class SurveyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val ratingBar: RatingBar = itemView.findViewById(R.id.item_survey_stars_rating_bar)
    val questionText: TextView = itemView.findViewById(R.id.item_survey_question_text_view)
    val choicesList: RecyclerView = itemView.findViewById(R.id.item_survey_question_choices_list)
    val commentText: TextView = itemView.findViewById(R.id.item_survey_choices_comment_text_view)
}
