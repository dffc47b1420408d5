/*
 * Wraps the JobPosition entries read from the jobPosList key together with an Error from the key
 * Error. The list is null, not empty, when jobPosList is absent.
 */
package dk.taltaren.sdk.api.v1.responsemodels;

import dk.taltaren.sdk.api.realmmodels.Error;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class JobPosListResponse
{
	@SerializedName("Error") private Error error;
	@SerializedName("jobPosList") private List<JobPosition> positions;

	public Error getError()
	{
		return error;
	}

	public List<JobPosition> getPositions()
	{
		return positions;
	}

	public void setError(Error error)
	{
		this.error = error;
	}

	public void setPositions(List<JobPosition> positions)
	{
		this.positions = positions;
	}
}
