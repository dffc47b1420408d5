/*
 * Wraps a Long job id as one typed, read-only object.
 */
package app.model

class LongJobIdHolder(val jobId: Long)
