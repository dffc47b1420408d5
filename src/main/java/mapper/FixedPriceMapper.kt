/*
 * Copies an estimated fixed price and its token into a new FixedPriceResponse.
 */
package mapper

import dk.taltaren.sdk.api.v1.responsemodels.FixedPriceResponse
import dk.taltaren.sdk.api.v3.models.EstimatedFixPriceModel

object FixedPriceMapper {

    fun map(model: EstimatedFixPriceModel): FixedPriceResponse {
        return FixedPriceResponse().also {
            // A null amount is stored as 0.0.
            it.setEstimatedFixedPriceAmount(model.amount ?: 0.0)
            it.setFixedPriceToken(model.token)
        }
    }
}
