package dk.taltaren.sdk.api.realmmodels;

import java.util.Date;

/**
 * Saved address with the date it was saved.
 */
public class SavedStreetAddress {
    /**
     * Address date.
     */
    private Date saveDate;

    /**
     * @return address date.
     */

    public Date getSaveDate() {
        // Returns the stored Date itself, so changes to it alter this saved entry.
        return saveDate;
    }

    /**
     * @param saveDate address date.
     */
    public void setSaveDate(Date saveDate) {
        this.saveDate = saveDate;
    }

    /**
     * @return {@link StreetAddress}.
     */
    public StreetAddress getStreetAddress() {
        // Null until setStreetAddress is called, so callers must check before using the address's
        // formatting methods.
        return this.streetAddress;
    }

    /**
     * @param streetAddress {@link StreetAddress}.
     */
    public void setStreetAddress(StreetAddress streetAddress) {
        this.streetAddress = streetAddress;
    }

    /**
     * {@link StreetAddress} to be saved.
     */
    private StreetAddress streetAddress;
}
