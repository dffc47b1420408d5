/*
 * The view the card presenter drives: a loading toggle and opening card registration with a config
 * pair.
 */
package app.card

import mvp.MvpView
import android.util.Pair
import eu.quamera.pia.PiaSDK
import eu.quamera.pia.card.CardTokenizationRegistration

interface StoreCardView : MvpView {
  fun setLoading(isLoading: Boolean)
  fun showMerchantInfo(merchantInfo: Pair<String, PiaSDK.Environment>, registration: CardTokenizationRegistration)
}
