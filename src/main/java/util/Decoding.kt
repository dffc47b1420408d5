package util

import java.net.URLDecoder

/**
 * The URL-decoded text ("3%2C7" gives "3,7"), or null when nothing is left.
 */
fun String.decoded(): String? = URLDecoder.decode(this, "UTF-8").takeIf { it.isNotBlank() }
