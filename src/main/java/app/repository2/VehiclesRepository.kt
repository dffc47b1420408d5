/*
 * Holds the vehicle list as LiveData and also writes it as JSON into SharedPreferences;
 * updateVehicles posts the list and then saves it.
 */
package app.repository2

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dk.taltaren.sdk.api.v3.models.VehicleModel
import logging.Logger

class VehiclesRepository(moshi: Moshi, private val sharedPreferences: SharedPreferences) {
    private val mutableVehicles = MutableLiveData<List<VehicleModel>>(listOf())

    val vehiclesData: LiveData<List<VehicleModel>> = mutableVehicles

    /**
     * Built once for the List<VehicleModel> type, since a generic list needs a parameterized type
     * for Moshi to find an adapter.
     */
    private val vehiclesAdapter: JsonAdapter<List<VehicleModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, VehicleModel::class.java))

    fun updateVehicles(vehicles: List<VehicleModel>) {
        mutableVehicles.postValue(vehicles)
        saveVehicles(vehicles)
    }

    fun saveVehicles(vehicles: List<VehicleModel>) {
        try {
            val json = vehiclesAdapter.toJson(vehicles)
            if (json != null) {
                sharedPreferences.edit().putString("VehiclesReposity_vehicles", json).apply()
            }
        } catch (e: Exception) {
            // On a serialisation failure the stored entry is removed, so an older saved list is
            // not left behind.
            sharedPreferences.edit().remove("VehiclesReposity_vehicles").apply()
            Logger.error(e)
        }
    }
}
