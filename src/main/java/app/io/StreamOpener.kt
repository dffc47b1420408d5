/*
 * Opens an InputStream for a StreamKey, and the result may be null.
 */
package app.io

import streams.StreamKey
import java.io.InputStream

interface StreamOpener {
    fun openStream(uri: StreamKey): InputStream?
}
