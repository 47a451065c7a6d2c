/*
 * Signs a string with HMAC-SHA1 via javax.crypto and returns the digest Base64-encoded. Key and
 * value become bytes through the platform default charset. A failure during key setup, hashing or
 * encoding is logged through LogUtils and yields an empty string instead of an exception.
 */
package com.tencent.news.utils.algorithm

import com.tencent.news.utils.LogUtils
import org.apache.commons.codec.binary.Base64
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

object HmacSha1Signer {
    /**
     * 先用 secretKey 对 value 进行 HmacSha1，再用 Base64 加密
     * @param secretKey 密钥
     * @param value    值
     * @return HmacSha1之后再进行Base64编码
     */
    fun hmacSha1Base64(secretKey: String, value: String): String {
        var bytes: ByteArray? = null
        try {
            val key: SecretKey = SecretKeySpec(secretKey.toByteArray(), "HmacSHA1")
            val mac = Mac.getInstance("HmacSHA1")
            mac.init(key)
            bytes = mac.doFinal(value.toByteArray())
            bytes = Base64.encodeBase64(bytes)
        } catch (e: Throwable) {
            LogUtils.logError("SHAUtil", e.message, e)
            /*捕捉所有异常*/
        }
        // A 20-byte SHA-1 digest encodes to 28 Base64 characters, so a successful result is 28
        // characters long and only a failure returns "".
        return if (bytes != null) String(bytes) else ""
    }
}
