/*
 * Holds a profile-save result with success and isCPMEnabled flags and an Error. No SerializedName
 * is used, so under default naming the error key is lowercase error, not the Error used by sibling
 * responses.
 */
package dk.taltaren.sdk.api.v1.responsemodels;

import dk.taltaren.sdk.api.realmmodels.Error;

public class SaveProfileResponse
{
	private boolean success;
	private boolean isCPMEnabled;
	private Error error;

	public Error getError()
	{
		return error;
	}

	public boolean isCPMEnabled()
	{
		return isCPMEnabled;
	}

	public boolean isSuccess()
	{
		return success;
	}

	public void setCPMEnabled(boolean CPMEnabled)
	{
		isCPMEnabled = CPMEnabled;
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
