/*
 * Offers File.fileExtension, the text after the last dot or empty if there is none; "a.tar.gz"
 * gives "gz".
 */
package app.files

import java.io.File

open class FileExtensionsBase {

    companion object {
        @JvmStatic
        fun File.fileExtension(): String = name.substringAfterLast('.', "")
    }
}
