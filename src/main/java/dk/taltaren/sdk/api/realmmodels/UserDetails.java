/*
 * Holds one user's profile as plain mutable fields that Gson fills from JSON or writes to JSON,
 * with each key fixed by @SerializedName so the wire key stays the same even if a Java field is
 * renamed. Every id is a boxed Integer, so a key missing from the JSON leaves the field null
 * rather than zero. Getters and setters only read and replace fields, with no validation and no
 * copying.
 */
package dk.taltaren.sdk.api.realmmodels;

import java.util.List;

import x4.Optional;
import com.google.gson.annotations.SerializedName;

public class UserDetails
{
    @Optional
    @SerializedName("companyID")
    private Integer companyID;

    @SerializedName("companyName")
    private String companyName;

    @SerializedName("departmentID")
    private Integer departmentID;

    @Optional
    @SerializedName("invoiceReferenceNumber")
    private String invoiceReferenceNumber;

    @Optional
    @SerializedName("mobilePhone")
    private String mobilePhone;

    @SerializedName("name")
    private String name;

    @Optional
    @SerializedName("note")
    private String note;

    @SerializedName("personName")
    private String personName;

    @Optional
    @SerializedName("setdownAddress")
    private String setdownAddress;

    @Optional
    @SerializedName("telephone")
    private String telephone;

    @Optional
    @SerializedName("telephoneLocalNo")
    private String telephoneLocalNo;

    /**
     * The list is held by reference, so whoever owns the list object shares it with this instance.
     */
    @SerializedName("userAccounts")
    private List<UserAccount> userAccounts;

    @SerializedName("userID")
    private Integer userID;

    @Optional
    @SerializedName("userLevelID")
    private Integer userLevelID;

    @Optional
    @SerializedName("userPrefID")
    private Integer userPrefID;

    /**
     * Returns null when the JSON had no companyID value; unboxing that result straight into an int
     * throws NullPointerException, so callers must check it first.
     */
    public Integer getCompanyID()
    {
        return companyID;
    }

    public String getCompanyName()
    {
        return companyName;
    }

    public Integer getDepartmentID()
    {
        return departmentID;
    }

    public String getInvoiceReferenceNumber()
    {
        return invoiceReferenceNumber;
    }

    public String getMobilePhone()
    {
        return mobilePhone;
    }

    public String getName()
    {
        return name;
    }

    public String getNote()
    {
        return note;
    }

    public String getPersonName()
    {
        return personName;
    }

    public String getSetdownAddress()
    {
        return setdownAddress;
    }

    public String getTelephone()
    {
        return telephone;
    }

    public String getTelephoneLocalNo()
    {
        return telephoneLocalNo;
    }

    public List<UserAccount> getUserAccounts()
    {
        return userAccounts;
    }

    /**
     * Can be null like every other Integer here, so compare with equals or check for null before
     * unboxing.
     */
    public Integer getUserID()
    {
        return userID;
    }

    public Integer getUserLevelID()
    {
        return userLevelID;
    }

    public Integer getUserPrefID()
    {
        return userPrefID;
    }

    public void setCompanyID(Integer companyID)
    {
        this.companyID = companyID;
    }

    public void setCompanyName(String companyName)
    {
        this.companyName = companyName;
    }

    public void setDepartmentID(Integer departmentID)
    {
        this.departmentID = departmentID;
    }

    public void setInvoiceReferenceNumber(String invoiceReferenceNumber)
    {
        this.invoiceReferenceNumber = invoiceReferenceNumber;
    }

    public void setMobilePhone(String mobilePhone)
    {
        this.mobilePhone = mobilePhone;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setNote(String note)
    {
        this.note = note;
    }

    public void setPersonName(String personName)
    {
        this.personName = personName;
    }

    public void setSetdownAddress(String setdownAddress)
    {
        this.setdownAddress = setdownAddress;
    }

    public void setTelephone(String telephone)
    {
        this.telephone = telephone;
    }

    public void setTelephoneLocalNo(String telephoneLocalNo)
    {
        this.telephoneLocalNo = telephoneLocalNo;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later edits to that list show up
     * here; null is accepted and is returned as-is by getUserAccounts.
     */
    public void setUserAccounts(List<UserAccount> userAccounts)
    {
        this.userAccounts = userAccounts;
    }

    public void setUserID(Integer userID)
    {
        this.userID = userID;
    }

    public void setUserLevelID(Integer userLevelID)
    {
        this.userLevelID = userLevelID;
    }

    public void setUserPrefID(Integer userPrefID)
    {
        this.userPrefID = userPrefID;
    }
}
