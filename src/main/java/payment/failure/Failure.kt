package payment.failure

import android.os.Parcelable

/**
 *
 * The [Failure] class is a sealed class for handling failures.
 */
sealed class Failure : Parcelable
