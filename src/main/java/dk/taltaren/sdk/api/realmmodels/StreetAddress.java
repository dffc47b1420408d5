/*
 * Models one street address with an ID, coordinates, an organisation, a postcode, a region and a
 * street name and number, and builds display strings from those parts. Several fields accept two
 * JSON key spellings, so replies that use addressId, lat, lng or city still fill them. Equality
 * and the hash rest only on addressID, and an ID of 0 marks an address that is not completed.
 */
package dk.taltaren.sdk.api.realmmodels;

import android.text.TextUtils;

import receipt.ReceiptScreen;

import com.google.gson.annotations.SerializedName;

public class StreetAddress {
    /**
     * Gson reads either key into this field and writes addressID when serializing; if a reply
     * holds both keys, the one read last wins.
     */
    @SerializedName(alternate = {"addressId"}, value = "addressID")
    private int addressID;
    /**
     * Primitive int; with pickupAllowed, it defaults to 0 or false when the key is absent.
     */
    private int distance;
    @SerializedName(alternate = {"lat"}, value = "latitude")
    private double latitude;
    @SerializedName(alternate = {"lng"}, value = "longitude")
    private double longitude;
    @SerializedName("organisation")
    private String organization;
    private boolean pickupAllowed;
    private String postCode;
    @SerializedName(alternate = {"city"}, value = "regionName")
    private String regionName;
    private String streetName;
    private String streetNumber;

    public String getStreetNumber() {
        return streetNumber;
    }

    /**
     * Only streetName passes through ReceiptScreen.orEmpty. streetNumber is joined as it is, so a
     * null number prints as the text null.
     */
    public String getFullAddress() {
        return ReceiptScreen.orEmpty(streetName) + " " + streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public int getAddressID() {
        return this.addressID;
    }

    public int getDistance() {
        return this.distance;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public String getOrganization() {
        return this.organization;
    }

    public String getPostCode() {
        return this.postCode;
    }

    public String getRegionName() {
        return this.regionName;
    }

    public String getStreetName() {
        return this.streetName;
    }

    public boolean isPickupAllowed() {
        return this.pickupAllowed;
    }

    public void setAddressID(int addressID) {
        this.addressID = addressID;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setPickupAllowed(boolean pickupAllowed) {
        this.pickupAllowed = pickupAllowed;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    /**
     * Completion is judged only by a non-zero addressID, whatever the text fields hold; the result
     * is boxed, and equals unboxes it again.
     */
    public Boolean isCompletedAddress() {
        return Boolean.valueOf(this.addressID != 0);
    }

    /**
     * True when obj is this same object, or a StreetAddress with the same addressID while this
     * address has a non-zero ID. With ID 0 only the same object matches.
     */
    public boolean equals(Object obj) {
        if (obj instanceof StreetAddress) {
            return obj == this || (((StreetAddress) obj).getAddressID() == this.addressID && Boolean.valueOf(isCompletedAddress()).booleanValue());
        } else {
            // Object is the only superclass, so this is an identity test, and it is false here
            // because obj is not a StreetAddress.
            return super.equals(obj);
        }
    }

    /**
     * Consistent with equals, since equal addresses share addressID. Every address with ID 0
     * hashes to 0 and lands in the same bucket.
     */
    public int hashCode() {
        return this.addressID;
    }

    public String getSearchFormatAddress() {
        StringBuilder builder = new StringBuilder();
        builder.append(ReceiptScreen.orEmpty(streetName) + " " + streetNumber);
        // Postcode and region are appended only when they are non-empty. With streetNumber 12,
        // postcode 8000 and no region, the result ends in 12, 8000 with no trailing space.
        if (!TextUtils.isEmpty(postCode)) {
            builder.append(", " + postCode);
        }
        if (!TextUtils.isEmpty(regionName)) {
            builder.append(" " + ReceiptScreen.orEmpty(regionName));
        }
        return builder.toString();
    }

    public String getAddressAndZip() {
        return ReceiptScreen.orEmpty(streetName) + " " + streetNumber + ", " + postCode;
    }

    public String getRegionAndZip() {
        return postCode + ", " + ReceiptScreen.orEmpty(regionName);
    }

    public String getFormattedStreetName() {
        return ReceiptScreen.orEmpty(streetName);
    }

    public String getFormattedStreetPostcodeAndCity() {
        return ReceiptScreen.orEmpty(streetName) + " " + streetNumber + ", " + postCode + " " + ReceiptScreen.orEmpty(regionName);
    }

    public String getFormattedStreetAndCity() {
        return ReceiptScreen.orEmpty(streetName) + " " + streetNumber + ", " + ReceiptScreen.orEmpty(regionName);
    }

    /**
     * Prefers a non-empty organisation, lowercased and then given an upper-case first letter, so
     * CITY HALL becomes City hall. Otherwise it needs a non-null, non-empty streetName, or
     * substring throws.
     */
    public String getFormattedTopText() {
        String orga = this.organization;
        if (orga != null) {
            if (orga.length() > 0) {
                orga = this.organization.toLowerCase();
                return orga.substring(0, 1).toUpperCase() + orga.substring(1);
            }
        }
        orga = this.streetName.toLowerCase();
        orga = orga.substring(0, 1).toUpperCase() + orga.substring(1);
        return orga + " " + this.streetNumber;
    }

    public String getFormattedSearchText() {
        // With no region, an address lacking both a street name and a number shows as -. trim
        // tidies only the street part, not the region prefix.
        if (TextUtils.isEmpty(getRegionName())) {
            if (TextUtils.isEmpty(getStreetName()) && TextUtils.isEmpty(getStreetNumber())) {
                return "-";
            }
            return getFullAddress().trim();
        }
        return getRegionName() + ", " + getFullAddress().trim();
    }

    public String getFormattedAddress() {
        return ReceiptScreen.orEmpty(this.streetName) + " " + this.streetNumber;
    }
}
