/*
 * Error fields that Gson fills from Booking's "Error" key, with each field's own name as its JSON
 * key and absent fields left null or 0. The class name hides java.lang.Error for code in this
 * package, which gets this class instead.
 */
package dk.taltaren.sdk.api.realmmodels;

public class Error {
    private String errorDetails;
    private int errorNo;
    private String errorText;
    private int errorType;


    public String getErrorDetails() {
        return errorDetails;
    }

    public int getErrorNo() {
        return errorNo;
    }

    public String getErrorText() {
        return errorText;
    }

    public int getErrorType() {
        return errorType;
    }

    public void setErrorDetails(String errorDetails) {
        this.errorDetails = errorDetails;
    }

    public void setErrorNo(int errorNo) {
        this.errorNo = errorNo;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }
}
