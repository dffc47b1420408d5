package eventbus

/*
 * Events posted on FlowBus. FlowBus delivers by exact class, so each event is one class here,
 * posted and received under the same name. Most carry no data: their type is the message.
 */

/** The active ride was cleared; MainActivityPresenter posts it after changing the active booking. */
class ActiveRideCleared

/** InstantActivityPresenter refreshes the session when it arrives. */
class AlertEvent

/** An instant booking completed. */
class BookingComplete

/** A booking finished and the active one was synced. */
class BookingDoneEvent

/** Any booking event resets the instant booking on the done screen. */
class BookingEvent

/** The booking was reset after a ride ended. */
class BookingResetEvent

/** The instant booking changed. */
class BookingUpdate

/** The map camera was moved by the app, not by the user. */
class DeveloperInitiatedEvent

/** The map camera was moved by the app (legacy map). */
class DeveloperMapMove

/** Marks the address search as busy. */
class EventBusy

/** Marks the address search as busy (second source). */
class OtherEventBusy

/** A job completed. */
class JobCompleted

/** Location services were turned on. */
class LocationEnabledEvent

/** The location permission is granted. */
class LocationPermissionGranted

/** Location services were turned on (legacy map). */
class LocationServicesEnabled

/** The user's location was set for the first time. */
class LocationSetEvent

/** The logo on the map overlay was clicked. */
class LogoClickEvent

/** The map is to be cleared. */
class MapResetEvent

/** A navigation step happened in the main screen. */
class NavigationEvent

/** The location permission was granted after a request, or a saved address changed. */
class ReceiptContract

/** The map search started over, so rides are reset. */
class ResetEvent

/** The main activity is to be recreated. */
class RestartActivityEvent

/** A circular reveal of the main container, centred on (cx, cy). */
data class RevealEvent(val cx: Int, val cy: Int, val startRadius: Float, val endRadius: Float)

/** The ride button was clicked. */
class RideButtonClicked

/** The shown ride changed. */
class RideChangedEvent

/** The instant ride was cleared. */
class RideClearedEvent

/** The user left the done screen. */
class ScreenExitEvent

/** The session changed. */
class SessionEvent

/** The active ride is to be shown. */
class ShowActiveRide

/** The instant ride's status changed. */
class StatusChanged

/** A map target was set for the first time. */
class TargetSetEvent

/** The map target changed. */
class TargetUpdatedEvent

/** The booking sheet was toggled. */
class ToggleBookingEvent

/** Tracking of the instant ride started. */
class TrackingStartedEvent

/** The user's location changed. */
class UserLocationChanged

/** The user moved the map. */
class UserMapGesture
