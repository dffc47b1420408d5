package app.model

/*
 * Events posted on FlowBus (delivered by exact class). Those without fields carry their message
 * in their type.
 */

/** The bookings changed. */
class BookingChangedEvent

/** The current-rides list was closed without choosing a ride. */
class CancelEvent

/** A pending ride request is over. */
class ClearPendingRequestEvent

/** The payment screen is to close after saving the chosen payment type. */
class CloseEvent

/** An error to show; message is added to the generic error text when present. */
data class ErrorEvent(val message: String?)

/** The rides sheet is to be hidden. */
class HideRidesEvent

/** A job was cancelled. */
class JobCancelled

/** A job was updated. */
class JobUpdated

/** The payment type was saved. */
class PaymentEvent

/** A ride completed and its screen was left. */
class RideCompletedEvent

/** The shown ride was updated. */
class RideInfoView

/** The overlays are to be shown again. */
class ShowOverlaysEvent
