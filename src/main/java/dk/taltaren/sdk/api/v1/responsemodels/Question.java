/*
 * Holds a survey question with its id, text and possible answers. A converter pairs the question
 * id with each answer id as SurveyAnswer objects.
 */
package dk.taltaren.sdk.api.v1.responsemodels;

import dk.taltaren.sdk.api.realmmodels.SurveyAnswer;
import dk.taltaren.sdk.api.v2.responses.Answer;

import java.util.ArrayList;
import java.util.List;

public class Question {
    private List<Answer> answers;
    private int questionID;
    private String questionText;

    public List<Answer> getAnswers() {
        return answers;
    }

    public int getQuestionID() {
        return questionID;
    }

    public String getQuestionText() {
        return questionText;
    }

    /**
     * Builds a new list on each call. For questionID 7 with answers whose ids are 3 and 5, it
     * returns two SurveyAnswers, (7,3) and (7,5). An empty answers list gives an empty result, and
     * a null one throws NullPointerException in the loop.
     */
    public List<SurveyAnswer> getSurveyAnswers()
    {
        List<SurveyAnswer> list = new ArrayList<>();
        for (Answer a : answers)
        {
            SurveyAnswer sA = new SurveyAnswer();
            sA.setQuestionId(questionID);
            sA.setAnswerId(a.getAnswerID());
            list.add(sA);
        }
        return list;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    public void setQuestionID(int questionID) {
        this.questionID = questionID;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;

    }
}
