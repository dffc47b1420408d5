/*
 * Immutable record of one view appearing or disappearing, with optional structure.
 */
package contentcapture

import androidx.core.view.ViewStructureCompat as StructureCompat

internal data class ContentCaptureEvent(
    val id: Int,
    val timestamp: Long,
    val type: EventType,
    val structureCompat: StructureCompat?
)
