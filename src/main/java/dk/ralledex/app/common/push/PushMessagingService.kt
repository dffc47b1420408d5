/*
 * Handles Firebase push messages and token refreshes. onMessageReceived reads a job id from the
 * message data. If the app is in the foreground with a positive id, it posts the id on FlowBus and
 * refreshes the active job. Otherwise, a message with a "type" key goes to the custom push handler
 * on the IO dispatcher, and any other message becomes a notification that opens MainActivity. The
 * notification is an ETA countdown when the job is en route with an ETA, and a plain alert with
 * sound otherwise. onCreate must run first, because it sets the notification manager and creates
 * the channel that both kinds of notification post to.
 */
package dk.ralledex.app.common.push

import app.auth.ProfileRepository
import app.auth.PushManager
import app.deeplink.CustomPushInteractor
import logging.Logger
import app.model.LongJobIdHolder
import lifecycle.ActivityLifecycleHandler
import app.repository2.JobsRepository
import base.BasePushMessagingService
import booking.BookingManager
import com.google.firebase.messaging.RemoteMessage
import dk.taltaren.sdk.models.JobStatus
import dk.ralledex.app.R
import dk.ralledex.app.ui.main.MainActivity
import eventbus.FlowBus
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import java.time.ZoneOffset
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PushMessagingService : BasePushMessagingService() {
    @Inject
    lateinit var pushManager: PushManager

    @Inject
    lateinit var userManager: ProfileRepository

    /**
     * A SupervisorJob keeps one failed coroutine from cancelling the other coroutines launched in
     * scope.
     */
    private var coroutineJob = SupervisorJob()

    private val scope = CoroutineScope(Dispatchers.Main + coroutineJob)

    @Inject
    lateinit var activityLifeCycleHandler: ActivityLifecycleHandler

    @Inject
    lateinit var bookingManager: BookingManager

    @Inject
    lateinit var jobsRepository: JobsRepository

    @Inject
    @JvmField
    var messageHandler: CustomPushInteractor? = null

    /**
     * This stays null until onCreate runs, which is why every use of it is a safe call.
     */
    private var notificationManager: NotificationManager? = null

    override fun onCreate() {
        super.onCreate()
        notificationManager =
            applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        ensureNotificationChannel()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val message = remoteMessage.data[KEY_MESSAGE]
        // This is true whenever the data has a "type" key, whatever its value.
        val action = remoteMessage.data["type"] != null
        Logger.instance.debug("From: ${remoteMessage.from ?: "-"} - "+"Message: $message - "+"Data: ${remoteMessage.data} - "+"KEY_ALERT: ${remoteMessage.data[KEY_ALERT] ?: "-"} - "+"KEY_BOOKING_ID: ${remoteMessage.data[KEY_BOOKING_ID] ?: "-"} "+"-KEY_JOB_ID: ${remoteMessage.data[KEY_JOB_ID] ?: "-"}")
        // A missing key parses as "0" and text that is not a number, such as "abc", is logged and
        // yields 0, so any value of 0 or less means "no job".
        val jobId = try {
            val str = remoteMessage.data[KEY_JOB_ID] ?: "0"
            str.toInt()
        } catch (ex: Exception) {
            Logger.instance.error(ex)
            0
        }
        // In the foreground with a real job, nothing is shown; the app is asked to update itself
        // instead.
        if (activityLifeCycleHandler.isInForeground() && jobId > 0) {
            try {
                FlowBus.post(LongJobIdHolder(jobId.toLong()))
                Logger.instance.info("PUSH -> manually updating bookings!")
                bookingManager.refreshActiveJob()
            } catch (ex: Exception) {
                Logger.instance.error(ex)
            }
        } else {
            if (action) {
                scope.launch(Dispatchers.IO) {
                    messageHandler?.handleCustomPush(remoteMessage.data)
                }
            } else {
                showNotification(jobId, message)
            }
        }
    }

    private fun showNotification(jobId: Int, message: String?) {
        val resultIntent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity instead of stacking a new one
        // over it.
        resultIntent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        resultIntent.putExtra("jobId", jobId.toLong())
        resultIntent.putExtra("push", true)
        val flag: Int
        // From Android 12, a PendingIntent must declare its mutability. FLAG_UPDATE_CURRENT
        // replaces the extras of a matching existing intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            flag = PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingIntent = PendingIntent.getActivity(
                this,
                jobId /* Request code */,
                resultIntent,
                flag
        )

        if (!showEtaNotification(jobId, pendingIntent, message)){
            showDefaultNotification(jobId, pendingIntent, message)
        }
    }

    /**
     * Returns true only when the job is found, its status is EnRoute and it has an etaDate;
     * otherwise the caller falls back to the default notification.
     */
    private fun showEtaNotification( jobId: Int,
                                     pendingIntent: PendingIntent,
                                     message: String?):Boolean{
        var result = false
        val job = jobsRepository.findJobById(jobId.toLong())
        if (job != null){
            val notificationManagerLocal: NotificationManager =
                applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            if (job.status == JobStatus.EnRoute){
                val etaDate = job.etaDate
                etaDate?.also {
                    val notificationBuilder = Notification.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.drawable.notification_icon)
                        .setContentTitle(message)
                        .setColor(applicationContext.resources.getColor(R.color.splash))
                        .setAutoCancel(true)
                        .setChannelId(CHANNEL_ID)
                        .setContentIntent(pendingIntent)
                        .setWhen(etaDate.toEpochSecond(ZoneOffset.of("Z")) * 1000)
                        .setUsesChronometer(true)
                        .setChronometerCountDown(true)

                    // Clears untagged notifications under jobId and the fallback id 2, through
                    // both the fetched manager and the field.
                    notificationManagerLocal.cancel(jobId)
                    notificationManagerLocal.cancel(2)
                    
                    notificationManager?.cancel(jobId)
                    notificationManager?.cancel(2)
                    
                    // A positive id posts with tag and id set to jobId, so each job keeps its own
                    // notification; any other value shares id 2, so the newer notification
                    // replaces the older one.
                    if (jobId > 0) {
                        notificationManagerLocal.notify(jobId.toString(), jobId, notificationBuilder.build())
                    } else {
                        notificationManagerLocal.notify(2, notificationBuilder.build())
                    }
                    result = true
                }
            }
        }
        return result
    }

    private fun showDefaultNotification(jobId: Int, pendingIntent: PendingIntent, message: String?){
        val defaultSoundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The compat builder adds the default sound and maximum priority, which applies on
        // versions before notification channels.
        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(message)
            .setColor(applicationContext.resources.getColor(R.color.splash))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSound(defaultSoundUri)
            .setChannelId(CHANNEL_ID)
            .setContentIntent(pendingIntent)

        notificationManager?.cancel(jobId)
        notificationManager?.cancel(2)

        // Same id scheme as the ETA path: per-job tag and id, or the shared id 2.
        if (jobId > 0) {
            notificationManager?.notify(jobId.toString(), jobId, notificationBuilder.build())
        } else {
            notificationManager?.notify(2, notificationBuilder.build())
        }
    }


    /**
     * Creates the notification channel if it does not exist yet.
     */
    private fun ensureNotificationChannel() {

        notificationManager?.let {
            // The channel is created only once. Android keeps an existing channel's importance, so
            // changing IMPORTANCE_HIGH here will not affect installs that already have the
            // channel.
            if (it.getNotificationChannel(CHANNEL_ID) == null) {
                val notificationChannel =
                    NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
                it.createNotificationChannel(notificationChannel)
            }
        }
    }

    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)
        // The token is stored before the upload is launched, so it is kept even if the upload
        // fails.
        pushManager.saveToken(refreshedToken)
        // The identifier is ensured only while the profile is incomplete.
        if (!userManager.isProfileComplete()) {
            userManager.ensureUniqueIdentifier()
        }

        // This runs on the Main dispatcher under the SupervisorJob, so a failed upload does not
        // cancel other work in the scope.
        scope.launch {
            pushManager.sendTokenToAPI()
        }
    }

    companion object {
        /**
         * These keys are matched exactly against remoteMessage.data, and the lookup is
         * case-sensitive.
         */
        private const val KEY_MESSAGE = "Message"
        private const val KEY_ALERT = "alert"
        private const val KEY_ACTION = "action"
        private const val KEY_BOOKING_ID = "bookingId"
        private const val KEY_JOB_ID = "jobId"
        private const val KEY_ORDER_ID = "orderId"
        private const val KEY_BADGE = "badge"

        /**
         * This id is used by ensureNotificationChannel and by both notification builders, so it
         * has to stay the same in all three places.
         */
        private const val CHANNEL_ID = "Taxa4x35NotificationChannel"
        private const val CHANNEL_NAME = "Ralledex"

        private const val TAG = "TaxaGcmListenerService"
    }
}
