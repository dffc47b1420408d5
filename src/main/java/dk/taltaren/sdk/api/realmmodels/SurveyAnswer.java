/*
 * Holds one survey answer, a star rating for a question, with equality and hash based only on the
 * question ID.
 */
package dk.taltaren.sdk.api.realmmodels;

import com.google.gson.annotations.SerializedName;

public class SurveyAnswer {
    @SerializedName("answerId")
    private int answerId;
    /**
     * Capital Q in the JSON key, unlike the other keys.
     */
    @SerializedName("QuestionId")
    private int questionId;
    @SerializedName("stars")
    private int stars;

    public int getAnswerId() {
        return this.answerId;
    }

    public int getQuestionId() {
        return this.questionId;
    }

    public int getStars() {
        return this.stars;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    /**
     * Answers with different stars for the same question are equal, so a HashSet keeps only one
     * answer per question.
     */
    public boolean equals(Object obj) {
        if (obj instanceof SurveyAnswer) {
            return ((SurveyAnswer) obj).questionId == this.questionId;
        } else {
            return false;
        }
    }

    public int hashCode() {
        return this.questionId;
    }
}
