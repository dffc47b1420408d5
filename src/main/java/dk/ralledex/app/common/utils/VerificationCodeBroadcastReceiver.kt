/*
 * Listens for the SMS Retriever broadcast and, when its status is success, takes the text between
 * the square brackets of the message and posts it as a CodeHolder on FlowBus for whoever
 * subscribes.
 */
package dk.ralledex.app.common.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import eventbus.FlowBus
import app.model.CodeHolder

class VerificationCodeBroadcastReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            val status = intent.extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
            // Any status other than success does nothing, including a status extra that is missing
            // or not a Status, which becomes null here.
            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // Get SMS message contents
                    val message = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as? String
                    // Extract the code between the square brackets and post it on the bus
                    message?.let { msg ->
                        try {
                            // For "Your code [4821]" this yields "4821". With no "[" the start is
                            // -1+1 = 0. With no "]" the end is -1, so substring throws and the
                            // empty catch drops the message without posting.
                            val code = msg.substring(msg.indexOf("[") + 1, msg.indexOf("]"))
                            FlowBus.post(CodeHolder(code))
                            Log.e("VerificationCode", "Received code")
                        } catch (e: Exception) {}
                    }
                }
            }
        }
    }

}
