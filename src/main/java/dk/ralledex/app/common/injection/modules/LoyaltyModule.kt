/*
 * Creates a new LoyaltyProgramRequest and a new LoyaltyCardAdapter on every call, with no
 * arguments or shared state.
 */
package dk.ralledex.app.common.injection.modules

import dk.taltaren.sdk.api.v1.requestmodels.LoyaltyProgramRequest
import dk.ralledex.app.ui.loyalty.LoyaltyCardAdapter

class LoyaltyModule {
    internal fun provideLoyaltyProgramRequest(): LoyaltyProgramRequest {
        return LoyaltyProgramRequest()
    }
    internal fun provideLoyaltyAdapter(): LoyaltyCardAdapter {
        return LoyaltyCardAdapter()
    }
}
