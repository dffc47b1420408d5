/*
 * Either no unrated job, or the id of the job that was found.
 */
package app.rating

sealed class UnratedJobResult {
    object NoUnratedJob : UnratedJobResult()
    data class UnratedJobFound(val jobId: Long) : UnratedJobResult()
}
