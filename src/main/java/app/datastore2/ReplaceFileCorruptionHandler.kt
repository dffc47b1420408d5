package app.datastore2

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * Basic corruption handler for Jetpack DataStore.
 * Replaces the corrupted data with the value returned by [produceNewData].
 * */
internal class ReplaceFileCorruptionHandler<T>(private val produceNewData: (ex: CorruptionException) -> T): CorruptionHandler<T> {

    /**
     * The value from produceNewData replaces the corrupt data. Any exception it throws propagates
     * to the DataStore read.
     */
    override suspend fun handleCorruption(ex: CorruptionException): T {
        return produceNewData.invoke(ex)
    }
}
