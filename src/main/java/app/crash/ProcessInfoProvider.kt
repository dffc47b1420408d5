/*
 * Builds process-detail records for crash reports from the system's list of running processes.
 * listSameUidProcesses keeps only processes that share this app's UID, and it marks as default the
 * process whose name equals the app's default process name. findCurrentProcess picks this pid's
 * entry from that list. If the entry is absent, it builds a record from the process-name getter
 * instead.
 */
package app.crash

import Q3.Report
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object ProcessInfoProvider {

    /**
     * Any field the caller leaves out defaults to pid 0, importance 0 and not default, so callers
     * pass only what they know.
     */
    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false
    ): Report.Session.Application.Process.ProcessDetails =
        Report.Session.Application.Process.ProcessDetails
            .builder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(isDefaultProcess)
            .build()

    fun findCurrentProcess(context: Context): Report.Session.Application.Process.ProcessDetails {
        val currentPid = Process.myPid()
        // If the current pid is missing from the list, for example because no processes came back,
        // the fallback record has importance 0 and is never marked default.
        return listSameUidProcesses(context).find { it.pid == currentPid }
            ?: buildProcessInfo(
                processName = processName,
                pid = currentPid
            )
    }

    fun forProcess(
        processName: String,
        pid: Int,
        importance: Int
    ): Report.Session.Application.Process.ProcessDetails = buildProcessInfo(processName, pid, importance)

    fun listSameUidProcesses(context: Context): List<Report.Session.Application.Process.ProcessDetails> {
        val currentUid = context.applicationInfo.uid
        val defaultProcessName = context.applicationInfo.processName
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

        // If the ActivityManager service or its process list is null, the result is an empty list,
        // not a failure.
        return (activityManager?.runningAppProcesses ?: emptyList<ActivityManager.RunningAppProcessInfo>())
            .filterNotNull()
            .filter { appProcessInfo -> appProcessInfo.uid == currentUid }
            .map { appProcessInfo ->
                Report.Session.Application.Process.ProcessDetails
                    .builder()
                    .setProcessName(appProcessInfo.processName)
                    .setPid(appProcessInfo.pid)
                    .setImportance(appProcessInfo.importance)
                    .setDefaultProcess(appProcessInfo.processName == defaultProcessName)
                    .build()
            }
    }

    /**
     * Get current process name if possible
     */
    private val processName: String
        get() {
            // Only versions above TIRAMISU call Process.myProcessName. TIRAMISU itself, and
            // anything from P up to it, use Application.getProcessName. Versions older than P get
            // no name.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                return Process.myProcessName()
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Application.getProcessName() ?: ""
            }
            return ""
        }
}
