/*
 * Selects which edit sheet shows, None meaning none; SheetType aliases it.
 */
package app.ui.order

enum class EditTarget {
    None,
    EditAddons,
    EditLoyalty,
    EditName,
    EditNote,
    EditPickupTime,
    EditPickupAddress,
    EditDestinationAddress
}
typealias SheetType = EditTarget
