/*
 * Holds the outcome of a cancel call as Gson parses it. It has a flag read from cancelResult under
 * Gson's default naming, and an Error read from the capitalised key Error.
 */
package dk.taltaren.sdk.api.v1.responsemodels;

import dk.taltaren.sdk.api.realmmodels.Error;

import com.google.gson.annotations.SerializedName;

public class CancelResponse
{
	private boolean cancelResult;
	@SerializedName("Error") private Error error;

	public Error getError()
	{
		return error;
	}

	public boolean isCancelResult()
	{
		return cancelResult;
	}

	public void setCancelResult(boolean cancelResult)
	{
		this.cancelResult = cancelResult;
	}

	public void setError(Error error)
	{
		this.error = error;
	}
}
