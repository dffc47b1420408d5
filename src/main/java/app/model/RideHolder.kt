/*
 * Wraps a Ride model so it travels as one typed, read-only object.
 */
package app.model

import dk.taltaren.sdk.models.Ride

class RideHolder(val ride : Ride)
