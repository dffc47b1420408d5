/*
 * Holds one job's status fields and derives state from its items, each of which carries a status
 * id compared with BookingStatusId constants plus a description. getCabNumber and getPrice parse
 * the description of the last ACCEPTED or DONE item, and getPriceWithCurrency splits getPrice's
 * text into an amount and a currency. isDone, isCancelled, isOngoing and isReceived each scan
 * every item, and the last two call the first two, so those four need a non-null items list.
 * Dates, loyalty amounts and flags are plain fields filled by Gson.
 */
package dk.taltaren.sdk.api.realmmodels;

import logging.Logger;

import android.text.TextUtils;
import android.util.Pair;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BookingStatus {
    private long jobID;
    private Date createdDTM;
    private Date ETADTM;
    private Date pickupDTM;
    private String callsign;
    private String referenceNo;
    private String personName;
    private boolean cancelEnabled;
    private boolean messageEnabled;
    private boolean useAsLoyalty;
    /**
     * Gson writes this field as "LoyaltyAmount" and also accepts "loyaltyAmount" when reading.
     */
    @SerializedName(alternate = "loyaltyAmount", value = "LoyaltyAmount")
    private Double loyaltyAmount;
    /**
     * Read from either "loyaltyIndexAmount" or "loyaltyDiscountAmount", and written as
     * "loyaltyIndexAmount".
     */
    @SerializedName(alternate = "loyaltyDiscountAmount", value = "loyaltyIndexAmount")
    private Double loyaltyIndexAmount;
    private Double voucherDiscountAmount;

    @SerializedName("items")
    private List<BookingStatusItem> items;

    /**
     * Returns the last all-digit word of the accepted status description,
     * falling back to the callsign.
     */
    public String getCabNumber() {
        // Starts from the callsign, so that value is returned unchanged when no item or word
        // overrides it.
        String callSign = this.callsign;
        String text = "";
        try {
            // A null items list throws here, is logged, and leaves text empty. If there are
            // several ACCEPTED items, the last one wins.
            for (BookingStatusItem item : items) {
                if (item.getBookingStatusID() == BookingStatusId.ACCEPTED)
                    text = item.getDescription();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        try {
            // A description with no space keeps the callsign, as does a null one, which throws
            // here and is logged. For example, "Car 4711 is coming" yields "4711".
            if (text.contains(" ")) {
                String[] textSplit = text.split(" ");
                for (String callsignTemp : textSplit) {
                    if (TextUtils.isDigitsOnly(callsignTemp))
                        callSign = callsignTemp;
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        return callSign;
    }

    public String getCallsign() {
        return callsign;
    }

    public Date getCreatedDTM() {
        return createdDTM;
    }

    public Date getETADTM() {
        return ETADTM;
    }

    public List<BookingStatusItem> getItems() {
        return items;
    }

    public long getJobID() {
        return jobID;
    }

    public Double getLoyaltyAmount() {
        return loyaltyAmount;
    }

    public Double getLoyaltyIndexAmount() {
        return loyaltyIndexAmount;
    }

    public String getPersonName() {
        return personName;
    }

    public Date getPickupDTM() {
        return pickupDTM;
    }

    public String getPrice() {
        String price = null;
        String text = null;

        try {
            // Keeps the description of the last DONE item. With no such item, or with a null list,
            // text stays null, so the split below throws and is logged and null is returned.
            for (BookingStatusItem item : items) {
                if (item.getBookingStatusID() == BookingStatusId.DONE)
                    text = item.getDescription();

            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        try {
            // Takes the part between the first and second colon, trims it and removes every dot.
            // For example, "Total: 1.250,00 DKK." becomes "1250,00 DKK". Text with no colon gives
            // null.
            String[] textSplit = text.split(":");
            price = textSplit[1].trim().replace(".", "");

        } catch (Exception e) {
            Logger.logException(e);
        }
        return price;
    }

    public Pair<Double, String> getPriceWithCurrency() {
        String price = getPrice();
        // When there is no price, both halves of the pair are null.
        Pair<Double, String> returnPair = new Pair<Double, String>(null, null);

        if (price != null) {
            // Expects "amount currency" with a comma decimal, so "1250,00 DKK" gives 1250.0 and
            // "DKK". Parse errors are not caught here: with no space, or a non-numeric first word,
            // the exception reaches the caller.
            String[] priceSplit = price.split(" ");
            double priceDouble = Double.parseDouble(priceSplit[0].replace(",", "."));
            returnPair = new Pair<Double, String>(priceDouble, priceSplit[1].replace(".", ""));
        }

        return returnPair;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public Double getVoucherDiscountAmount() {
        return voucherDiscountAmount;
    }

    public boolean isCancelEnabled() {
        return cancelEnabled;
    }

    public boolean isCancelled() {
        boolean cancelled = false;

        // Here a null items list throws to the caller, unlike in getCabNumber and getPrice; isDone
        // below behaves the same way.
        for (BookingStatusItem item : items) {
            if (item.getBookingStatusID() == BookingStatusId.CANCEL
                    || item.getBookingStatusID() == BookingStatusId.CANCEL_USER)
                cancelled = true;
        }
        return cancelled;
    }

    public boolean isDone() {
        boolean done = false;

        for (BookingStatusItem item : items) {
            if (item.getBookingStatusID() == BookingStatusId.DONE)
                done = true;
        }
        return done;
    }

    public boolean isMessageEnabled() {
        return messageEnabled;
    }

    public boolean isOlderThan30Days() {
        // A missing creation date counts as old.
        if (this.createdDTM == null)
            return true;

        Calendar sub = Calendar.getInstance();
        // 60*60*24*30 is 2,592,000 seconds, which fits an int. Multiplying by 1000L makes the
        // 2,592,000,000 millisecond product a long, since it would overflow an int.
        sub.setTimeInMillis(sub.getTimeInMillis() - (((60 * 60) * 24) * 30) * 1000L);

        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(createdDTM.getTime());

        // True only when the creation time is strictly earlier than now minus exactly 30 days of
        // milliseconds, regardless of calendar months.
        return sub.after(cal1);
    }

    public boolean isOngoing() {
        boolean inProgress = false;

        for (BookingStatusItem item : items) {
            if (item.getBookingStatusID() == BookingStatusId.CREATED)
                inProgress = true;
        }

        // Needs a CREATED item and no DONE, CANCEL or CANCEL_USER item, so a list holding only
        // ACCEPTED items is not ongoing.
        if (inProgress && !isDone() && !isCancelled())
            return true;
        else
            return false;
    }

    public boolean isReceived() {
        boolean inProgress = false;

        for (BookingStatusItem item : items) {
            // Broader than isOngoing, since any CREATED, ACCEPTED, NONE or PREORDERED item counts.
            // A DONE or cancel status still overrides it.
            if (item.getBookingStatusID() == BookingStatusId.CREATED
                    || item.getBookingStatusID() == BookingStatusId.ACCEPTED
                    || item.getBookingStatusID() == BookingStatusId.NONE
                    || item.getBookingStatusID() == BookingStatusId.PREORDERED) {
                inProgress = true;
            }
        }

        if (inProgress && !isDone() && !isCancelled())
            return true;
        else
            return false;
    }

    public boolean isUseAsLoyalty() {
        return useAsLoyalty;
    }

    public void setCallsign(String callsign) {
        this.callsign = callsign;
    }

    public void setCancelEnabled(boolean cancelEnabled) {
        this.cancelEnabled = cancelEnabled;
    }

    public void setCreatedDTM(Date createdDTM) {
        this.createdDTM = createdDTM;
    }

    public void setETADTM(Date ETADTM) {
        this.ETADTM = ETADTM;
    }

    public void setItems(List<BookingStatusItem> items) {
        this.items = items;
    }

    public void setJobID(long jobID) {
        this.jobID = jobID;
    }

    public void setLoyaltyAmount(Double loyaltyAmount) {
        this.loyaltyAmount = loyaltyAmount;
    }

    public void setLoyaltyIndexAmount(Double loyaltyIndexAmount) {
        this.loyaltyIndexAmount = loyaltyIndexAmount;
    }

    public void setMessageEnabled(boolean messageEnabled) {
        this.messageEnabled = messageEnabled;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setPickupDTM(Date pickupDTM) {
        this.pickupDTM = pickupDTM;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public void setUseAsLoyalty(boolean useAsLoyalty) {
        this.useAsLoyalty = useAsLoyalty;
    }

    public void setVoucherDiscountAmount(Double voucherDiscountAmount) {
        this.voucherDiscountAmount = voucherDiscountAmount;
    }

    @Override
    public String toString() {
        // BookingStatusItem has no toString of its own, so items print as class name and hash
        // code.
        return "BookingStatus{" +
                "jobID=" + jobID +
                ", createdDTM=" + createdDTM +
                ", ETADTM=" + ETADTM +
                ", pickupDTM=" + pickupDTM +
                ", callsign='" + callsign + '\'' +
                ", referenceNo='" + referenceNo + '\'' +
                ", personName='" + personName + '\'' +
                ", cancelEnabled=" + cancelEnabled +
                ", messageEnabled=" + messageEnabled +
                ", isUseAsLoyalty=" + useAsLoyalty +
                ", loyaltyAmount=" + loyaltyAmount +
                ", loyaltyIndexAmount=" + loyaltyIndexAmount +
                ", voucherDiscountAmount=" + voucherDiscountAmount +
                ", items=" + items +
                '}';
    }
}
