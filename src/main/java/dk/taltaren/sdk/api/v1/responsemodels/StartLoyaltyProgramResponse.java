/*
 * Carries only an Error, read from the lowercase key error under Gson's default naming.
 */
package dk.taltaren.sdk.api.v1.responsemodels;

import dk.taltaren.sdk.api.realmmodels.Error;

public class StartLoyaltyProgramResponse
{
	private Error error;

	public Error getError()
	{
		return error;
	}

	public void setError(Error error)
	{
		this.error = error;
	}
}
