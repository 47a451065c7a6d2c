/*
 * Hashes a string's UTF-8 bytes with SHA-1 and returns the 20-byte digest as 40 lowercase hex
 * characters.
 */
package com.tencent.ilive.base.utils

import java.security.MessageDigest
import java.util.Locale

import kotlin.jvm.JvmStatic

object Sha1Utils {
    @JvmStatic
    fun sha1Hex(input: String): String {
        val bytes = input.toByteArray(Charsets.UTF_8)
        val md = MessageDigest.getInstance("SHA-1")
        val digest = md.digest(bytes)
        val hex = CharArray(digest.size * 2)
        val hexChars = "0123456789ABCDEF"
        for (i in digest.indices) {
            // Masking with 0xFF maps a signed byte into 0..255, so -1 becomes 255 ("FF") rather
            // than a negative index.
            val v = digest[i].toInt() and 0xFF
            hex[i * 2] = hexChars[v ushr 4]
            hex[i * 2 + 1] = hexChars[v and 0x0F]
        }
        // The result is lowercased with Locale.ROOT so it does not depend on the device locale.
        return String(hex).lowercase(Locale.ROOT)
    }
}
