/*
 * Lists survey questions, each with a whole-star rating and, once rated, a four-column grid of
 * choices under a header text that depends on the rating. Answers are kept in the same order as
 * the questions, so one position indexes both lists. The selected choices of all questions share
 * one set. A rating change updates the answer in place and redraws the row's choice section. A
 * choice tap updates the set and rebinds the whole row. Callers read answerList and
 * getSelectedChoices to get the results, and setHeaderTexts must run before binding because the
 * texts are read at bind time.
 */
package dk.ralledex.app.ui.survey

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReviewBinding
import dk.taltaren.sdk.api.v3.models.SendSurveyAnswerModel
import dk.taltaren.sdk.api.v3.models.SendSurveyChoiceModel
import dk.taltaren.sdk.api.v3.models.SurveyChoiceModel
import dk.taltaren.sdk.api.v3.models.SurveyQuestionModel

class SurveyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds only the binding of the row inflated most recently; each holder keeps its own views.
     */
    lateinit var binding: ReviewBinding

    interface Callback {
        fun onAnswerUpdated()
        fun onChoiceSelected()
        fun onChoiceDeselected()
    }

    private var callback: Callback? = null

    private var aboveAverageText = ""
    private var underAverageText = ""

    private var questions: List<SurveyQuestionModel> = emptyList()
    /**
     * Entry i always belongs to questions[i]; setQuestions rebuilds the list to keep that true.
     */
    private val answers: MutableList<SendSurveyAnswerModel> = mutableListOf()
    private val selectedChoices: MutableSet<SendSurveyChoiceModel> = mutableSetOf()

    /**
     * Exposes the live list without copying it, and the rating listener changes stars on these
     * same objects.
     */
    val answerList: List<SendSurveyAnswerModel> get() = answers

    /**
     * Returns a copy, so later taps do not change a list a caller already holds.
     */
    fun getSelectedChoices(): List<SendSurveyChoiceModel> = selectedChoices.toList()

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun setHeaderTexts(choiceHeaderTextAboveAverage: String, choiceHeaderTextUnderAverage: String) {
        aboveAverageText = choiceHeaderTextAboveAverage
        underAverageText = choiceHeaderTextUnderAverage
    }

    fun setQuestions(questions: List<SurveyQuestionModel>) {
        // The diff is worked out before this.questions is replaced, because DiffCallback needs the
        // old list.
        val diff = DiffUtil.calculateDiff(DiffCallback(this.questions, questions))
        this.questions = questions
        // The old answers are copied first because clear() empties the list they are read from.
        val oldAnswers = answers.toList()
        answers.clear()
        // A question keeps its previous answer, so rows that the diff does not rebind stay tied to
        // the answer they show. A new question gets a starting answer: its first answerId (0 if it
        // has none) and 0 stars, which means unrated.
        questions.forEach { question ->
            answers += oldAnswers.firstOrNull { it.questionId == question.questionId } ?: SendSurveyAnswerModel(
                question.questionId!!,
                question.answerList?.takeIf { it.isNotEmpty() }?.let { it[0].answerId!! } ?: 0,
                0,
            )
        }
        // Updates are sent only after both lists match the new questions, so any rebind reads the
        // new data.
        diff.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding = ReviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val view = binding.root
        return SurveyViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SurveyViewHolder
        val question = questions[position]
        // The listener captures this answer object, so setting its stars also updates the entry in
        // answerList.
        val surveyAnswer = answerList[position]

        viewHolder.questionText.text = question.questionText
        // A step of 1 keeps ratings whole, so toInt() below loses nothing.
        viewHolder.ratingBar.stepSize = 1f
        viewHolder.ratingBar.rating = surveyAnswer.stars.toFloat()

        // The listener is set after the rating, so the rating assigned by this bind does not reach
        // it. Programmatic changes are skipped by the fromUser check.
        viewHolder.ratingBar.setOnRatingBarChangeListener { _, rating , fromUser ->
            if (!fromUser)
                return@setOnRatingBarChangeListener
            val stars = rating.toInt()

            // Moving between a low (1-3) and a high (4-5) rating drops the question's selected choices
            if ((1 <= stars && stars < 4 && 4 <= surveyAnswer.stars && surveyAnswer.stars < 6) ||
                (4 <= stars && stars < 6 && 1 <= surveyAnswer.stars && surveyAnswer.stars < 4)) {
                // Matches on question id alone, so every choice of this question is removed. Going
                // from 5 to 2 clears them, 4 to 5 keeps them, and 0 to 2 has none to clear.
                selectedChoices.removeAll { isChoiceForAnswer(surveyAnswer, it) }
            }

            // Stars are updated only after the range check, because the check compares against the
            // old value.
            surveyAnswer.stars = stars
            callback?.onAnswerUpdated()

            bindChoiceSection(position, question, surveyAnswer, viewHolder)
        }

        bindChoiceSection(position, question, surveyAnswer, viewHolder)
    }

    override fun getItemCount(): Int = questions.size

    private fun bindChoiceSection(
        position: Int,
        question: SurveyQuestionModel,
        surveyAnswer: SendSurveyAnswerModel,
        holder: SurveyViewHolder,
    ) {
        val choices = question.choiceList
        // A new answer starts at 0 stars, so an unrated question shows no choices and no header.
        if (choices.isNullOrEmpty() || surveyAnswer.stars < 1) {
            holder.choicesList.visibility = View.GONE
            holder.commentText.visibility = View.GONE
        } else {
            holder.choicesList.visibility = View.VISIBLE
            holder.commentText.visibility = View.VISIBLE
            // 4 or 5 stars picks the above-average text; 1 to 3 picks the under-average text.
            holder.commentText.text = if (surveyAnswer.stars > 3)
                aboveAverageText
            else
                underAverageText

            setupChoices(holder, position, question.questionId, choices)
        }
    }

    private fun setupChoices(
        holder: SurveyViewHolder,
        position: Int,
        questionId: Int?,
        choices: List<SurveyChoiceModel>,
    ) {
        // A new child adapter is made on each bind, so its selected flags reflect selectedChoices
        // at this moment.
        val adapter = ChoiceAdapter()
        holder.choicesList.layoutManager = GridLayoutManager(holder.itemView.context, 4)
        adapter.submitList(buildChoiceItems(choices, questionId))
        adapter.setListener(object : ChoiceAdapter.ChoiceListener {
            override fun onChoiceChanged(selected: Boolean, choice: SurveyChoiceModel) {
                if (!selected) {
                    // Only choices with requiredComment set to true fire the select and deselect
                    // callbacks.
                    if (choice.requiredComment == true)
                        callback?.onChoiceDeselected()
                    selectedChoices
                        .firstOrNull { it.choiceId == choice.id && it.questionId == questionId }
                        ?.let { selectedChoices.remove(it) }
                } else {
                    if (choice.requiredComment == true)
                        callback?.onChoiceSelected()
                    selectedChoices += SendSurveyChoiceModel(questionId!!, choice.id!!)
                }
                // The position is read when the tap happens, since the row may have moved since it
                // was bound. NO_POSITION means the row is being removed. Rebinding rebuilds the
                // grid, so the tapped choice shows its new state.
                val currentPosition = holder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION)
                    notifyItemChanged(currentPosition)
                callback?.onAnswerUpdated()
            }
        })
        holder.choicesList.adapter = adapter
    }

    private fun buildChoiceItems(
        choices: List<SurveyChoiceModel>,
        questionId: Int?,
    ): List<ChoiceWithSelected> = choices.map { choice ->
        val selected = getSelectedChoices().any {
            it.choiceId == choice.id && it.questionId == questionId
        }
        ChoiceWithSelected(choice, selected)
    }

    private fun isChoiceForAnswer(
        surveyAnswer: SendSurveyAnswerModel,
        surveyChoice: SendSurveyChoiceModel,
    ): Boolean {
        // Only question ids are compared, so a choice matches whichever rating it was picked
        // under.
        return surveyChoice.questionId == surveyAnswer.questionId
    }

    class DiffCallback(
        private val oldList: List<SurveyQuestionModel>,
        private val newList: List<SurveyQuestionModel>,
    ) : DiffUtil.Callback() {

        override fun getNewListSize(): Int = newList.size

        override fun getOldListSize(): Int = oldList.size

        /**
         * Questions are matched by questionId, so a reordered question is moved rather than
         * removed and inserted again.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].questionId == newList[newItemPosition].questionId
        }

        /**
         * Contents are compared by questionId as well, so a matched question is never treated as
         * changed and the diff does not rebind it.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].questionId == newList[newItemPosition].questionId
        }
    }
}
