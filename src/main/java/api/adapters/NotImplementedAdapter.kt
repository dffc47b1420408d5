/*
 * Is the adapter that DefaultAdapterFactory returns for PickState, built on StringValueAdapter
 * with fromString and toJson overridden like the other string-valued adapters.
 */
package api.adapters

import app.auth.PickState
import com.squareup.moshi.JsonWriter

class NotImplementedAdapter : StringValueAdapter<PickState>() {
    override fun fromString(nextString: String): PickState = TODO("Not yet implemented")
    override fun toJson(writer: JsonWriter, value: PickState?) {
        when(value) {
            PickState.IdleState -> TODO()
            PickState.EmptyState -> TODO()
            is PickState.PickedCard -> TODO()
            is PickState.PickedAccount -> TODO()
            null -> TODO()
        }
    }
}
