/*
 * Publishes the latest ETA, or null, through LiveData; updateEta uses setValue, so it must be
 * called on the main thread.
 */
package app.repository2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dk.taltaren.sdk.api.v3.models.EtaModel

class EtaRepo {

    private val etaLiveData = MutableLiveData<EtaModel?>()
    val eta: LiveData<EtaModel?> = etaLiveData

    fun updateEta(eta: EtaModel?) {
        etaLiveData.value = eta
    }

}
