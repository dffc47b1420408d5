/*
 * Carries the reply to a logon as Gson maps it from JSON: the anonymous-user and success flags, an
 * Error object, the mobile parameters and the user details. Each has a getter and a setter and
 * there is no other logic. Every field carries @Expose, so all of them stay mapped even when the
 * Gson instance is built with excludeFieldsWithoutExposeAnnotation.
 */
package dk.taltaren.sdk.api.realmmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Logon {
    /**
     * Boxed Boolean, like logonSuccess: a reply without the key leaves it null, and unboxing it
     * without a check throws NullPointerException.
     */
    @Expose
    @SerializedName("anonymousUser")
    private Boolean anonymousUser;
    /**
     * The SerializedName key "Error" is capitalized, unlike the other keys; keep it exactly as it is when
     * renaming the field.
     */
    @Expose
    @SerializedName("Error")
    private Error error;
    @Expose
    @SerializedName("logonSuccess")
    private Boolean logonSuccess;
    @Expose
    @SerializedName("mobileParameters")
    private MobileParameters mobileParameters;
    @Expose
    @SerializedName("userDetails")
    private UserDetails userDetails;

    public Boolean getAnonymousUser() {
        return this.anonymousUser;
    }

    public Error getError() {
        return this.error;
    }

    public Boolean getLogonSuccess() {
        return this.logonSuccess;
    }

    public MobileParameters getMobileParameters() {
        return this.mobileParameters;
    }

    public UserDetails getUserDetails() {
        return this.userDetails;
    }

    public void setAnonymousUser(Boolean anonymousUser) {
        this.anonymousUser = anonymousUser;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public void setLogonSuccess(Boolean logonSuccess) {
        this.logonSuccess = logonSuccess;
    }

    public void setMobileParameters(MobileParameters mobileParameters) {
        this.mobileParameters = mobileParameters;
    }

    public void setUserDetails(UserDetails userDetails) {
        this.userDetails = userDetails;
    }
}
