package interactors.booking

/**
 * One car type to price: FixedPriceInteractor asks for a fixed price per entry.
 */
data class FixedPriceCar(val vehicleType: Int, val passengerCount: Int)
