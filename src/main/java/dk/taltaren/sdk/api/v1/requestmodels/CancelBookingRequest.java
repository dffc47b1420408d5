/*
 * Names one booking by jobID plus a uniqueIdentifier and gives a cancellation reason both as text
 * and as a numeric id. The constructor sets an empty reason and reason id 0. jobID stays 0 and
 * uniqueIdentifier stays null until their setters run.
 */
package dk.taltaren.sdk.api.v1.requestmodels;

public class CancelBookingRequest
{
    private String cancelReason;
    private int cancelReasonID;
    /**
     * A long, so job ids beyond the int range still fit.
     */
    private long jobID;
    private String uniqueIdentifier;

    public CancelBookingRequest()
    {
        this.cancelReason = "";
        this.cancelReasonID = 0;
    }

    public String getCancelReason()
    {
        return cancelReason;
    }

    public int getCancelReasonID()
    {
        return cancelReasonID;
    }

    public long getJobID()
    {
        return jobID;
    }

    public String getUniqueIdentifier()
    {
        return uniqueIdentifier;
    }

    public void setCancelReason(String cancelReason)
    {
        this.cancelReason = cancelReason;
    }

    public void setCancelReasonID(int cancelReasonID)
    {
        this.cancelReasonID = cancelReasonID;
    }

    public void setJobID(long jobID)
    {
        this.jobID = jobID;
    }

    public void setUniqueIdentifier(String uniqueIdentifier)
    {
        this.uniqueIdentifier = uniqueIdentifier;
    }
}
