/*
 * Keeps an Android Context in a private field and exposes nothing else.
 */
package auth

import android.content.Context

class ApplicationContextHolder(private val applicationContext: Context)
