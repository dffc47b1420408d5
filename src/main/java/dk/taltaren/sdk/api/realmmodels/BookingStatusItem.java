/*
 * One entry in a BookingStatus items list, holding a status id, a free-text description, an event
 * time, a log type and two color strings. BookingStatus reads only the id and the description.
 */
package dk.taltaren.sdk.api.realmmodels;

import java.util.Date;

public class BookingStatusItem {
    private String DDSLogType;
    /**
     * BookingStatus parses this text, splitting on spaces to find a cab number for ACCEPTED items
     * and on a colon to find a price for DONE items, so its wording matters.
     */
    private String description;
    private int bookingStatusID;
    private Date eventDTM;
    private String statusBgColor;
    private String statusColor;

    public int getBookingStatusID() {
        return bookingStatusID;
    }

    public String getDDSLogType() {
        return DDSLogType;
    }

    public String getDescription() {
        return description;
    }

    public Date getEventDTM() {
        return eventDTM;
    }

    public String getStatusBgColor() {
        return statusBgColor;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public void setBookingStatusID(int bookingStatusID) {
        this.bookingStatusID = bookingStatusID;
    }

    public void setDDSLogType(String DDSLogType) {
        this.DDSLogType = DDSLogType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEventDTM(Date eventDTM) {
        this.eventDTM = eventDTM;
    }

    public void setStatusBgColor(String statusBgColor) {
        this.statusBgColor = statusBgColor;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }
}
