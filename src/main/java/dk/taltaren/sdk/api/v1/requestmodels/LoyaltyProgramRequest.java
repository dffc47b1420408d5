/*
 * Carries a phone number under the JSON key MSISDN, plus a uniqueIdentifier.
 */
package dk.taltaren.sdk.api.v1.requestmodels;

import com.google.gson.annotations.SerializedName;

public class LoyaltyProgramRequest
{
    @SerializedName("MSISDN")
    private String msisdn;
    private String uniqueIdentifier;

    /**
     * Both fields start as empty strings, so neither is null unless a setter is passed null.
     */
    public LoyaltyProgramRequest()
    {
        this.msisdn = "";
        this.uniqueIdentifier = "";
    }

    public String getMsisdn()
    {
        return msisdn;
    }

    public String getUniqueIdentifier()
    {
        return uniqueIdentifier;
    }

    public void setMsisdn(String msisdn)
    {
        this.msisdn = msisdn;
    }

    public void setUniqueIdentifier(String uniqueIdentifier)
    {
        this.uniqueIdentifier = uniqueIdentifier;
    }
}
