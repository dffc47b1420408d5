/*
 * Holds the result of sending a message to a driver. It has a boolean read from messageResultFlag,
 * which is false when absent, and an Error from the capitalised key Error.
 */
package dk.taltaren.sdk.api.v1.responsemodels;

import dk.taltaren.sdk.api.realmmodels.Error;

import com.google.gson.annotations.SerializedName;

public class MessageDriverResponse
{
	private boolean messageResultFlag;
	@SerializedName("Error") private Error error;

	public Error getError()
	{
		return error;
	}

	public boolean isMessageResultFlag()
	{
		return messageResultFlag;
	}

	public void setError(Error error)
	{
		this.error = error;
	}

	public void setMessageResultFlag(boolean messageResultFlag)
	{
		this.messageResultFlag = messageResultFlag;
	}
}
