/*
 * Plays one user's whole round against the HTTP server that Backend.start opens. The round is an
 * anonymous token, sign-up, a wrong and then a right password, the profile, a fixed-price
 * estimate, a booking that uses the estimate's token, one status step, and a cancel that succeeds
 * only once. Every request goes through send, which adds the bearer token and the body. token and
 * call then assert the reply's status and parse its JSON. The server is started before each test
 * and stopped after it.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Drives the back-end stand-in over HTTP as the app does: tokens, sign-up, profile, a booking's life.
public class BackendTest {
    /**
     * The client credentials that each token request carries in its form body.
     */
    private static final String CLIENT = "client_id=CLIENT_ID&client_secret=CLIENT_SECRET";
    private String v3;

    @Before
    public void startServer() {
        // Port 0 lets Backend.start choose a free port. The returned root gets the apiv3/ prefix
        // that all paths here use.
        v3 = Backend.start(0) + "apiv3/";
    }

    @After
    public void stopServer() {
        Backend.stop();
    }

    @Test
    public void signUpSignInBookAndCancel() throws IOException {
        // The anonymous token comes from a device identifier alone and must carry role ANONYMOUS.
        // Sign-up is posted with it and answers with the new pid as a JSON string.
        String anonymous = token("grant_type=password&" + CLIENT + "&uniqueIdentifier=device-1&language=da", "ANONYMOUS");
        String pid = call("POST", "userProfile", anonymous, "{\"userName\":\"ida@example.dk\",\"password\":\"hemmelig1\","
                + "\"firstName\":\"Ida\",\"surName\":\"Hansen\",\"languageCode\":\"DA\",\"phone\":{\"countryCode\":45,\"number\":12345678}}", 200)
                .getAsString();
        // The mail is URL-encoded in the form, with "@" as %40. A wrong password must get 400
        // rather than a token. The right one must give role CLOUD.
        assertEquals(400, status("grant_type=password&" + CLIENT + "&username=ida%40example.dk&password=wrong"));
        String user = token("grant_type=password&" + CLIENT + "&username=ida%40example.dk&password=hemmelig1", "CLOUD");

        JsonObject profile = call("GET", "userProfile", user, null, 200).getAsJsonObject();
        assertEquals(pid, profile.get("pid").getAsString());
        assertEquals("ida@example.dk", profile.get("primaryEmail").getAsString());
        assertEquals(12345678L, profile.getAsJsonObject("phone").get("number").getAsLong());

        // The estimate's token goes into the booking as fixPriceToken. The booking's fixedPrice
        // must then equal the estimated amount within 0.001.
        JsonObject price = call("POST", "estimateFixPrice", user,
                "{\"pickupAddressId\":103,\"setdownAddressId\":101,\"vehicleType\":7,\"passengerCount\":2}", 200).getAsJsonObject();
        JsonObject booking = call("POST", "booking", user, "{\"pickupAddressId\":103,\"setDownAddressId\":101,\"vehicleType\":7,"
                + "\"passengerCount\":2,\"appBuildNumber\":1405,\"payment\":{\"paymentType\":1},\"fixPriceToken\":\""
                + price.get("token").getAsString() + "\"}", 200).getAsJsonObject();
        int jobId = booking.get("jobId").getAsInt();
        assertEquals(price.get("amount").getAsDouble(), booking.get("fixedPrice").getAsDouble(), 0.001);

        // One advance must succeed. After it, the job reads status 5, has a callsign and is the
        // first of the user's open bookings.
        assertTrue(Backend.advance(jobId));
        JsonObject accepted = call("GET", "booking/" + jobId, user, null, 200).getAsJsonObject();
        assertEquals(5, accepted.get("currentBookingStatusId").getAsInt());
        assertNotNull(accepted.get("callsign"));
        assertEquals(jobId, call("GET", "bookings/open", user, null, 200).getAsJsonArray().get(0).getAsJsonObject().get("jobId").getAsInt());

        // The first DELETE moves the job to status 15 while it can still be fetched. A second
        // DELETE on the same job must answer 400.
        call("DELETE", "booking/" + jobId, user, null, 200);
        assertEquals(15, call("GET", "booking/" + jobId, user, null, 200).getAsJsonObject().get("currentBookingStatusId").getAsInt());
        call("DELETE", "booking/" + jobId, user, null, 400);
    }

    private String token(String form, String role) throws IOException {
        HttpURLConnection c = send("POST", "token", null, "application/x-www-form-urlencoded", form);
        assertEquals(200, c.getResponseCode());
        JsonObject t = read(c.getInputStream()).getAsJsonObject();
        assertEquals(role, t.get("role").getAsString());
        return t.get("access_token").getAsString();
    }

    private int status(String form) throws IOException {
        return send("POST", "token", null, "application/x-www-form-urlencoded", form).getResponseCode();
    }

    /**
     * The body is read only when 200 is expected, because HttpURLConnection.getInputStream throws
     * for error codes. For any other expected code the method returns null.
     */
    private JsonElement call(String verb, String path, String token, String json, int expected) throws IOException {
        HttpURLConnection c = send(verb, path, token, "application/json", json);
        assertEquals(verb + " " + path, expected, c.getResponseCode());
        return expected == 200 ? read(c.getInputStream()) : null;
    }

    private HttpURLConnection send(String verb, String path, String token, String type, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(v3 + path).openConnection();
        c.setRequestMethod(verb);
        // Token requests pass null here and so send no Authorization header.
        if (token != null) c.setRequestProperty("Authorization", "bearer " + token);
        // setDoOutput must come before getOutputStream. Calls with a null body, such as GET and
        // DELETE, send no body and no Content-Type.
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return c;
    }

    private static JsonElement read(InputStream in) throws IOException {
        // try-with-resources on the existing stream closes it once the whole reply has been read
        // and parsed.
        try (in) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
