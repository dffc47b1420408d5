/*
 * Holds one arrival window as two int bounds plus a validity flag, which Gson fills from
 * capitalised, camel-case or short key names.
 */
package dk.taltaren.sdk.api.v1.responsemodels;

import com.google.gson.annotations.SerializedName;

public class ETAVehicle
{
	/**
	 * On reading, ETAFrom, etaFrom or from all fill this field, and likewise for ETATo below; on
	 * writing only the capitalised name is used. A fractional or out-of-range number fails parsing
	 * instead of being truncated.
	 */
	@SerializedName(value = "ETAFrom", alternate = {"etaFrom", "from"}) private int eTAFrom;
	@SerializedName(value = "ETATo", alternate = {"etaTo", "to"}) private int eTATo;
	/**
	 * An absent key leaves false, so an estimate without a valid key reads as invalid.
	 */
	@SerializedName("valid") private boolean valid;

	public int getETAFrom() {return eTAFrom;}

	public int getETATo() {return eTATo;}

	public boolean isValid()
	{
		return valid;
	}

	public void setETAFrom(int eTAFrom)
	{
		this.eTAFrom = eTAFrom;
	}

	public void setETATo(int eTATo)
	{
		this.eTATo = eTATo;
	}

	public void setValid(boolean valid)
	{
		this.valid = valid;
	}

	@Override
	public String toString()
	{
		return
				"ETAVehicleSt{" +
						"valid = '" + valid + '\'' +
						",eTAFrom = '" + eTAFrom + '\'' +
						",eTATo = '" + eTATo + '\'' +
						"}";
	}
}
