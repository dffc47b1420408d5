/*
 * Groups a list of booking statuses, a long-keyed sparse array of booking relations and a header
 * title into one object.
 */
package dk.taltaren.sdk.api.mapped;

import android.util.LongSparseArray;

import dk.taltaren.sdk.api.realmmodels.BookingRelation;
import dk.taltaren.sdk.api.realmmodels.BookingStatus;

import java.util.ArrayList;
import java.util.List;

public class HistoryItem {
    /**
     * Both collections start empty rather than null. The getters return the live objects, so
     * callers can add to them in place, but a setter can still replace either one with null.
     */
    private LongSparseArray<BookingRelation> bookingRelationHashMap = new LongSparseArray<>();
    private List<BookingStatus> bookingStatuses = new ArrayList<>();
    private String headerTitle;

    public LongSparseArray<BookingRelation> getBookingRelationHashMap() {
        return bookingRelationHashMap;
    }

    public List<BookingStatus> getBookingStatuses() {
        return bookingStatuses;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setBookingRelationHashMap(LongSparseArray<BookingRelation> bookingRelationHashMap) {
        this.bookingRelationHashMap = bookingRelationHashMap;
    }

    public void setBookingStatuses(List<BookingStatus> bookingStatuses) {
        this.bookingStatuses = bookingStatuses;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }
}
