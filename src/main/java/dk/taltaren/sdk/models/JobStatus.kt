/*
 * Models a booking's state as a closed set of singleton states, plus two cancellation states that
 * carry the backend's description text. The three mapJob overloads take a BookingModel, a
 * BookingClip and a JobDto. Each translates the numeric currentBookingStatusId into one of these
 * states using the same id table, so a change to the table must be repeated in all three. Several
 * ids share one state; for example 9, 26 and 27 all give Done.
 */
package dk.taltaren.sdk.models

import dk.taltaren.sdk.api.v2.responses.JobDto
import dk.taltaren.sdk.api.v3.models.BookingModel
import dk.taltaren.sdk.api.v3.models.bookingclip.BookingClip

/**
 * Because the class is sealed, a when over JobStatus can be exhaustive without an else branch.
 */
sealed class JobStatus{
    object PreOrdered: JobStatus()

    object Ordered: JobStatus()

    object NoShow: JobStatus()

    object Accepted: JobStatus()

    object Done: JobStatus()

    object Arrived: JobStatus()

    object EnRoute: JobStatus()

    object InProgress: JobStatus()

    /**
     * As a data class, equality compares statusMessage, so two user cancellations with different
     * descriptions are not equal.
     */
    data class CancelledByUser(val statusMessage: String): JobStatus()

    data class Cancelled(val statusMessage: String): JobStatus()

    companion object{
        // Maps the backend booking status id to a job status; unknown ids count as ordered
        fun mapJob(
            job: BookingModel
        ): JobStatus {
            return when (job.currentBookingStatusId) {
                1 -> JobStatus.PreOrdered
                18,
                24 -> JobStatus.NoShow
                5 -> JobStatus.Accepted
                9,
                26,
                27 -> JobStatus.Done
                // The !! throws NullPointerException when id 15 arrives without a description, so
                // the backend must always send one for cancellations.
                15 -> JobStatus.CancelledByUser(job.currentBookingStatusDescription!!)
                12,
                23 -> JobStatus.Cancelled(job.currentBookingStatusDescription!!)
                8,
                21 -> JobStatus.InProgress
                6 -> JobStatus.Arrived
                16,
                17,
                22,
                25 -> JobStatus.EnRoute
                else -> JobStatus.Ordered
            }
        }

        /**
         * Uses the same id table as the BookingModel overload, including the ids that fall through
         * to Ordered.
         */
        fun mapJob(
            job: BookingClip
        ): JobStatus {
            return when (job.currentBookingStatusId) {
                1 -> JobStatus.PreOrdered
                18,
                24 -> JobStatus.NoShow
                5 -> JobStatus.Accepted
                9,
                26,
                27 -> JobStatus.Done
                // As in the BookingModel overload, a null description for ids 15, 12 or 23 throws
                // here.
                15 -> JobStatus.CancelledByUser(job.currentBookingStatusDescription!!)
                12,
                23 -> JobStatus.Cancelled(job.currentBookingStatusDescription!!)
                8,
                21 -> JobStatus.InProgress
                6 -> JobStatus.Arrived
                16,
                17,
                22,
                25 -> JobStatus.EnRoute
                else -> JobStatus.Ordered
            }
        }

        fun mapJob(
            job: JobDto
        ): JobStatus {
            // Unlike the other two overloads, this one passes the description on directly, with no
            // !! assertion.
            return when (job.currentBookingStatusId) {
                1 -> JobStatus.PreOrdered
                18, 24 -> JobStatus.NoShow
                5 -> JobStatus.Accepted
                9, 26, 27 -> JobStatus.Done
                15 -> JobStatus.CancelledByUser(job.currentBookingStatusDescription)
                12, 23 -> JobStatus.Cancelled(job.currentBookingStatusDescription)
                8, 21 -> JobStatus.InProgress
                6 -> JobStatus.Arrived
                // For example, id 22 gives EnRoute, while id 6 has already matched Arrived above.
                16, 17, 22, 25 -> JobStatus.EnRoute
                else -> JobStatus.Ordered
            }
        }
    }
}
