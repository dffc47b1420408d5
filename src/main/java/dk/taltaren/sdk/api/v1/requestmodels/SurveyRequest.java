/*
 * Names a survey campaign and carries a uniqueIdentifier; no constructor is declared, so both
 * fields stay null until their setters run.
 */
package dk.taltaren.sdk.api.v1.requestmodels;

public class SurveyRequest
{
    private String campaignName;
    private String uniqueIdentifier;

    public String getCampaignName()
    {
        return campaignName;
    }

    public String getUniqueIdentifier()
    {
        return uniqueIdentifier;
    }

    public void setCampaignName(String campaignName)
    {
        this.campaignName = campaignName;
    }

    public void setUniqueIdentifier(String uniqueIdentifier)
    {
        this.uniqueIdentifier = uniqueIdentifier;
    }
}
