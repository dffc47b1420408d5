package util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MediatorLiveData

/**
 * A value that goes stale [lifetimeMillis] after it was last set. While the validator accepts the
 * current value, expiry calls the onExpired callback and starts the next period, so the holder
 * refreshes it until a new value arrives or the value stops being valid.
 */
class ExpiringLiveData<T>(private val lifetimeMillis: Long) : MediatorLiveData<T>() {

    private val handler = Handler(Looper.getMainLooper())
    private var validator: (T?) -> Boolean = { it != null }
    private var onExpired: (() -> Unit)? = null

    private val expiry = object : Runnable {
        override fun run() {
            if (validator(value)) {
                onExpired?.invoke()
                handler.postDelayed(this, lifetimeMillis)
            }
        }
    }

    fun setValidator(validator: (T?) -> Boolean) {
        this.validator = validator
    }

    fun setOnExpired(onExpired: () -> Unit) {
        this.onExpired = onExpired
    }

    fun set(value: T?) {
        setValue(value)
    }

    fun post(value: T?) {
        postValue(value)
    }

    override fun setValue(value: T?) {
        super.setValue(value)
        handler.removeCallbacks(expiry)
        handler.postDelayed(expiry, lifetimeMillis)
    }
}
