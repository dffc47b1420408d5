package dk.taltaren.sdk.api.v1.responsemodels;

import java.util.Date;

import dk.taltaren.sdk.api.realmmodels.Error;

import x4.a_2;
import x4.c_2;

/**
 * Result of a verification call. success is private and has no setter, so outside this class it
 * can only be read.
 */
public class VerificationResponse {

    @c_2("Error")
    private Error error;

    private boolean success;

    @a_2
    @c_2("ccAdd")
    private Boolean ccAdd;

    @a_2
    @c_2("ccAddReason")
    private int ccAddReason;

    @a_2
    @c_2("ccAddExpire")
    private Date ccAddExpire;

    /**
     * ccAdd is a boxed Boolean, so this returns null when it was never set, unlike isSuccess,
     * which falls back to false.
     */
    public Boolean getCcAdd() {
        return ccAdd;
    }

    public Date getCcAddExpire() {
        return ccAddExpire;
    }

    /**
     * Returns 0 when never set, since an int field cannot hold null.
     */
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
