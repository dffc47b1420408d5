/*
 * Loads a survey, keeps its questions, checks whether the user's answers are complete enough to
 * submit, and sends the answers with a job id and a free-text comment. The jobId, comment and
 * questions fields are shared state: setters and loadSurvey write them, and sendSurvey and
 * isSurveyComplete read them. isSurveyComplete only checks real questions after loadSurvey has
 * succeeded, and setJobId and setComment should come before sendSurvey. Each request first shows
 * progress through runWhenResumed and then reports success or an error to the view.
 */
package dk.ralledex.app.ui.survey

import api.adapters.NetworkResult
import android.content.Context
import dk.taltaren.sdk.api.v3.models.SendSurveyAnswerModel
import dk.taltaren.sdk.api.v3.models.SendSurveyChoiceModel
import dk.taltaren.sdk.api.v3.models.SurveyModel
import dk.taltaren.sdk.api.v3.models.SurveyQuestionModel
import dk.ralledex.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.rating.GetSurveyInteractor
import app.rating.SendSurveyInteractor
import app.rating.SendSurveyResult
import app.repository2.AppSettingsRepo
import dk.ralledex.app.base.MvpBasePresenter
import javax.inject.Inject

class SurveyPresenter @Inject constructor(
    private val getSurveyInteractor: GetSurveyInteractor,
    private val appSettingsRepository: AppSettingsRepo,
    private val sendSurveyInteractor: SendSurveyInteractor,
    val context: Context,
) :
    MvpBasePresenter<SurveyView>() {
    /**
     * Job the answers are sent for; it stays 0 until setJobId is called.
     */
    private var jobId: Long = 0

    fun sendSurvey(surveyAnswers: List<SendSurveyAnswerModel>, surveyChoices:   List<SendSurveyChoiceModel>) {
        runWhenResumed {
            resetView(it)

        }
        // The comment is read only when the send runs on the IO dispatcher, so it is whatever
        // setComment or clearComment last left there. Success shows the empty state and every
        // other result shows a generic error.
        scope.launch {
            when (val result = withContext(Dispatchers.IO) {sendSurveyInteractor.sendSurvey(jobId, surveyAnswers, comment, surveyChoices) }) {
                is SendSurveyResult.Success -> {
                   runWhenResumed {
                       it.showEmptyState()
                   }
                }
                else -> {
                   runWhenResumed {
                       it.showSurveyError()
                   }
                }
            }
        }

    }

    private fun resetView(view: SurveyView) = with(view) {
        showProgress()
    }

    private fun reloadView(view: SurveyView) = with(view) {
        showProgress()
    }

    fun setJobId(jobId: Long) {
        this.jobId = jobId
    }

    fun hasFiveStarRating(surveyAnswers: List<SendSurveyAnswerModel>) : Boolean {
        val settings = appSettingsRepository.settings.value

        // Falls back to question id 51 when settings are not loaded or have no rating question id.
        val ratingQuestionId = settings?.ratingQuestingId ?: 51

        // True only when the answer to that rating question has exactly five stars; an empty list
        // gives false.
        return surveyAnswers.any { it.questionId == ratingQuestionId && it.stars == 5 }

    }


    private var comment = ""
    fun setComment(comment: String) {
       this.comment = comment
    }


    /**
     * Set only by showSurvey, so it stays null until a survey has loaded.
     */
    private var questions: List<SurveyQuestionModel>? = null

    fun isSurveyComplete(surveyAnswers: List<SendSurveyAnswerModel>, choiceAnswers: List<SendSurveyChoiceModel>) : Boolean {
        // An empty answer list counts as rated, because none finds no star count below 1.
        val completedRating = surveyAnswers.none { it.stars < 1 }
        // Before a survey loads this compares against zero, so an empty answer list passes.
        val completedQuestions = surveyAnswers.size == questions.orEmpty().size
        // A question with choices is incomplete when nothing is chosen, or when the
        // chosen choice requires a comment and no comment was given.
        val completedChoiceCommentQuestions = questions?.let { questions ->
            questions.filter { !it.choiceList.isNullOrEmpty() }.none { question ->
                val choices = choiceAnswers.filter {
                    it.questionId == question.questionId
                }

                if (choices.isEmpty()) return@none true

                val requiredCommentChoiceId = question.choiceList?.firstOrNull {
                    it.requiredComment == true
                }?.id

                // Only the first choice marked requiredComment is checked. Example: question B has
                // choices 1 and 2, choice 2 requires a comment, the user picked 2 and the comment
                // is empty, so the predicate is true and the check fails.
                val choiceId = choices.firstOrNull { requiredCommentChoiceId != null && it.choiceId == requiredCommentChoiceId }

                requiredCommentChoiceId != null && choiceId != null && comment.isEmpty()
            }
        } ?: true

        // Checking completeness also enables or disables the submit button each time.
        view?.setSubmitEnabled(completedRating &&
                completedQuestions && completedChoiceCommentQuestions)


        return completedRating &&
                completedQuestions && completedChoiceCommentQuestions
    }

    fun clearComment() {
        comment = ""
    }

    fun loadSurvey() {
        runWhenResumed {
            reloadView(it)
        }
        scope.launch {
            // Unlike sendSurvey, this call is not moved to Dispatchers.IO.
            val result = getSurveyInteractor.getSurvey()
            if (result is NetworkResult.Success) {
                runWhenResumed {
                    showSurvey(result.value, it)
                }
            }
            // Success was already handled above, so its branch is empty. A network failure shows
            // the generic error string, and the other failures pass their own message.
            when (result) {
                is NetworkResult.BadRequest -> {
                    runWhenResumed {
                        it.showSurveyError(result.error)
                    }
                }
                is NetworkResult.ThrowableError -> {
                    runWhenResumed {
                        it.showSurveyError(result.throwable.message)
                    }
                }
                is NetworkResult.NetworkFailure -> {
                    runWhenResumed {
                        it.showSurveyError(
                            context.getString(R.string.error)
                        )
                    }
                }
                is NetworkResult.ServerError -> {
                    runWhenResumed {
                        it.showSurveyError(
                            result.error
                        )
                    }
                }
                is NetworkResult.Success -> {
                }
                is NetworkResult.TextError -> {
                    runWhenResumed {
                        it.showSurveyError(
                            result.error
                        )
                    }
                }
                is NetworkResult.ForbiddenRequest -> {
                    runWhenResumed {
                        it.showSurveyError(
                            result.error
                        )
                    }
                }
            }
        }
    }

    private fun showSurvey(model: SurveyModel?, view: SurveyView) {
        // A null model gives empty header texts and null questions, which also clears the stored
        // questions.
        val choiceHeaderTextAboveAverage = model?.choiceHeaderTextAboveAverage ?: ""
        val choiceHeaderTextUnderAverage = model?.choiceHeaderTextUnderAverage ?: ""
        view.setHeaderTexts(choiceHeaderTextAboveAverage, choiceHeaderTextUnderAverage)
        questions = model?.questions
        view.showQuestions(model?.questions)
        // On the success path, this hides the progress that reloadView showed.
        view.hideProgress()
    }

}
