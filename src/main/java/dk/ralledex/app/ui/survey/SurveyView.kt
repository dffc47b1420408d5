package dk.ralledex.app.ui.survey

import mvp.MvpView
import dk.taltaren.sdk.api.v3.models.SurveyQuestionModel

interface SurveyView : MvpView {
    fun showProgress()
    fun hideProgress()

    /**
     * Show error, with info (optional) text
     * @param error Optional text to show with the error
     */
    fun showSurveyError(error: String? = null)
    fun setSubmitEnabled(enabled: Boolean)
    /**
     * Headers for the choice list: the first is for 4–5 stars, the second for 1–3.
     */
    fun setHeaderTexts(
        choiceHeaderTextAboveAverage: String,
        choiceHeaderTextUnderAverage: String,
    )
    fun showQuestions(questions: List<SurveyQuestionModel>?)
    fun showEmptyState()
}
