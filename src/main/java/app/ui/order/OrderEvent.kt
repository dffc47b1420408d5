/*
 * Lists every user action or input the order screen can report as one sealed type, so a when over
 * it can be exhaustive. Events without data are singleton objects. Events carrying a value are
 * classes holding the new car, addons, address, time, name, note, count or flag.
 */
package app.ui.order

import app.order.car.CarCategory
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import dk.taltaren.sdk.models.Addons
import java.time.LocalDateTime

sealed interface OrderEvent {
    object Idle : OrderEvent
    /**
     * These are plain classes, not data classes, so two events with equal payloads are not equal
     * and compare by identity.
     */
    class CallNumber(val number: String) : OrderEvent
    class PasswordEntered(val password: String) : OrderEvent
    object Submit : OrderEvent
    object Back : OrderEvent
    object EditName : OrderEvent
    object Close : OrderEvent
    object EditLoyalty : OrderEvent
    object EditDestinationAddress : OrderEvent
    object EditNote : OrderEvent
    object Clear : OrderEvent
    object Reset : OrderEvent
    object EditAddons : OrderEvent
    object EditPickupAddress : OrderEvent
    object EditPickupTime : OrderEvent
    class CarSelected(val car: CarCategory) : OrderEvent
    class AutoRefreshChanged(val enabled: Boolean):OrderEvent
    class AddonsSelected(val addons: Addons) : OrderEvent
    class PickupAddressSelected(val address: StreetAddress?) : OrderEvent
    class UseLoyaltyChanged(val enabled: Boolean) : OrderEvent
    class NameChanged(val name: String) : OrderEvent
    class NoteChanged(val note: String) : OrderEvent
    class PassengerCountChanged(val passengerCount: Int) : OrderEvent
    class DestinationSelected(val address: StreetAddress?) : OrderEvent
    class TimeSelected(val time: LocalDateTime?) : OrderEvent
    object Confirm : OrderEvent
}
