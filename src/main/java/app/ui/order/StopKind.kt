/*
 * Labels a stop as either the pickup or the destination.
 */
package app.ui.order

enum class StopKind { PICKUP, DESTINATION }
