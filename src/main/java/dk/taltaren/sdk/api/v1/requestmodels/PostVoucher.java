/*
 * Carries a voucher code together with the phone number, address id, position and trip time it
 * applies to. Every field is sent under a capitalised JSON key via @SerializedName; for example,
 * lat becomes LAT and longitude becomes LONG. tripDateTime is a java.util.Date, so its text form
 * depends on how the Gson instance is set up for dates, not on this class. No constructor is
 * declared, so numbers start at 0 and references at null.
 */
package dk.taltaren.sdk.api.v1.requestmodels;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class PostVoucher
{
    @SerializedName("AddressID")
    private int addressID;

    @SerializedName("LAT")
    private double lat;

    @SerializedName("LONG")
    private double longitude;

    @SerializedName("PhoneNumber")
    private String phoneNumber;

    @SerializedName("TripDateTime")
    private Date tripDateTime;

    @SerializedName("UniqueIdentifier")
    private String uniqueIdentifier;

    @SerializedName("VoucherCode")
    private String voucherCode;

    public int getAddressID()
    {
        return addressID;
    }

    public double getLat()
    {
        return lat;
    }

    public double getLongitude()
    {
        return longitude;
    }

    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it also changes this
     * request.
     */
    public Date getTripDateTime()
    {
        return tripDateTime;
    }

    public String getUniqueIdentifier()
    {
        return uniqueIdentifier;
    }

    public String getVoucherCode()
    {
        return voucherCode;
    }

    public void setAddressID(int addressID)
    {
        this.addressID = addressID;
    }

    public void setLat(double lat)
    {
        this.lat = lat;
    }

    public void setLongitude(double longitude)
    {
        this.longitude = longitude;
    }

    public void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Keeps the caller's Date object rather than a copy.
     */
    public void setTripDateTime(Date tripDateTime)
    {
        this.tripDateTime = tripDateTime;
    }

    public void setUniqueIdentifier(String uniqueIdentifier)
    {
        this.uniqueIdentifier = uniqueIdentifier;
    }

    public void setVoucherCode(String voucherCode)
    {
        this.voucherCode = voucherCode;
    }
}
