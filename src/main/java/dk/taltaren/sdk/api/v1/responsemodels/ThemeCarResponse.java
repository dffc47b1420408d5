/*
 * Carries a list of CarType entries read from themeVehicleList and an Error from the key Error.
 * The list is null, not empty, when that key is absent.
 */
package dk.taltaren.sdk.api.v1.responsemodels;

import dk.taltaren.sdk.api.realmmodels.CarType;
import dk.taltaren.sdk.api.realmmodels.Error;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ThemeCarResponse
{
	@SerializedName("Error") private Error error;
	@SerializedName("themeVehicleList") private List<CarType> cars;

	public List<CarType> getCars()
	{
		return cars;
	}

	public Error getError()
	{
		return error;
	}

	public void setCars(List<CarType> cars)
	{
		this.cars = cars;
	}

	public void setError(Error error)
	{
		this.error = error;
	}
}
