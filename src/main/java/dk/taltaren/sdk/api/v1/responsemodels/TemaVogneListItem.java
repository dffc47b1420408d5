/*
 * Holds one theme-vehicle option from an ETAResponse list: id, name, attribute ids, description,
 * an int amount, fixed-price and credit-pay booleans, an int FBbefore value, and its own
 * ETAVehicle window. Every key is capitalised and fixed by SerializedName, so renaming a Java
 * field does not change the wire format.
 */
package dk.taltaren.sdk.api.v1.responsemodels;

import com.google.gson.annotations.SerializedName;

public class TemaVogneListItem
{
	@SerializedName("ThemeVehicleID") private int themeVehicleID;
	@SerializedName("ThemeVehicleName") private String themeVehicleName;
	/**
	 * The attribute ids arrive as one string and are returned unsplit.
	 */
	@SerializedName("ThemeVehicleAttributIDs") private String themeVehicleAttributIDs;
	@SerializedName("ThemeVehicleDescription") private String themeVehicleDescription;
	/**
	 * Absent booleans stay false, so a missing key reads the same as an explicit false.
	 */
	@SerializedName("ThemeVehicleFixPrice") private boolean themeVehicleFixPrice;
	@SerializedName("ThemeVehicleFBbefore") private int themeVehicleFBbefore;
	/**
	 * The key starts with Tema, not Theme like its neighbours. The nested object is parsed as an
	 * ETAVehicle, so its alternate from and to key names apply here too; it is null when absent.
	 */
	@SerializedName("TemaVehicleETA") private ETAVehicle temaVehicleETA;
	/**
	 * An int, so a fractional amount such as 99.5 makes Gson throw instead of rounding; an absent
	 * key gives 0.
	 */
	@SerializedName("ThemeVehicleAmount") private int themeVehicleAmount;
	@SerializedName("ThemeVehicleCreditPay") private boolean themeVehicleCreditPay;

	public ETAVehicle getTemaVehicleETA()
	{
		return temaVehicleETA;
	}

	public int getThemeVehicleAmount()
	{
		return themeVehicleAmount;
	}

	public String getThemeVehicleAttributIDs()
	{
		return themeVehicleAttributIDs;
	}

	public String getThemeVehicleDescription()
	{
		return themeVehicleDescription;
	}

	public int getThemeVehicleFBbefore()
	{
		return themeVehicleFBbefore;
	}

	public int getThemeVehicleID()
	{
		return themeVehicleID;
	}

	public String getThemeVehicleName()
	{
		return themeVehicleName;
	}

	public boolean isThemeVehicleCreditPay()
	{
		return themeVehicleCreditPay;
	}

	public boolean isThemeVehicleFixPrice()
	{
		return themeVehicleFixPrice;
	}

	public void setTemaVehicleETA(ETAVehicle temaVehicleETA)
	{
		this.temaVehicleETA = temaVehicleETA;
	}

	public void setThemeVehicleAmount(int themeVehicleAmount)
	{
		this.themeVehicleAmount = themeVehicleAmount;
	}

	public void setThemeVehicleAttributIDs(String themeVehicleAttributIDs)
	{
		this.themeVehicleAttributIDs = themeVehicleAttributIDs;
	}

	public void setThemeVehicleCreditPay(boolean themeVehicleCreditPay)
	{
		this.themeVehicleCreditPay = themeVehicleCreditPay;
	}

	public void setThemeVehicleDescription(String themeVehicleDescription)
	{
		this.themeVehicleDescription = themeVehicleDescription;
	}

	public void setThemeVehicleFBbefore(int themeVehicleFBbefore)
	{
		this.themeVehicleFBbefore = themeVehicleFBbefore;
	}

	public void setThemeVehicleFixPrice(boolean themeVehicleFixPrice)
	{
		this.themeVehicleFixPrice = themeVehicleFixPrice;
	}

	public void setThemeVehicleID(int themeVehicleID)
	{
		this.themeVehicleID = themeVehicleID;
	}

	public void setThemeVehicleName(String themeVehicleName)
	{
		this.themeVehicleName = themeVehicleName;
	}

	@Override
	public String toString()
	{
		// Every value, numbers and booleans included, is wrapped in single quotes, and the nested
		// ETA prints through ETAVehicle.toString.
		return
				"TemaVogneListItem{" +
						"themeVehicleID = '" + themeVehicleID + '\'' +
						",themeVehicleName = '" + themeVehicleName + '\'' +
						",themeVehicleAttributIDs = '" + themeVehicleAttributIDs + '\'' +
						",themeVehicleDescription = '" + themeVehicleDescription + '\'' +
						",themeVehicleFixPrice = '" + themeVehicleFixPrice + '\'' +
						",themeVehicleFBbefore = '" + themeVehicleFBbefore + '\'' +
						",temaVehicleETA = '" + temaVehicleETA + '\'' +
						",themeVehicleAmount = '" + themeVehicleAmount + '\'' +
						",themeVehicleCreditPay = '" + themeVehicleCreditPay + '\'' +
						"}";
	}
}
