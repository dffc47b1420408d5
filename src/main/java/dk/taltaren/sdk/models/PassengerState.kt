/*
 * Holds a minimum and a maximum passenger count as two integers.
 */
package dk.taltaren.sdk.models

data class PassengerState(
  val min: Int,
  val max: Int
)
