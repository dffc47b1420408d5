/*
 * Holds a voucher reply that Gson fills from PascalCase keys such as VoucherID and DiscountAmount,
 * plus an optional Error. Every field has both a getter and a setter, and toString prints the
 * mapped fields for logging.
 */
package dk.taltaren.sdk.api.v1.responsemodels;

import java.util.Date;

import dk.taltaren.sdk.api.realmmodels.Error;

import com.google.gson.annotations.SerializedName;

/**
 * Voucher details. code is the only field without SerializedName, and toString leaves it out.
 */
public class VoucherResponse {


    @SerializedName("UniqueIdentifier")
    private String uniqueIdentifier;

    @SerializedName("DiscountType")
    private int discountType;

    @SerializedName("VoucherID")
    private int voucherID;

    @SerializedName("Error")
    private Error error;

    @SerializedName("ExpireDateTime")
    private Date expireDateTime;

    @SerializedName("DiscountAmount")
    private double discountAmount;

    /**
     * With Gson's default naming this is read from a key spelled exactly code, if the reply has
     * one.
     */
    private String code;

    public String getCode() {
        return code;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public int getDiscountType() {
        return discountType;
    }

    public Error getError() {
        return error;
    }

    public Date getExpireDateTime() {
        return expireDateTime;
    }

    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    public int getVoucherID() {
        return voucherID;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public void setExpireDateTime(Date expireDateTime) {
        this.expireDateTime = expireDateTime;
    }

    public void setUniqueIdentifier(String uniqueIdentifier) {
        this.uniqueIdentifier = uniqueIdentifier;
    }

    public void setVoucherID(int voucherID) {
        this.voucherID = voucherID;
    }

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, numbers included, and null fields print as
        // 'null'; for example, discountType 2 and a missing expireDateTime give ",discountType =
        // '2'" and ",expireDateTime = 'null'".
        return "VoucherResponse{" +
                "uniqueIdentifier = '" + uniqueIdentifier + '\'' +
                ",discountType = '" + discountType + '\'' +
                ",voucherID = '" + voucherID + '\'' +
                ",error = '" + error + '\'' +
                ",expireDateTime = '" + expireDateTime + '\'' +
                ",discountAmount = '" + discountAmount + '\'' +
                "}";
    }

}
