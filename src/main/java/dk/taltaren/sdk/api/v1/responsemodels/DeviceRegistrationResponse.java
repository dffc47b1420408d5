/*
 * Gson target for a device registration reply. It carries an Error read from the capitalised key
 * Error and a flag read from registrationSuccess; when that key is absent the flag stays false, so
 * a missing field reads as a failed registration.
 */
package dk.taltaren.sdk.api.v1.responsemodels;

import dk.taltaren.sdk.api.realmmodels.Error;

import com.google.gson.annotations.SerializedName;

public class DeviceRegistrationResponse {
    @SerializedName("Error")
    private Error error;
    private boolean registrationSuccess;

    public Error getError() {
        return error;
    }

    public boolean isRegistrationSuccess() {
        return registrationSuccess;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public void setRegistrationSuccess(boolean registrationSuccess) {
        this.registrationSuccess = registrationSuccess;
    }
}
