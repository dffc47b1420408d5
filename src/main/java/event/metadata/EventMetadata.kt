package event.metadata

/**
 * Metadata for an event.
 *
 * @property sessionId the id of the current session
 * @property timestamp the time at which the event was created
 * @property additionalCustomKeys any additional metadata to include with the event
 */
data class EventMetadata(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, String> = emptyMap(),
)
