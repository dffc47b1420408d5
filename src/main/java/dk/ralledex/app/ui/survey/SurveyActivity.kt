/*
 * Shows a survey for one job and sends the answers. The presenter loads questions, which the
 * injected adapter displays. The adapter's answerList and getSelectedChoices are read fresh at
 * every completeness check and every send. Submitting an incomplete survey does nothing. A
 * five-star rating first shows a store-rating dialog whose two buttons both send the survey. Load
 * or send errors open a blocking dialog that retries or exits.
 */
package dk.ralledex.app.ui.survey

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsHelper
import app.binding.EditTextFrameBinding
import app.binding.RecyclerButtonBinding
import app.binding.TextButtonPairBinding
import dk.taltaren.sdk.api.v3.models.SurveyQuestionModel
import dk.ralledex.app.R
import eventbus.FlowBus
import javax.inject.Inject
import app.model.LongJobIdHolder

class SurveyActivity : BaseSurveyActivity(), SurveyView, SurveyAdapter.Callback {

    @Inject
    lateinit var presenter: SurveyPresenter

    @Inject
    lateinit var surveyAdapter: SurveyAdapter

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    private lateinit var binding: RecyclerButtonBinding
    /**
     * Stays -1 when the intent carries no "jobId" extra, and that value is still what
     * showEmptyState posts.
     */
    private var jobId = -1L


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerButtonBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Binding comes before loadSurvey, because the presenter answers through showQuestions,
        // showProgress and the other view calls.
        presenter.bindView(this, this)

        val text = getString(R.string.survey_title_txt)
        val spannableBuilder = SpannableStringBuilder(text)
        // The span runs from 0 to text.length over the whole title. SPAN_EXCLUSIVE_INCLUSIVE also
        // makes text added at the end bold.
        spannableBuilder.setSpan(
            StyleSpan(Typeface.BOLD), 0, text.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        setTitle(spannableBuilder)

        binding.recyclerView.adapter = surveyAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter needs this callback to report answer changes and choice selection back to
        // the activity.
        surveyAdapter.setCallback(this)

        jobId = intent.getLongExtra("jobId", -1)

        presenter.loadSurvey()
        presenter.setJobId(jobId)

        analyticsHelper.trackEvent("RateRide")

        binding.button.setOnClickListener { submitSurvey() }
    }

    /**
     * Returns silently when incomplete. On the five-star path, sending waits until a button in the
     * rating dialog is pressed.
     */
    private fun submitSurvey() {
        val complete = presenter.isSurveyComplete(
            surveyAdapter.answerList,
            surveyAdapter.getSelectedChoices()
        )
        if (!complete) return
        if (presenter.hasFiveStarRating(surveyAdapter.answerList)) {
            showRatingDialog()
        } else {
            presenter.sendSurvey(surveyAdapter.answerList, surveyAdapter.getSelectedChoices())
        }
    }

    /**
     * Both buttons send the survey. The dialog keeps the builder's default cancelable setting, so
     * dismissing it with back sends nothing.
     */
    fun showRatingDialog() {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)

        val binding = TextButtonPairBinding.inflate(layoutInflater)
        binding.secondText.text = getString(R.string.satisfied_with_10_stars_txt)
        binding.firstText.text = getString(R.string.too_bad_txt)
        binding.secondButton.text = getString(R.string.rate_in_store_txt)
        binding.firstButton.text = getString(R.string.cancel_txt)

        builder.setView(binding.root)

        val dialog = builder.create()
        dialog.show()

        binding.secondButton.setOnClickListener {
            openStoreAndDismiss(dialog)
        }

        binding.firstButton.setOnClickListener {
            dismissRatingDialog(dialog)
        }
    }

    /**
     * Re-enables submit no matter how complete the answers are, so a later setSubmitEnabled call
     * can override it.
     */
    override fun hideProgress() {
        binding.button.isEnabled = true
        binding.recyclerView.isVisible = true
        binding.frameLayout.isGone = true
    }


    /**
     * The store is opened before sending, so the send runs while this activity is being covered.
     */
    private fun openStoreAndDismiss(dialog: AlertDialog) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.example.bookingapp")
            )
        )
        // The answers are read from the adapter at click time, not at the time the dialog opened.
        presenter.sendSurvey(surveyAdapter.answerList, surveyAdapter.getSelectedChoices())
        dialog.dismiss()
    }

    private fun dismissRatingDialog(dialog: AlertDialog) {
        presenter.sendSurvey(surveyAdapter.answerList, surveyAdapter.getSelectedChoices())
        dialog.dismiss()
    }

    override fun showProgress() {
        binding.button.isEnabled = false
        binding.recyclerView.isGone = true
        binding.frameLayout.isVisible = true
    }

    /**
     * A null list leaves the adapter's current questions in place.
     */
    override fun showQuestions(questions: List<SurveyQuestionModel>?) {
        if (questions != null) {
            surveyAdapter.setQuestions(questions)
        }
    }

    override fun showSurveyError(errorMsg: String?) {
        // Progress is hidden first so the list and button are usable behind the dialog.
        hideProgress()
        val msg = errorMsg ?: getString(R.string.generic_error_txt)
        AlertDialog.Builder(this, R.style.AlertDialogTheme)
            .setTitle(getString(R.string.survey_error_txt))
            .setMessage(msg)
            .setPositiveButton(getString(R.string.ok_txt),
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()

                    // With a complete survey, OK retries submitSurvey, which may show the rating
                    // dialog again. Otherwise OK reloads the questions.
                    val validSurvey = presenter.isSurveyComplete(
                        surveyAdapter.answerList,
                        surveyAdapter.getSelectedChoices()
                    )
                    if (validSurvey) {
                        submitSurvey()
                    } else {
                        presenter.loadSurvey()
                    }
                })
            .setNegativeButton(getString(R.string.exit_txt),
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    finish()
                })
            .setCancelable(false)
            .show()
    }

    override fun showEmptyState() {
        // Hands the job id, possibly -1, to FlowBus listeners before this screen closes.
        FlowBus.post(LongJobIdHolder(jobId))
        finish()
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        binding.button.isEnabled = enabled
    }

    override fun setHeaderTexts(
        choiceHeaderTextAboveAverage: String,
        choiceHeaderTextUnderAverage: String
    ) {
        surveyAdapter.setHeaderTexts(
            choiceHeaderTextAboveAverage,
            choiceHeaderTextUnderAverage
        )
    }

    /**
     * Called for its effect on the presenter. The Boolean it returns is not used here.
     */
    override fun onAnswerUpdated() {
        presenter.isSurveyComplete(
            surveyAdapter.answerList,
            surveyAdapter.getSelectedChoices()
        )
    }

    /**
     * Each selection opens a new comment dialog. OK stores the raw text and rechecks completeness,
     * while dismissing leaves the stored comment unchanged.
     */
    override fun onChoiceSelected() {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        builder.setTitle(getString(R.string.survey_comment_title_txt))
        val editTextFrameBinding = EditTextFrameBinding.inflate(layoutInflater, null, false)
        builder.setView(editTextFrameBinding.root)
        builder.setPositiveButton(
            getString(R.string.ok_txt),
            DialogInterface.OnClickListener { dialog, which ->
                presenter.setComment(editTextFrameBinding.editText.text.toString())
                presenter.isSurveyComplete(
                    surveyAdapter.answerList,
                    surveyAdapter.getSelectedChoices()
                )
            })
        builder.create().show()
    }

    override fun onChoiceDeselected() {
        // Deselecting a choice drops any comment entered for the survey.
        presenter.clearComment()
    }
}
