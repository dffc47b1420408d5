package app.payment.card

import eu.quamera.pia.data.model.MerchantInfo
import eu.quamera.pia.data.model.TransactionInfo
import eu.quamera.pia.network.model.Card
import java.util.Calendar
import java.util.GregorianCalendar
import okhttp3.FormBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The card-data post of the legacy card screen; the provider is the stand-in, which keeps the request.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CardPaymentRequesterTest {

    @Test
    fun cardExpiryIsPostedAsMonthAndYear() {
        val requester = CardPaymentRequester()
        // 23:45 on 31 May 2027: minutes in place of the month would post "4527".
        val expiry = GregorianCalendar(2027, Calendar.MAY, 31, 23, 45).time

        requester.postCardDataRequest(
            MerchantInfo("merchant", true), TransactionInfo("tx-1", "http://localhost/ok"),
            Card("4111111111111111", expiry, "123"), "123"
        )

        val form = requester.service.api.lastRequest!!.body as FormBody
        val fields = (0 until form.size).associate { form.name(it) to form.value(it) }
        assertEquals("0527", fields["expiry"])
        assertEquals("tx-1", fields["transactionId"])
    }
}
