/*
 * Sends a free-text message for the job given by jobID, along with a uniqueIdentifier. No
 * constructor is declared, so jobID starts at 0 and the strings at null. The message is stored as
 * given, with no length or content checks.
 */
package dk.taltaren.sdk.api.v1.requestmodels;

public class MessageDriverRequest
{
    private long jobID;
    private String message;
    private String uniqueIdentifier;

    public long getJobID()
    {
        return jobID;
    }

    public String getMessage()
    {
        return message;
    }

    public String getUniqueIdentifier()
    {
        return uniqueIdentifier;
    }

    public void setJobID(long jobID)
    {
        this.jobID = jobID;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setUniqueIdentifier(String uniqueIdentifier)
    {
        this.uniqueIdentifier = uniqueIdentifier;
    }
}
