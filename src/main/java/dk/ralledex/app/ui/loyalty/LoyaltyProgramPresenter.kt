package dk.ralledex.app.ui.loyalty

import android.content.Context
import app.ui2.BaseLifecyclePresenter
import loyalty.GetLoyaltyProgramInteractor

/**
 * Holds a context and the loyalty-program interactor; its view type is Any.
 */
class LoyaltyProgramPresenter(
    private val context: Context,
    private val getLoyaltyProgramInteractor: GetLoyaltyProgramInteractor
) : BaseLifecyclePresenter<Any>()
