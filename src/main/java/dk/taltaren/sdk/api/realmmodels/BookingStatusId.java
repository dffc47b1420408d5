/*
 * Plain int codes compared with BookingStatusItem.getBookingStatusID(). This is not an enum, so
 * any int is accepted, and unlisted codes match none of these.
 */
package dk.taltaren.sdk.api.realmmodels;

public class BookingStatusId {

    /**
     * The values are not in declaration order and have gaps. BookingStatus tests only NONE,
     * PREORDERED, CREATED, ACCEPTED, DONE, CANCEL and CANCEL_USER.
     */
    public static final int NONE = 11;
    public static final int PREORDERED = 1;
    public static final int CREATED = 3;
    public static final int ACCEPTED = 5;
    public static final int ARRIVED = 6;
    public static final int IN_PROGRESS = 8;
    public static final int DONE = 9;
    public static final int CANCEL = 12;
    public static final int CANCEL_USER = 15;
    public static final int NO_SHOW = 18;
    public static final int PAYMENT_DONE = 26;
    public static final int PAYMENT_CANCELLED = 27;
    public static final int EN_ROUTE = 17;
    public static final int NEW_NOTED = 20;
    public static final int NEW_IN_PROGRESS = 21;
    public static final int NEW_EN_ROUTE = 22;
    public static final int NEW_CANCEL = 23;
    public static final int NEW_NO_SHOW = 24;
    public static final int NEW_DELAYED = 25;
}
