/*
 * Holds one entry of a loyalty card, which LoyaltyCardProgram keeps in its list: the booking and
 * job it belongs to, when it was created, a discount percentage, a loyalty amount and an index,
 * with plain getters and setters.
 */
package dk.taltaren.sdk.api.realmmodels;

import java.util.Date;

public class LoyaltyCard {

    /**
     * No field has SerializedName, so JSON keys must match these field names exactly, capitals in
     * createdDTM included. Every field is a wrapper type and stays null when its key is missing.
     */
    private Integer bookingId;
    private Date createdDTM;
    private Double discountPercentage;
    private Integer jobId;
    private Double loyaltyAmount;
    private Integer loyaltyIndex;

    public Integer getBookingId() {
        return this.bookingId;
    }

    public Date getCreatedDTM() {
        return this.createdDTM;
    }

    public Double getDiscountPercentage() {
        return this.discountPercentage;
    }

    public Integer getJobId() {
        return this.jobId;
    }

    public Double getLoyaltyAmount() {
        return this.loyaltyAmount;
    }

    public Integer getLoyaltyIndex() {
        return this.loyaltyIndex;
    }

    public void setBookingId(Integer bookingId) {
        this.bookingId = bookingId;
    }

    public void setCreatedDTM(Date createdDTM) {
        this.createdDTM = createdDTM;
    }

    public void setDiscountPercentage(Double discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setJobId(Integer jobId) {
        this.jobId = jobId;
    }

    public void setLoyaltyAmount(Double loyaltyAmount) {
        this.loyaltyAmount = loyaltyAmount;
    }

    public void setLoyaltyIndex(Integer loyaltyIndex) {
        this.loyaltyIndex = loyaltyIndex;
    }
}
