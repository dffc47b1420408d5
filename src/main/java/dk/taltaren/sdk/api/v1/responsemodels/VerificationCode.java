/*
 * Holds a verification reply: a success flag, an SMS code string read from the key
 * SMSCodeToDelete, an Error, and a CPM flag stored as an int.
 */
package dk.taltaren.sdk.api.v1.responsemodels;

import dk.taltaren.sdk.api.realmmodels.Error;

import com.google.gson.annotations.SerializedName;

public class VerificationCode
{
	private boolean success;
	/**
	 * Kept as an int, so a JSON true or false under isCPMEnabled fails to parse. The getter maps
	 * only 1 to true, so 0, 2 or -1 give false, and the setter writes back 1 or 0.
	 */
	private int isCPMEnabled;
	@SerializedName("SMSCodeToDelete") private String debugSmsCode;
	@SerializedName("Error") private Error error;

	public String getDebugSmsCode()
	{
		return debugSmsCode;
	}

	public Error getError()
	{
		return error;
	}

	public boolean isCPMEnabled()
	{
		return isCPMEnabled == 1 ? true : false;
	}

	public boolean isSuccess()
	{
		return success;
	}

	public void setCPMEnabled(boolean CPMEnabled)
	{
		isCPMEnabled = CPMEnabled ? 1 : 0;
	}

	public void setDebugSmsCode(String debugSmsCode)
	{
		this.debugSmsCode = debugSmsCode;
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
