/*
 * Gives a test class HTTP helpers for the server at root. request does all the work, and post,
 * call, token and user build on it. Any reply other than 200 fails with the verb, path and code.
 */
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The job tests' calls to the back-end stand-in at [root], over HTTP as the app talks to it. */
interface StandInCalls {
    /**
     * The implementer must set this before the first call. request appends apiv3/ and the path to
     * it.
     */
    val root: String

    /** A registered user with the current terms accepted; returns the pid. */
    fun user(mail: String, password: String): String {
        // Sign-up itself needs a token, so an anonymous one is fetched first with a device
        // identifier and no user name.
        val anonymous = post("token", null, "application/x-www-form-urlencoded",
            "grant_type=password&client_id=CLIENT_ID&client_secret=CLIENT_SECRET&uniqueIdentifier=other-device").asJsonObject["access_token"].asString
        val pid = post("userProfile", anonymous, "application/json",
            """{"userName":"$mail","password":"$password","firstName":"Ida","languageCode":"DA","phone":{"countryCode":45,"number":87654321}}""").asString
        // The PUT runs with a fresh password token for the new user, so it works only after
        // sign-up has succeeded.
        call("PUT", "userProfile", token(mail, password), """{"termsVersion":1,"receiptOnEmail":false}""")
        return pid
    }

    fun token(mail: String, password: String): String = post("token", null, "application/x-www-form-urlencoded",
        "grant_type=password&client_id=CLIENT_ID&client_secret=CLIENT_SECRET&username=${URLEncoder.encode(mail, "UTF-8")}&password=$password")
        .asJsonObject["access_token"].asString

    fun post(path: String, token: String?, type: String, body: String) = request("POST", path, token, type, body)

    fun call(verb: String, path: String, token: String, json: String? = null) = request(verb, path, token, "application/json", json)

    fun request(verb: String, path: String, token: String?, type: String, body: String?): JsonElement {
        val c = URL(root + "apiv3/" + path).openConnection() as HttpURLConnection
        c.requestMethod = verb
        if (token != null) c.setRequestProperty("Authorization", "bearer $token")
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", type)
            // Kotlin's toByteArray encodes UTF-8, so non-ASCII letters in bodies arrive intact.
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        check(c.responseCode == 200) { "$verb $path: ${c.responseCode}" }
        val text = c.inputStream.bufferedReader().readText()
        // An empty 200 reply becomes an empty JsonObject, so callers can treat every reply as
        // JSON.
        return if (text.isBlank()) JsonObject() else JsonParser.parseString(text)
    }
}
