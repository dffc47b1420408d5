package app.config

import androidx.annotation.StringRes
import dk.ralledex.app.R

/**
 * The favourite addresses a user can save; labelResource names the address field.
 */
enum class AddressType(@StringRes val labelResource: Int) {
    HOME(R.string.text_home_address),
    WORK(R.string.text_work_address)
}
