package dk.taltaren.sdk.api.realmmodels;

import x4.a_2;
import x4.c_2;

/**
 * All fields are boxed and start as null, so unboxing getLogonSuccess or getAnonymousUser in a
 * condition throws NullPointerException until a value is set.
 */
public class Logon {
    @a_2
    @c_2("anonymousUser")
    private Boolean anonymousUser;
    /**
     * The c_2 key "Error" is capitalized, unlike the other keys; keep it exactly as it is when
     * renaming the field.
     */
    @a_2
    @c_2("Error")
    private Error error;
    @a_2
    @c_2("logonSuccess")
    private Boolean logonSuccess;
    @a_2
    @c_2("mobileParameters")
    private MobileParameters mobileParameters;
    @a_2
    @c_2("userDetails")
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
