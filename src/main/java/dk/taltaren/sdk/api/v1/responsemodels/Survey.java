/*
 * Holds a survey as Gson parses it: campaign text, two result flags, an Error under the key Error,
 * and the list of Question objects, each of which can turn its answers into SurveyAnswer records.
 */
package dk.taltaren.sdk.api.v1.responsemodels;

import dk.taltaren.sdk.api.realmmodels.Error;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Survey {

    private String campaignDescription;
    @SerializedName("Error") private Error error;
    /**
     * A boolean whose name begins with get; its accessor is isGetSurveyResult and its JSON key is
     * getSurveyResult.
     */
    private boolean getSurveyResult;
    /**
     * Starts as an empty list, so it stays non-null when the reply lacks questions, unless
     * setQuestions is given null.
     */
    private List<Question> questions = new ArrayList<>();
    private boolean success;

    public String getCampaignDescription() {
        return campaignDescription;
    }

    public Error getError() {
        return error;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public boolean isGetSurveyResult() {
        return getSurveyResult;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCampaignDescription(String campaignDescription) {
        this.campaignDescription = campaignDescription;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public void setGetSurveyResult(boolean getSurveyResult) {
        this.getSurveyResult = getSurveyResult;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
