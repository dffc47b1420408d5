/*
 * Gson target for an ETA reply. It holds three ETAVehicle estimates under fixed capitalised keys,
 * an Error, and a list of TemaVogneListItem entries under temaVogneList, each of which carries its
 * own ETAVehicle. Callers read everything through the getters, and toString calls into the nested
 * objects' own toString for logging.
 */
package dk.taltaren.sdk.api.v1.responsemodels;

import dk.taltaren.sdk.api.realmmodels.Error;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ETAResponse
{
	@SerializedName("ETAVehicleMBNoBaggage") private ETAVehicle eTAVehicleMBNoBaggage;
	@SerializedName("ETAVehicleOrd") private ETAVehicle eTAVehicleOrd;
	@SerializedName("ETAVehicleSt") private ETAVehicle eTAVehicleSt;
	@SerializedName("Error") private Error error;
	/**
	 * Stays null, not empty, when the reply has no temaVogneList key, so callers must check for
	 * null before iterating.
	 */
	@SerializedName("temaVogneList") private List<TemaVogneListItem> temaVogneList = null;

	public ETAVehicle getETAVehicleMBNoBaggage()
	{
		return eTAVehicleMBNoBaggage;
	}

	public ETAVehicle getETAVehicleOrd()
	{
		return eTAVehicleOrd;
	}

	public ETAVehicle getETAVehicleSt()
	{
		return eTAVehicleSt;
	}

	public Error getError()
	{
		return error;
	}

	public List<TemaVogneListItem> getTemaVogneList()
	{
		return temaVogneList;
	}

	public void setETAVehicleMBNoBaggage(ETAVehicle eTAVehicleMBNoBaggage)
	{
		this.eTAVehicleMBNoBaggage = eTAVehicleMBNoBaggage;
	}

	public void setETAVehicleOrd(ETAVehicle eTAVehicleOrd)
	{
		this.eTAVehicleOrd = eTAVehicleOrd;
	}

	public void setETAVehicleSt(ETAVehicle eTAVehicleSt)
	{
		this.eTAVehicleSt = eTAVehicleSt;
	}

	public void setError(Error error)
	{
		this.error = error;
	}

	public void setTemaVogneList(List<TemaVogneListItem> temaVogneList)
	{
		this.temaVogneList = temaVogneList;
	}

	@Override
	public String toString()
	{
		// Fields print in a different order from their declaration, with error between the Ord and
		// St vehicles; a null field prints as the text null inside the quotes.
		return
				"ETAResponse{" +
						"eTAVehicleMBNoBaggage = '" + eTAVehicleMBNoBaggage + '\'' +
						",eTAVehicleOrd = '" + eTAVehicleOrd + '\'' +
						",error = '" + error + '\'' +
						",eTAVehicleSt = '" + eTAVehicleSt + '\'' +
						",temaVogneList = '" + temaVogneList + '\'' +
						"}";
	}
}
