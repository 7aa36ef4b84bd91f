/*
 * Derives stable file names for downloads from their URLs.
 */
package util

import java.security.MessageDigest

object FileNameUtils {

    /**
     * The file name a download of url is saved under: the MD5 of the url in lower-case hex.
     */
    fun getFileName(url: String): String {
        // The URL is hashed from its UTF-8 bytes into 16 digest bytes.
        val digest = MessageDigest.getInstance("MD5").digest(url.toByteArray())
        // Each byte becomes two lower-case hex digits, padded with a leading zero. A byte of -1
        // prints "ff" and a byte of 10 prints "0a". The result is always 32 characters.
        return digest.joinToString("") { "%02x".format(it) }
    }

    /** The MD5 of text in lower-case hex: the name (before ".video") a download of that url is saved under. */
    fun getMd5(text: String): String = getFileName(text)
}
