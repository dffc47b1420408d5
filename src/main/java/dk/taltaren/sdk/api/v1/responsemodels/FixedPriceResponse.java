/*
 * Holds a fixed-price quote as Gson parses it: a token and estimated amount, the tariff parts
 * behind it, and the trip's distance and duration. Three fields take their JSON keys from
 * SerializedName (fixPriceToken, estimatedFixPriceAmount, fixPriceEnabled), so the Java names say
 * Fixed while the wire names say Fix; the rest use their field names as keys. No method computes
 * anything, and values are stored and returned as received.
 */
package dk.taltaren.sdk.api.v1.responsemodels;

import com.google.gson.annotations.SerializedName;

public class FixedPriceResponse {

    /**
     * Null when the key is absent, while every other field falls back to 0, 0.0 or false, so a
     * missing amount cannot be told apart from a real zero.
     */
    @SerializedName("fixPriceToken") private String fixedPriceToken;
    @SerializedName("estimatedFixPriceAmount") private double estimatedFixedPriceAmount;
    private double serviceAmount;
    private double additionalReserveAmount;
    @SerializedName("fixPriceEnabled") private boolean fixedPriceEnabled;
    private double startTariffAmount;
    private double timeTariff;
    private double distanceTariff;
    /**
     * distance and duration are ints, so a fractional JSON value such as 12.5 makes Gson throw
     * rather than round.
     */
    private int distance;
    private int duration;

    public double getAdditionalReserveAmount() {
        return additionalReserveAmount;
    }

    public int getDistance() {
        return distance;
    }

    public double getDistanceTariff() {
        return distanceTariff;
    }

    public int getDuration() {
        return duration;
    }

    public double getEstimatedFixedPriceAmount() {
        return estimatedFixedPriceAmount;
    }

    public String getFixedPriceToken() {
        return fixedPriceToken;
    }

    public double getServiceAmount() {
        return serviceAmount;
    }

    public double getStartTariffAmount() {
        return startTariffAmount;
    }

    public double getTimeTariff() {
        return timeTariff;
    }

    public boolean isFixedPriceEnabled() {
        return fixedPriceEnabled;
    }

    public void setAdditionalReserveAmount(double additionalReserveAmount) {
        this.additionalReserveAmount = additionalReserveAmount;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDistanceTariff(double distanceTariff) {
        this.distanceTariff = distanceTariff;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEstimatedFixedPriceAmount(double estimatedFixedPriceAmount) {
        this.estimatedFixedPriceAmount = estimatedFixedPriceAmount;
    }

    public void setFixedPriceEnabled(boolean fixedPriceEnabled) {
        this.fixedPriceEnabled = fixedPriceEnabled;
    }

    public void setFixedPriceToken(String fixedPriceToken) {
        this.fixedPriceToken = fixedPriceToken;
    }

    public void setServiceAmount(double serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public void setStartTariffAmount(double startTariffAmount) {
        this.startTariffAmount = startTariffAmount;
    }

    public void setTimeTariff(double timeTariff) {
        this.timeTariff = timeTariff;
    }

    /**
     * Numbers print unquoted and only the token is quoted, so a null token shows as 'null' inside
     * quotes.
     */
    @Override public String toString() {
        return "FixedPriceResponse{" +
                "fixedPriceToken='" + fixedPriceToken + '\'' +
                ", estimatedFixedPriceAmount=" + estimatedFixedPriceAmount +
                ", serviceAmount=" + serviceAmount +
                ", additionalReserveAmount=" + additionalReserveAmount +
                ", fixedPriceEnabled=" + fixedPriceEnabled +
                ", startTariffAmount=" + startTariffAmount +
                ", timeTariff=" + timeTariff +
                ", distanceTariff=" + distanceTariff +
                ", distance=" + distance +
                ", duration=" + duration +
                '}';
    }
}
