/*
 * Vehicle type read from JSON keys that start with "ThemeVehicle", with fixed ids for known types.
 * Equality and hash code depend only on carId, so two objects with the same carId match in sets
 * and maps even when name, price or flags differ.
 */
package dk.taltaren.sdk.api.realmmodels;

import com.google.gson.annotations.SerializedName;

public class CarType {
    /**
     * Named carId values. Nothing in this class checks that carId is one of them, and there is no
     * constant for 4.
     */
    public static final int SMALL_CAR_ID = 1;
    public static final int MEDIUM_CAR_ID = 2;
    public static final int LARGE_CAR_ID = 3;
    public static final int VIP_CAR_ID = 5;
    public static final int PARTYTAXA_CAR_ID = 6;

    /**
     * Boxed so that a missing id stays null; an instance without an id equals only itself.
     */
    @SerializedName("ThemeVehicleID")
    private Integer carId;

    @SerializedName("ThemeVehicleName")
    private String name;

    @SerializedName("ThemeVehicleCreditPay")
    private boolean creditPayEnabled;

    @SerializedName("ThemeVehicleDescription")
    private String description;

    @SerializedName("ThemeVehicleFixPrice")
    private boolean fixedPriceEnabled;

    /**
     * If missing from JSON this stays 0, and the boolean flags stay false; amount, being a Double,
     * stays null instead.
     */
    @SerializedName("ThemeVehicleFBbefore")
    private int preBookingMinimum;

    /**
     * Kept as one raw string; nothing in this class parses it into ids.
     */
    @SerializedName("ThemeVehicleAttributIDs")
    private String attributeIds;

    @SerializedName("ThemeVehicleAmount")
    private Double amount;

    @Override
    public boolean equals(Object obj) {
        // Equality is decided by carId alone; a car type without a carId equals only itself. Name, amount and the other fields are not compared.
        if (obj instanceof CarType && obj != null)
            return this.getCarId() != null ? this.getCarId().equals(((CarType) obj).getCarId()) : obj == this;
        else
            return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Matches equals: the same carId gives the same hash, and a null carId hashes to 0.
        // Changing carId while the object sits in a hash set, or serves as a map key, leaves it in
        // the wrong bucket.
        return carId != null ? carId.hashCode() : 0;
    }

    public Double getAmount() {
        return amount;
    }

    public String getAttributeIds() {
        return attributeIds;
    }

    public Integer getCarId() {
        return carId;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public int getPreBookingMinimum() {
        return preBookingMinimum;
    }

    public boolean isCreditPayEnabled() {
        return creditPayEnabled;
    }

    public boolean isFixedPriceEnabled() {
        return fixedPriceEnabled;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setAttributeIds(String attributeIds) {
        this.attributeIds = attributeIds;
    }

    public void setCarId(Integer carId) {
        this.carId = carId;
    }

    public void setCreditPayEnabled(boolean creditPayEnabled) {
        this.creditPayEnabled = creditPayEnabled;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFixedPriceEnabled(boolean fixedPriceEnabled) {
        this.fixedPriceEnabled = fixedPriceEnabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreBookingMinimum(int preBookingMinimum) {
        this.preBookingMinimum = preBookingMinimum;
    }
}
