/*
 * Names the two content capture events: a view appearing or disappearing.
 */
package contentcapture

internal enum class EventType { VIEW_APPEAR, VIEW_DISAPPEAR }
