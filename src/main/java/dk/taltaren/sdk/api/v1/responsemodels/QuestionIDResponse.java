/*
 * Reads a QuestionID from the key data; if data is absent, the pre-built instance holding 69 and
 * 51 is returned.
 */
package dk.taltaren.sdk.api.v1.responsemodels;

import com.google.gson.annotations.SerializedName;

public class QuestionIDResponse
{
	@SerializedName("data") private QuestionID questionID = new QuestionID();

	public QuestionID getQuestionID()
	{
		return questionID;
	}

	public void setQuestionID(QuestionID questionID)
	{
		this.questionID = questionID;
	}
}
