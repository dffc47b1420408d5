/*
 * Carries several job ids held together in one String, plus a uniqueIdentifier.
 */
package dk.taltaren.sdk.api.v1.requestmodels;

public class JobStatusRequest
{
    private String jobIDsString;
    private String uniqueIdentifier;

    /**
     * Only the id string is set, to an empty string; uniqueIdentifier stays null until
     * setUniqueIdentifier runs.
     */
    public JobStatusRequest()
    {
        this.jobIDsString = "";
    }

    public String getJobIDsString()
    {
        return jobIDsString;
    }

    public String getUniqueIdentifier()
    {
        return uniqueIdentifier;
    }

    public void setJobIDsString(String jobIDsString)
    {
        this.jobIDsString = jobIDsString;
    }

    public void setUniqueIdentifier(String uniqueIdentifier)
    {
        this.uniqueIdentifier = uniqueIdentifier;
    }
}
