/*
 * Shows or hides a current-rides overlay based on two inputs: visibility events on the event bus
 * and the repository's live job list. After attachView binds the view, bus events toggle the
 * overlay directly. Each job update chooses between hiding, a singular button label or a counted
 * one. Every view call is wrapped in runWhenResumed.
 */
package dk.ralledex.app.ui.currentrides

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import dk.taltaren.sdk.legacy.booking.BookingManager
import dk.taltaren.sdk.models.Job
import dk.ralledex.app.base.MvpBasePresenter
import dk.ralledex.app.common.events.EventBus
import dk.ralledex.app.common.events.VisibilityEvent
import dk.ralledex.app.common.translation.Translation
import app.repository2.JobsRepository

class CurrentRidesOverlayPresenter constructor(private val bookingManager: BookingManager, private val jobsRepository: JobsRepository) : MvpBasePresenter<CurrentRidesOverlayView>() {

    /** Shows or hides the overlay depending on [jobs] and the active booking. */
    private fun showOverlayForJobs(jobs: List<Job>) {
        // a single job that is already the active booking needs no overlay
        if (jobs.size == 1 && jobs[0].jobId == bookingManager.getActiveBooking().value?.jobId) {
            runWhenResumed {
                hide()
            }
            return
        }

        // One job that is not the active booking, or any single job when there is no active
        // booking, gets the singular label.
        if (jobs.size == 1) {
            runWhenResumed {
                setMapButtonText(Translation.currentrides.mapButtonTextSingular)
                show()
            }
        }
        else if (jobs.size > 1) {
            runWhenResumed {
                // For three jobs, "[x]" in the translated text becomes "3".
                setMapButtonText(Translation.currentrides.mapButtonText.replace("[x]", "${jobs.size}"))
                show()
            }
        } else {
            runWhenResumed {
                hide()
            }
        }
    }

    override fun attachView(view: CurrentRidesOverlayView, lifecycleOwner: LifecycleOwner) {
        super.bindView(view, lifecycleOwner)

        // Bus events and job updates both toggle the overlay, so whichever arrived most recently
        // decides what is shown.
        EventBus.subscribe(scope, VisibilityEvent::class.java) {
            if (it.isVisible) {
                runWhenResumed {
                    show()
                }
            } else {
                runWhenResumed {
                    hide()
                }
            }
        }

        jobsRepository.jobs.observe(lifecycleOwner, Observer {
            showOverlayForJobs(it)
        })
    }
}
