/*
 * Collects every value needed to place one booking in a mutable bean that Gson turns into JSON. A
 * few fields get other names on the wire through @SerializedName; for example, fixedPriceToken is
 * sent as fixPriceToken and userName as username. The constructor pre-fills most text fields with
 * empty strings and sets up an anonymous, single-vehicle booking with payment type 1, so a caller
 * only sets what differs. Card and payment extras go in a nested AdditionalParameters object.
 * Setters store values as given and check neither ranges nor consistency between fields.
 */
package dk.taltaren.sdk.api.v1.requestmodels;

import com.google.gson.annotations.SerializedName;

public class BookingRequest
{
    /**
     * Stays null unless setAdditionalParameters is called, because the constructor does not create
     * one.
     */
    protected AdditionalParameters additionalParameters;
    @SerializedName("accountUserID")
    protected String accountUserId;
    protected int addressID;
    protected boolean anonymousUser;
    protected String attributesList;
    protected String companyName;
    /**
     * The ETA bounds are boxed Integers that the constructor leaves null, so either bound can stay
     * unset; this class does not fix their unit.
     */
    @SerializedName("ETAFrom")
    private Integer etaFrom;
    @SerializedName("ETATo")
    private Integer etaTo;
    @SerializedName("fixPriceToken")
    protected String fixedPriceToken;
    protected String note;
    /**
     * The vehicle count is carried as text, and the constructor sets it to "1".
     */
    protected String numberOfVehicles;
    /**
     * The constructor gives no value here, so it stays 0 until setPassengerCount or
     * setPassengercount is called.
     */
    protected int passengerCount;
    protected String password;
    protected String personName;
    protected int paymentType;
    protected String prebookDateTime;
    protected String referenceNo;
    protected String setdownAddress;
    protected String telephoneNo;
    protected String themeList;
    protected String uniqueIdentifier;
    protected String unit;
    private boolean useAsLoyalty;
    @SerializedName("username")
    protected String userName;
    /**
     * A boxed value that stays null until set, and its wire key starts with a capital V.
     */
    @SerializedName("VoucherID")
    private Integer voucherID;

    /**
     * The defaults are accountUserId "0", anonymousUser true, numberOfVehicles "1", paymentType 1
     * and an empty string for each text field listed below. fixedPriceToken, themeList, etaFrom,
     * etaTo, voucherID and additionalParameters are not touched and stay null, passengerCount
     * stays 0 and useAsLoyalty stays false.
     */
    public BookingRequest()
    {
        // The account user id is text and defaults to "0" rather than an empty string, so a
        // request built without setAccountUserId still holds a numeric-looking id.
        this.accountUserId = "0";
        this.addressID = 0;
        this.anonymousUser = true;
        this.attributesList = "";
        this.companyName = "";
        this.note = "";
        this.numberOfVehicles = "1";
        this.password = "";
        this.paymentType = 1;
        this.personName = "";
        this.prebookDateTime = "";
        this.referenceNo = "";
        this.setdownAddress = "";
        this.telephoneNo = "";
        this.uniqueIdentifier = "";
        this.unit = "";
        this.userName = "";
    }

    public String getAccountUserId()
    {
        return accountUserId;
    }

    public AdditionalParameters getAdditionalParameters()
    {
        return additionalParameters;
    }

    public int getAddressID()
    {
        return addressID;
    }

    public String getAttributesList()
    {
        return attributesList;
    }

    public String getCompanyName()
    {
        return companyName;
    }

    public Integer getEtaFrom()
    {
        return etaFrom;
    }

    public Integer getEtaTo()
    {
        return etaTo;
    }

    public String getFixedPriceToken()
    {
        return fixedPriceToken;
    }

    public String getNote()
    {
        return note;
    }

    public String getNumberOfVehicles()
    {
        return numberOfVehicles;
    }

    public int getPassengerCount()
    {
        return passengerCount;
    }

    /**
     * A second getter for the same passengerCount field that differs only in letter case; both
     * return the same value.
     */
    public int getPassengercount()
    {
        return passengerCount;
    }

    public String getPassword()
    {
        return password;
    }

    public int getPaymentType()
    {
        return paymentType;
    }

    public String getPersonName()
    {
        return personName;
    }

    public String getPrebookDateTime()
    {
        return prebookDateTime;
    }

    public String getReferenceNo()
    {
        return referenceNo;
    }

    public String getSetdownAddress()
    {
        return setdownAddress;
    }

    public String getTelephoneNo()
    {
        return telephoneNo;
    }

    public String getThemeList()
    {
        return themeList;
    }

    public String getUniqueIdentifier()
    {
        return uniqueIdentifier;
    }

    public String getUnit()
    {
        return unit;
    }

    public String getUserName()
    {
        return userName;
    }

    public Integer getVoucherID()
    {
        return voucherID;
    }

    public boolean isAnonymousUser()
    {
        return anonymousUser;
    }

    public boolean isUseAsLoyalty()
    {
        return useAsLoyalty;
    }

    public void setAccountUserId(String accountUserId)
    {
        this.accountUserId = accountUserId;
    }

    public void setAdditionalParameters(AdditionalParameters additionalParameters)
    {
        this.additionalParameters = additionalParameters;
    }

    public void setAddressID(int addressID)
    {
        this.addressID = addressID;
    }

    public void setAnonymousUser(boolean anonymousUser)
    {
        this.anonymousUser = anonymousUser;
    }

    public void setAttributesList(String attributesList)
    {
        this.attributesList = attributesList;
    }

    public void setCompanyName(String companyName)
    {
        this.companyName = companyName;
    }

    public void setEtaFrom(Integer etaFrom)
    {
        this.etaFrom = etaFrom;
    }

    public void setEtaTo(Integer etaTo)
    {
        this.etaTo = etaTo;
    }

    public void setFixedPriceToken(String fixedPriceToken)
    {
        this.fixedPriceToken = fixedPriceToken;
    }

    public void setNote(String note)
    {
        this.note = note;
    }

    public void setNumberOfVehicles(String numberOfVehicles)
    {
        this.numberOfVehicles = numberOfVehicles;
    }

    public void setPassengerCount(int passengerCount)
    {
        this.passengerCount = passengerCount;
    }

    /**
     * Writes the same field as setPassengerCount, so whichever of the two is called last wins.
     */
    public void setPassengercount(int passengerCount)
    {
        this.passengerCount = passengerCount;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public void setPaymentType(int paymentType)
    {
        this.paymentType = paymentType;
    }

    public void setPersonName(String personName)
    {
        this.personName = personName;
    }

    public void setPrebookDateTime(String prebookDateTime)
    {
        this.prebookDateTime = prebookDateTime;
    }

    public void setReferenceNo(String referenceNo)
    {
        this.referenceNo = referenceNo;
    }

    public void setSetdownAddress(String setdownAddress)
    {
        this.setdownAddress = setdownAddress;
    }

    public void setTelephoneNo(String telephoneNo)
    {
        this.telephoneNo = telephoneNo;
    }

    public void setThemeList(String themeList)
    {
        this.themeList = themeList;
    }

    public void setUniqueIdentifier(String uniqueIdentifier)
    {
        this.uniqueIdentifier = uniqueIdentifier;
    }

    public void setUnit(String unit)
    {
        this.unit = unit;
    }

    public void setUseAsLoyalty(boolean useAsLoyalty)
    {
        this.useAsLoyalty = useAsLoyalty;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public void setVoucherID(Integer voucherID)
    {
        this.voucherID = voucherID;
    }
}
