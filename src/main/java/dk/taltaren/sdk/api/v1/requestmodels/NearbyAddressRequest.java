/*
 * Asks for addresses near a coordinate, with a precision value and a uniqueIdentifier.
 */
package dk.taltaren.sdk.api.v1.requestmodels;

public class NearbyAddressRequest
{
    private double latitude;
    private double longitude;
    private int precision;
    private String uniqueIdentifier;

    /**
     * Only the identifier and precision are taken here, so latitude and longitude must be set
     * afterwards. Until then both are 0.0, which is a valid coordinate, so a missed setter call
     * can't be seen from the values alone.
     */
    public NearbyAddressRequest(String uniqueIdentifier, int precision)
    {
        this.uniqueIdentifier = uniqueIdentifier;
        this.precision = precision;
    }

    public double getLatitude()
    {
        return latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }

    public int getPrecision()
    {
        return precision;
    }

    public String getUniqueIdentifier()
    {
        return uniqueIdentifier;
    }

    public void setLatitude(double latitude)
    {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude)
    {
        this.longitude = longitude;
    }

    public void setPrecision(int precision)
    {
        this.precision = precision;
    }

    public void setUniqueIdentifier(String uniqueIdentifier)
    {
        this.uniqueIdentifier = uniqueIdentifier;
    }
}
