/*
 * Builds random 30-character ids from digits 1-9, hyphen, colon and uppercase letters.
 */
package booking

import java.util.Random

object IdGenerator {
    fun generateId(): String {
        val chars = "123456789-:ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray()
        val sb = StringBuilder()
        val random = Random()
        for (i in 0..29) {
            val c = chars[random.nextInt(chars.size)]
            sb.append(c)
        }
        return sb.toString()
    }
}
