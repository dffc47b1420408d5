package app.datastore2

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * Basic corruption handler for Jetpack DataStore.
 * Rethrows the given exception.
 * */
internal class NoOpCorruptionHandler<T>(): CorruptionHandler<T> {

    /**
     * Rethrows unchanged, so the caller sees the same CorruptionException.
     */
    override suspend fun handleCorruption(ex: CorruptionException): T {
        throw ex
    }
}
