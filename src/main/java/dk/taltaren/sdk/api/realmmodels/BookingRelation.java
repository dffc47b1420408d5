/*
 * Pairs a BookingRequest with a Booking and with pickup and destination StreetAddress objects;
 * HistoryItem keeps these in its long-keyed array.
 */
package dk.taltaren.sdk.api.realmmodels;

import dk.taltaren.sdk.api.v1.requestmodels.BookingRequest;

public class BookingRelation {
    /**
     * All four fields are plain references that stay null until set, and nothing here checks that
     * the request, booking and addresses match each other.
     */
    private BookingRequest bookingRequest;
    private Booking booking;

    private StreetAddress pickupAddress;
    private StreetAddress destinationAddress;

    public Booking getBooking() {
        return booking;
    }

    public BookingRequest getBookingRequest() {
        return bookingRequest;
    }

    public StreetAddress getDestinationAddress() {
        return destinationAddress;
    }

    public StreetAddress getPickupAddress() {
        return pickupAddress;
    }

    public void setBooking(Booking booking) {
        this.booking = booking;
    }

    public void setBookingRequest(BookingRequest bookingRequest) {
        this.bookingRequest = bookingRequest;
    }

    public void setDestinationAddress(StreetAddress destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    public void setPickupAddress(StreetAddress pickupAddress) {
        this.pickupAddress = pickupAddress;
    }
}
