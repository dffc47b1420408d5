/*
 * Holds three booking add-on flags and converts them to and from the codes in BookingConstants:
 * twoBikes maps to codeE, pet to codeB and bike to codeD. getAttributes joins the codes with
 * commas, and each map function rebuilds the flags from a comma string or an Int list.
 */
package dk.taltaren.sdk.models

import android.text.TextUtils
import booking.BookingConstants

data class Addons(var petEnabled:Boolean = false, var twoBikesEnabled:Boolean = false, var bikeEnabled:Boolean = false) {
    fun getAttributes():String {
        return TextUtils.join(",",getAttributesIdList())
    }
    /**
     * Codes come out in the order codeE, codeB, codeD, whatever order the flags were set in.
     */
    fun getAttributesIdList(): List<Int> {
        val list = ArrayList<Int>()

        if(twoBikesEnabled) {
            list.add(BookingConstants.codeE.toInt())
        }
        if(petEnabled) {
            list.add(BookingConstants.codeB.toInt())
        }
        if(bikeEnabled) {
            list.add(BookingConstants.codeD.toInt())
        }



        return list.toList()
    }

    companion object {
        fun map(attributesString: String): Addons {
            // Entries are trimmed, so spaces after commas still match; unknown entries are
            // ignored, and an empty string leaves all flags false.
            val list = attributesString.split(",").map { it.trim() }

            val addons = Addons()

            if(list.contains(BookingConstants.codeE)) {
                addons.twoBikesEnabled = true
            }
            if(list.contains(BookingConstants.codeB)) {
                addons.petEnabled = true
            }
            if(list.contains(BookingConstants.codeD)) {
                addons.bikeEnabled = true
            }
            return addons
        }

        fun map(list: List<Int>):Addons {
            val addons = Addons()
            val const = BookingConstants
            if(list.contains(const.codeE.toInt())) {
                addons.twoBikesEnabled = true
            }
            if(list.contains(const.codeB.toInt())) {
                addons.petEnabled = true
            }
            if(list.contains(const.codeD.toInt())) {
                addons.bikeEnabled = true
            }
            return addons
        }
    }

    fun getNumberOfAddons(): Int {
        var result = 0

        if(petEnabled) {
            result++
        }
        if(twoBikesEnabled) {
            result++
        }
        if(bikeEnabled) {
            result++
        }

        return result
    }

    /**
     * This overload is chosen over the data-class equals only when the argument's static type is
     * Addons.
     */
    fun equals(b: Addons):Boolean {
        return petEnabled == b.petEnabled && bikeEnabled == b.bikeEnabled && twoBikesEnabled == b.twoBikesEnabled

    }
}
