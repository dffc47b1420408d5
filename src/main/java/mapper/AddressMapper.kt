/*
 * Copies an AddressModel into a new StreetAddress through its setters; postDistrict becomes the
 * region name and a null distance becomes 0.
 */
package mapper

import dk.taltaren.sdk.api.realmmodels.StreetAddress
import dk.taltaren.sdk.api.v3.models.AddressModel

object AddressMapper {

    fun map(model: AddressModel): StreetAddress {
        return StreetAddress().also {
            // addressId, lat, lng and pickupAllowed must be non-null, or !! throws
            // NullPointerException.
            it.setAddressID(model.addressId!!)
            it.setStreetName(model.streetName)
            it.setStreetNumber(model.streetNo)
            it.setPostCode(model.postCode)
            it.setRegionName(model.postDistrict)
            it.setOrganization(model.organization)
            it.setLatitude(model.lat!!)
            it.setLongitude(model.lng!!)
            it.setDistance(model.distance ?: 0)
            it.setPickupAllowed(model.pickupAllowed!!)
        }
    }
}
