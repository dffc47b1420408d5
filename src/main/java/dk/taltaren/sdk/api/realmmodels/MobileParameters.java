/*
 * Holds the settings that Logon carries for the mobile client, mapped by Gson through the @Expose
 * and SerializedName keys: loyalty settings, prebooking limits, card-adding options, a poll rate,
 * a reserve amount and minimum client build numbers for Android and iPhone. The class only stores
 * and returns values; nothing here checks ranges or how the values relate to one another.
 */
package dk.taltaren.sdk.api.realmmodels;

import java.util.Date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileParameters {
    @Expose
    @SerializedName("addressRadius")
    private Integer addressRadius;
    @Expose
    @SerializedName("bookingsOnLoyaltyCard")
    private Integer bookingsOnLoyaltyCard;
    /**
     * Boxed, so it has three states: true, false, or null when the key was absent.
     */
    @Expose
    @SerializedName("ccAdd")
    private Boolean ccAdd;
    @Expose
    @SerializedName("ccAddExpire")
    private Date ccAddExpire;
    /**
     * Primitive int, unlike most fields here: a missing key leaves 0, which cannot be told apart
     * from a 0 that was sent.
     */
    @Expose
    @SerializedName("ccAddReason")
    private int ccAddReason;
    /**
     * Held as an Integer, not a Boolean, so callers test its number; it is null when the key is
     * absent.
     */
    @Expose
    @SerializedName("cpmPaymentsEnabled")
    private Integer cpmPaymentsEnabled;
    @Expose
    @SerializedName("currentCampaignName")
    private String currentCampaignName;
    /**
     * Primitive double, so it reads 0.0 when absent; LoyaltyCard keeps its own discountPercentage
     * as a nullable Double.
     */
    @Expose
    @SerializedName("loyaltyDiscountPercentage")
    private double loyaltyDiscountPercentage;
    @Expose
    @SerializedName("loyaltyEnabled")
    private Boolean loyaltyEnabled;
    @Expose
    @SerializedName("maxPrebookDays")
    private Integer maxPrebookDays;
    @Expose
    @SerializedName("minPrebookMinutes")
    private Integer minPrebookMinutes;
    /**
     * The Android and iPhone minimums are separate keys. Each is null when the reply lacks it, so
     * comparing one with a build number needs a null check first.
     */
    @Expose
    @SerializedName("minimumClientBuildNumberAndroid")
    private Integer minimumClientBuildNumberAndroid;
    @Expose
    @SerializedName("minimumClientBuildNumberIphone")
    private Integer minimumClientBuildNumberIphone;
    /**
     * Kept as text, not as a number, so any arithmetic on it needs a parse that can fail on a
     * malformed value.
     */
    @Expose
    @SerializedName("reserveAmount")
    private String reserveAmount;
    /**
     * Boxed Integer that is null when the key is absent, so any use of it as a number needs a null
     * check first.
     */
    @Expose
    @SerializedName("statusPollRate")
    private Integer statusPollRate;

    public Integer getAddressRadius() {
        return this.addressRadius;
    }

    public Integer getBookingsOnLoyaltyCard() {
        return this.bookingsOnLoyaltyCard;
    }

    public Boolean getCcAdd() {
        return this.ccAdd;
    }

    public Date getCcAddExpire() {
        return this.ccAddExpire;
    }

    /**
     * Returns a primitive int, so this getter never yields null, unlike getCpmPaymentsEnabled.
     */
    public int getCcAddReason() {
        return this.ccAddReason;
    }

    public Integer getCpmPaymentsEnabled() {
        return this.cpmPaymentsEnabled;
    }

    public String getCurrentCampaignName() {
        return this.currentCampaignName;
    }

    public double getLoyaltyDiscountPercentage() {
        return this.loyaltyDiscountPercentage;
    }

    public Boolean getLoyaltyEnabled() {
        return this.loyaltyEnabled;
    }

    public Integer getMaxPrebookDays() {
        return this.maxPrebookDays;
    }

    public Integer getMinPrebookMinutes() {
        return this.minPrebookMinutes;
    }

    public Integer getMinimumClientBuildNumberAndroid() {
        return this.minimumClientBuildNumberAndroid;
    }

    public Integer getMinimumClientBuildNumberIphone() {
        return this.minimumClientBuildNumberIphone;
    }

    public String getReserveAmount() {
        return this.reserveAmount;
    }

    public Integer getStatusPollRate() {
        return this.statusPollRate;
    }

    public void setAddressRadius(Integer addressRadius) {
        this.addressRadius = addressRadius;
    }

    public void setBookingsOnLoyaltyCard(Integer bookingsOnLoyaltyCard) {
        this.bookingsOnLoyaltyCard = bookingsOnLoyaltyCard;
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

    public void setCpmPaymentsEnabled(Integer cpmPaymentsEnabled) {
        this.cpmPaymentsEnabled = cpmPaymentsEnabled;
    }

    public void setCurrentCampaignName(String currentCampaignName) {
        this.currentCampaignName = currentCampaignName;
    }

    /**
     * Takes a primitive double; passing a null Double here throws NullPointerException on
     * unboxing.
     */
    public void setLoyaltyDiscountPercentage(double loyaltyDiscountPercentage) {
        this.loyaltyDiscountPercentage = loyaltyDiscountPercentage;
    }

    public void setLoyaltyEnabled(Boolean loyaltyEnabled) {
        this.loyaltyEnabled = loyaltyEnabled;
    }

    public void setMaxPrebookDays(Integer maxPrebookDays) {
        this.maxPrebookDays = maxPrebookDays;
    }

    public void setMinPrebookMinutes(Integer minPrebookMinutes) {
        this.minPrebookMinutes = minPrebookMinutes;
    }

    public void setMinimumClientBuildNumberAndroid(Integer minimumClientBuildNumberAndroid) {
        this.minimumClientBuildNumberAndroid = minimumClientBuildNumberAndroid;
    }

    public void setMinimumClientBuildNumberIphone(Integer minimumClientBuildNumberIphone) {
        this.minimumClientBuildNumberIphone = minimumClientBuildNumberIphone;
    }

    public void setReserveAmount(String reserveAmount) {
        this.reserveAmount = reserveAmount;
    }

    public void setStatusPollRate(Integer statusPollRate) {
        this.statusPollRate = statusPollRate;
    }
}
