/*
 * Wraps an Int job id; the value is readable only inside this class.
 */
package app.model

class IntJobIdHolder(private val jobId: Int)
