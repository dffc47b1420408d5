/*
 * Describes a loyalty program's state as read from JSON: the accumulated amount, the bookings on
 * the card, whether loyalty can be used, the card ID, an Error object and the list of LoyaltyCard
 * entries. Two fields start with defaults, so an object made through the no-argument constructor,
 * as Gson makes it, does not begin with those two null.
 */
package dk.taltaren.sdk.api.realmmodels;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LoyaltyCardProgram {
    @SerializedName("Error")
    private Error error;
    private Double accumulatedLoyaltyAmount;
    private Integer bookingsOnCard;
    /**
     * Starts false. A JSON key that is absent keeps this default, while an explicit JSON null
     * replaces it with null.
     */
    private Boolean expiredWarningShown = Boolean.valueOf(false);
    private Boolean loyaltyCanBeUsed;
    private Integer loyaltyCardID;
    private List<LoyaltyCard> loyaltyCard = new ArrayList<>();

    public Double getAccumulatedLoyaltyAmount() {
        return this.accumulatedLoyaltyAmount;
    }

    public Integer getBookingsOnCard() {
        return this.bookingsOnCard;
    }

    public Error getError() {
        return this.error;
    }

    public Boolean getExpiredWarningShown() {
        return this.expiredWarningShown;
    }

    public Boolean getLoyaltyCanBeUsed() {
        return this.loyaltyCanBeUsed;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object; after
     * setLoyaltyCard(null) this returns null.
     */
    public List<LoyaltyCard> getLoyaltyCard() {
        return this.loyaltyCard;
    }

    public Integer getLoyaltyCardID() {
        return this.loyaltyCardID;
    }

    public void setAccumulatedLoyaltyAmount(Double accumulatedLoyaltyAmount) {
        this.accumulatedLoyaltyAmount = accumulatedLoyaltyAmount;
    }

    public void setBookingsOnCard(Integer bookingsOnCard) {
        this.bookingsOnCard = bookingsOnCard;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public void setExpiredWarningShown(Boolean expiredWarningShown) {
        this.expiredWarningShown = expiredWarningShown;
    }

    public void setLoyaltyCanBeUsed(Boolean loyaltyCanBeUsed) {
        this.loyaltyCanBeUsed = loyaltyCanBeUsed;
    }

    public void setLoyaltyCard(List<LoyaltyCard> loyaltyCard) {
        this.loyaltyCard = loyaltyCard;
    }

    public void setLoyaltyCardID(Integer loyaltyCardID) {
        this.loyaltyCardID = loyaltyCardID;
    }
}
