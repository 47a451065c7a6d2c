/*
 * Computes MD5, SHA-1 and HMAC digests of strings, byte arrays and files, and renders the result
 * as Base64 or lowercase hex. The one-line wrappers delegate to digest, digestFile or hmac. Those
 * turn NoSuchAlgorithmException and InvalidKeyException into IOException, so callers handle one
 * checked failure type. Strings are hashed as their UTF-8 bytes, because Kotlin's toByteArray
 * defaults to UTF-8.
 */
package com.tencent.tddiag.util

import android.util.Base64
import java.io.File
import java.io.IOException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

internal object DigestUtil {
    @JvmField
    val HEX_DIGITS = "0123456789abcdef".toCharArray()

    @JvmStatic
    inline fun md5(data: String): ByteArray = digest("MD5", data.toByteArray())

    @JvmStatic
    inline fun md5(bytes: ByteArray): ByteArray = digest("MD5", bytes)

    @JvmStatic
    inline fun sha1(data: String): ByteArray = digest("SHA-1", data.toByteArray())

    @JvmStatic
    inline fun hmacSha1(msg: String, key: String): ByteArray = hmac("HmacSHA1", msg, key)

    @JvmStatic
    inline fun hmacSha256(msg: String, key: String): ByteArray = hmac("HmacSHA256", msg, key)

    @JvmStatic
    inline fun digest(algorithm: String, bytes: ByteArray): ByteArray {
        val digest = try { MessageDigest.getInstance(algorithm) } catch (e: NoSuchAlgorithmException) { throw IOException(e) }
        return digest.digest(bytes)
    }

    @JvmStatic
    inline fun digestFile(algorithm: String, file: File): ByteArray {
        val digest = try { MessageDigest.getInstance(algorithm) } catch (e: NoSuchAlgorithmException) { throw IOException(e) }
        // The file is read in 32 KiB chunks, so large files are hashed without loading them whole;
        // use closes the stream even when a read throws.
        val updateBuffer = ByteArray(32768)
        file.inputStream().use { input ->
            var len: Int
            while ((input.read(updateBuffer)).also { len = it } != -1) { digest.update(updateBuffer, 0, len) }
        }
        // Only the first len bytes of each read are fed in, so a short final chunk does not hash
        // stale buffer contents.
        return digest.digest()
    }

    @JvmStatic
    inline fun md5File(file: File) = digestFile("MD5", file)

    @JvmStatic
    inline fun hmac(algorithm: String, msg: String, key: String): ByteArray {
        return try {
            val mac = Mac.getInstance(algorithm)
            // The key's UTF-8 bytes are the secret, tagged with the same algorithm name as the
            // Mac.
            mac.init(SecretKeySpec(key.toByteArray(), algorithm))
            mac.doFinal(msg.toByteArray())
        } catch (e: NoSuchAlgorithmException) {
            throw IOException(e)
        } catch (e: InvalidKeyException) {
            throw IOException(e)
        }
    }

    @JvmStatic
    inline fun toBase64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    @JvmStatic
    inline fun toHexString(bytes: ByteArray): String {
        val hex = StringBuilder()
        // Each byte becomes two chars, high nibble first; masking with 0x0F drops sign extension,
        // so byte -1 gives 'f' then 'f', and 10 gives "0a".
        for (b in bytes) { hex.append(HEX_DIGITS[(b.toInt() shr 4) and 0x0F]).append(HEX_DIGITS[b.toInt() and 0x0F]) }
        return hex.toString()
    }
}
