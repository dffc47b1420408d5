package app.datastore3

import androidx.datastore.core.Storage
import okio.FileSystem
import okio.Path
import okio.buffer
import okio.use

/**
 * An implementation of [Storage] that uses okio filesystem as the file I/O
 *
 * @param fileSystem okio filesystem implementation
 * @param path path of the backing file
 * @param serializer defines the serialization protocol for reading and writing [T] from filesystem
 */
class OkioStorage<T>(
    fileSystem: FileSystem,
    path: Path,
    serializer: Serializer<T>
) : AbstractOkioStorage<T>(fileSystem, path, serializer), Storage<T> {
    /**
     * Writes [value] through a buffered sink on the backing file,
     * then flushes the file handle before both are closed.
     */
    override suspend fun writeValue(value: T) {
        // Every write first checks that the storage has not been closed.
        checkNotClosed()

        // Opening the file blocks the calling thread; the suppression only silences the lint
        // warning about that inside a suspend function.
        @Suppress("BlockingMethodInNonBlockingContext")
        val handle = fileSystem.openReadWrite(path)

        // Both use blocks close the sink and the handle even when serialization throws.
        handle.use { fileHandle ->
            fileHandle.sink().buffer().use { sink ->
                serializer.writeTo(value, sink)
                fileHandle.flush()
            }
        }
    }
}
