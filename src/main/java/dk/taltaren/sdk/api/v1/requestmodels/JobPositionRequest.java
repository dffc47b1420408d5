/*
 * Asks for the position of a job, named by jobID and uniqueIdentifier, with latestJobPos preset to
 * 2.
 */
package dk.taltaren.sdk.api.v1.requestmodels;

public class JobPositionRequest
{
    private long jobID;
    private int latestJobPos;
    private String uniqueIdentifier;

    /**
     * Only latestJobPos gets a value here; jobID stays 0 and uniqueIdentifier stays null until
     * their setters run.
     */
    public JobPositionRequest()
    {
        this.latestJobPos = 2;
    }

    public long getJobID()
    {
        return jobID;
    }

    public int getLatestJobPos()
    {
        return latestJobPos;
    }

    public String getUniqueIdentifier()
    {
        return uniqueIdentifier;
    }

    public void setJobID(long jobID)
    {
        this.jobID = jobID;
    }

    public void setLatestJobPos(int latestJobPos)
    {
        this.latestJobPos = latestJobPos;
    }

    public void setUniqueIdentifier(String uniqueIdentifier)
    {
        this.uniqueIdentifier = uniqueIdentifier;
    }
}
