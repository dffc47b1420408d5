package dk.ralledex.app.ui.loyalty

import android.content.Context
import app.ui2.BaseLifecyclePresenter
import javax.inject.Inject
import mvp.MvpView
import loyalty.GetLoyaltyProgramInteractor

/**
 * Holds a context and the loyalty-program interactor; its view type is the plain MvpView.
 */
class LoyaltyProgramPresenter @Inject constructor(
    private val context: Context,
    private val getLoyaltyProgramInteractor: GetLoyaltyProgramInteractor
) : BaseLifecyclePresenter<MvpView>()
