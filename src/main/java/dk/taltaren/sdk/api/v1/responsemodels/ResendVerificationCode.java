/*
 * Holds the outcome of resending a verification code: a success flag, false when the key is
 * absent, and an Error read from the capitalised key Error.
 */
package dk.taltaren.sdk.api.v1.responsemodels;

import dk.taltaren.sdk.api.realmmodels.Error;

import com.google.gson.annotations.SerializedName;

public class ResendVerificationCode
{
	private boolean success;
	@SerializedName("Error") private Error error;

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
