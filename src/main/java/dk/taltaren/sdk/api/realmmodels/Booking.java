/*
 * Holds a booking id, a job id, a boolean result, an error object and an int named isCPMEnabled,
 * all filled by Gson.
 */
package dk.taltaren.sdk.api.realmmodels;

import com.google.gson.annotations.SerializedName;

public class Booking {
    private int bookingID;
    private long jobID;
    private boolean bookingResult;
    /**
     * Gson reads and writes this field under the key "Error", while the other fields use their own
     * names as keys. The type is this package's Error class, which shadows java.lang.Error here.
     */
    @SerializedName("Error")
    private Error error;

    private int isCPMEnabled;


    public int getBookingID() {
        return bookingID;
    }

    public Error getError() {
        return error;
    }

    public int getIsCPMEnabled() {
        return isCPMEnabled;
    }

    public long getJobID() {
        return jobID;
    }

    public boolean isBookingResult() {
        return bookingResult;
    }

    public void setBookingID(int bookingID) {
        this.bookingID = bookingID;
    }

    public void setBookingResult(boolean bookingResult) {
        this.bookingResult = bookingResult;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public void setIsCPMEnabled(int isCPMEnabled) {
        this.isCPMEnabled = isCPMEnabled;
    }

    public void setJobID(long jobID) {
        this.jobID = jobID;
    }
}
