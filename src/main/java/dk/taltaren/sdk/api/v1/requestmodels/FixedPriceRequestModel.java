/*
 * Describes a trip that needs a fixed price: pickup and set-down address ids, pickup time as text,
 * passenger count, theme and attribute lists, and either user credentials or the anonymous flag.
 * The fields are protected so the voucher and loyalty subclasses can copy them one by one in their
 * converting constructors. No constructor is declared, so every field starts at the Java default:
 * null for strings, 0 for ids and count, and false for anonymousUser.
 */
package dk.taltaren.sdk.api.v1.requestmodels;

public class FixedPriceRequestModel
{
    protected boolean anonymousUser;
    protected String attributesList;
    protected int passengercount;
    protected String password;
    protected int pickupAddressID;
    /**
     * The pickup date and time is an unparsed String, and nothing here checks its format.
     */
    protected String pickupDTM;
    protected int setDownAddressID;
    protected String themeList;
    protected String uniqueIdentifier;
    protected String username;

    public String getAttributesList()
    {
        return attributesList;
    }

    public int getPassengercount()
    {
        return passengercount;
    }

    public String getPassword()
    {
        return password;
    }

    public int getPickupAddressID()
    {
        return pickupAddressID;
    }

    public String getPickupDTM()
    {
        return pickupDTM;
    }

    public int getSetDownAddressID()
    {
        return setDownAddressID;
    }

    public String getThemeList()
    {
        return themeList;
    }

    public String getUniqueIdentifier()
    {
        return uniqueIdentifier;
    }

    public String getUsername()
    {
        return username;
    }

    public boolean isAnonymousUser()
    {
        return anonymousUser;
    }

    public void setAnonymousUser(boolean anonymousUser)
    {
        this.anonymousUser = anonymousUser;
    }

    public void setAttributesList(String attributesList)
    {
        this.attributesList = attributesList;
    }

    public void setPassengercount(int passengercount)
    {
        this.passengercount = passengercount;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public void setPickupAddressID(int pickupAddressID)
    {
        this.pickupAddressID = pickupAddressID;
    }

    public void setPickupDTM(String pickupDTM)
    {
        this.pickupDTM = pickupDTM;
    }

    public void setSetDownAddressID(int setDownAddressID)
    {
        this.setDownAddressID = setDownAddressID;
    }

    public void setThemeList(String themeList)
    {
        this.themeList = themeList;
    }

    public void setUniqueIdentifier(String uniqueIdentifier)
    {
        this.uniqueIdentifier = uniqueIdentifier;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }
}
