/*
 * Holds the verification reply as parsed by Gson: an optional Error, a success flag and three cc
 * fields for the add outcome, its reason and its expiry. Callers read the fields through getters.
 */
package dk.taltaren.sdk.api.v1.responsemodels;

import java.util.Date;

import dk.taltaren.sdk.api.realmmodels.Error;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerificationResponse {

    /**
     * Has SerializedName but no Expose, so a Gson instance that requires Expose skips it and
     * leaves it null.
     */
    @SerializedName("Error")
    private Error error;

    /**
     * No annotations and no setter: it is filled only by Gson's field mapping, and stays false
     * when the key is absent or Expose is required.
     */
    private boolean success;

    @Expose
    @SerializedName("ccAdd")
    private Boolean ccAdd;

    @Expose
    @SerializedName("ccAddReason")
    private int ccAddReason;

    @Expose
    @SerializedName("ccAddExpire")
    private Date ccAddExpire;

    public Boolean getCcAdd() {
        return ccAdd;
    }

    public Date getCcAddExpire() {
        return ccAddExpire;
    }

    public int getCcAddReason() {
        return ccAddReason;
    }

    public Error getError() {
        return error;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCcAdd(Boolean ccAdd) {
        this.ccAdd = ccAdd;
    }

    public void setCcAddExpire(Date ccAddExpire) {
        this.ccAddExpire = ccAddExpire;
    }

    public void setCcAddReason(int ccAddReason) {
        this.ccAddReason = ccAddReason;
    }

    public void setError(Error error) {
        this.error = error;
    }

}
