package app.utils

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A LiveData that passes on the source's value only once the source has been quiet for
 * [timeoutMillis]; a burst of changes gives its last value.
 */
fun <T> LiveData<T>.debounce(timeoutMillis: Long = 500): LiveData<T> {
    val source = this
    return MediatorLiveData<T>().apply {
        val handler = Handler(Looper.getMainLooper())
        val emit = Runnable { value = source.value }
        addSource(source) {
            handler.removeCallbacks(emit)
            handler.postDelayed(emit, timeoutMillis)
        }
    }
}
