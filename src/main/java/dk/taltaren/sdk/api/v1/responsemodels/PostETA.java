/*
 * Holds five string fields describing a location for an ETA call. Each is pinned to its JSON key
 * by SerializedName, so a naming policy on the Gson instance cannot rename them.
 */
package dk.taltaren.sdk.api.v1.responsemodels;

import com.google.gson.annotations.SerializedName;

public class PostETA
{
	/**
	 * latitude and longitude are strings: Gson turns a JSON number such as 55.67 into the text
	 * 55.67 here, and callers must parse it back into a number.
	 */
	@SerializedName("latitude") private String latitude;
	/**
	 * A single string despite the name; nothing here splits it into items.
	 */
	@SerializedName("attributesList") private String attributesList;
	@SerializedName("uniqueIdentifier") private String uniqueIdentifier;
	@SerializedName("longitude") private String longitude;
	@SerializedName("addressID") private String addressID;

	public String getAddressID()
	{
		return addressID;
	}

	public String getAttributesList()
	{
		return attributesList;
	}

	public String getLatitude()
	{
		return latitude;
	}

	public String getLongitude()
	{
		return longitude;
	}

	public String getUniqueIdentifier()
	{
		return uniqueIdentifier;
	}

	public void setAddressID(String addressID)
	{
		this.addressID = addressID;
	}

	public void setAttributesList(String attributesList)
	{
		this.attributesList = attributesList;
	}

	public void setLatitude(String latitude)
	{
		this.latitude = latitude;
	}

	public void setLongitude(String longitude)
	{
		this.longitude = longitude;
	}

	public void setUniqueIdentifier(String uniqueIdentifier)
	{
		this.uniqueIdentifier = uniqueIdentifier;
	}

	@Override
	public String toString()
	{
		return
				"PostETA{" +
						"latitude = '" + latitude + '\'' +
						",attributesList = '" + attributesList + '\'' +
						",uniqueIdentifier = '" + uniqueIdentifier + '\'' +
						",longitude = '" + longitude + '\'' +
						",addressID = '" + addressID + '\'' +
						"}";
	}
}
