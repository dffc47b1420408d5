/*
 * Tracks the chosen payment method as observable LiveData and keeps related payment settings in
 * SharedPreferences. The picked state lives only in memory until savePaymentType writes it as Gson
 * JSON, and restorePaymentType reads it back. The tax flag and invoice reference are read from
 * preferences on every access.
 */
package app.auth

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import logging.Logger
import app.repository2.UserRepository
import com.google.gson.Gson

class PaymentManager(
    private val gson: Gson,
    private val sharedPreferences: SharedPreferences,
    val userRepository: UserRepository) {

    private val paymentTypeState = MutableLiveData<PickState>(PickState.IdleState)
    val paymentType : LiveData<PickState> = paymentTypeState
    val isTaxAnuEnabled get() = sharedPreferences.getBoolean("paymentmanager_taxanuenabled", false)
    val selectedInvoiceReferenceNumber get() = sharedPreferences.getString("paymentmanager_selectedInvoiceReferenceNumber", null)

    /**
     * True when a card is picked or the state is empty, unless the tax flag is on. For example,
     * PickedCard with the flag off is pending, but with the flag on it is not.
     */
    val isPaymentPending get() = (paymentType.value is PickState.PickedCard || paymentType.value is PickState.EmptyState) && !isTaxAnuEnabled

    fun savePaymentType(){
        try {
            val paymentType = gson.toJson(paymentType.value, PickState::class.java)
            sharedPreferences.edit().putString("paymentManager_currentPaymentType", paymentType).apply()
        } catch (e : Exception){
            Logger.error(e)
        }
    }

    /**
     * A missing or unreadable saved value falls back to IdleState. Because this sets
     * LiveData.value, it must run on the main thread.
     */
    fun restorePaymentType(){
        try {
            val serializedType = sharedPreferences.getString("paymentManager_currentPaymentType", null)
            if(serializedType != null)
                paymentTypeState.value = gson.fromJson(serializedType, PickState::class.java)
            else
                paymentTypeState.value = PickState.IdleState
        } catch (e : Exception){
            Logger.error(e)
            paymentTypeState.value = PickState.IdleState
        }
    }

    fun setTaxAnuEnabled(state : Boolean){
        sharedPreferences.edit().putBoolean("paymentmanager_taxanuenabled", state).apply()
    }

    fun setSelectedInvoiceReferenceNumber(state: String?){
        sharedPreferences.edit().putString("paymentmanager_selectedInvoiceReferenceNumber", state).apply()
    }

    fun setPaymentType(paymentType: PickState) {
        paymentTypeState.value = paymentType
    }
}
