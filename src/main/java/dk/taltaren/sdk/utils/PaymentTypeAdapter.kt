/*
 * Converts PickState to and from Gson JSON objects of the form {"type": label, "data": payload},
 * where only the card and account states carry data. serialize and deserialize use the same four
 * labels, so a written value reads back as the same kind of state. NetModule registers this
 * adapter for PickState on its Gson instance.
 */
package dk.taltaren.sdk.utils

import app.auth.PickState
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import dk.taltaren.sdk.api.realmmodels.UserAccount
import dk.taltaren.sdk.api.v2.responses.Card
import java.lang.reflect.Type

class PaymentTypeAdapter() : JsonSerializer<PickState>, JsonDeserializer<PickState> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): PickState {
        // Anything other than a JSON object, a missing "type" or an unknown label falls through to
        // IdleState, the same state that "cash" maps to.
        if (json is JsonObject) {
            when (val paymentType = json.get("type")?.asString) {
                "cash" -> {
                    return PickState.IdleState
                }
                "pickedcard" -> {
                    // If "data" is absent or null, the deserialized Card is null and !! throws
                    // NullPointerException.
                    val pickedCard = context.deserialize<Card>(json.get("data"), Card::class.java)!!
                    return PickState.PickedCard(pickedCard)
                }
                "mobilepay" -> {
                    return PickState.EmptyState
                }
                "taxanu" -> {
                    val pickedAccount = context.deserialize<UserAccount>(json.get("data"), UserAccount::class.java)
                    return PickState.PickedAccount(pickedAccount)
                }
            }
        }
        return PickState.IdleState
    }

    override fun serialize(src: PickState, typeOfSrc: Type?, context: JsonSerializationContext): JsonElement {
        val result = JsonObject()
        // A PickState matching none of these branches is written as an empty object, which reads
        // back as IdleState.
        when (src) {
            is PickState.PickedCard -> {
                result.addProperty("type", "pickedcard")
                result.add("data", context.serialize(src.card))
            }
            is PickState.EmptyState -> {
                result.addProperty("type", "mobilepay")
            }
            is PickState.IdleState -> {
                result.addProperty("type", "cash")
            }
            is PickState.PickedAccount -> {
                result.addProperty("type", "taxanu")
                result.add("data", context.serialize(src.userAccount))
            }
        }
        return result
    }
}
