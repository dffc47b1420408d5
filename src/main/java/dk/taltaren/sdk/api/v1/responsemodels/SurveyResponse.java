/*
 * Holds a success flag and an Error, the latter read from the lowercase key error because no
 * SerializedName renames it.
 */
package dk.taltaren.sdk.api.v1.responsemodels;

import dk.taltaren.sdk.api.realmmodels.Error;

public class SurveyResponse
{
	private boolean success;
	private Error error;

	public Error getError()
	{
		return error;
	}

	public boolean isSuccess()
	{
		return success;
	}

	public void setError(Error error)
	{
		this.error = error;
	}

	public void setSuccess(boolean success)
	{
		this.success = success;
	}
}
