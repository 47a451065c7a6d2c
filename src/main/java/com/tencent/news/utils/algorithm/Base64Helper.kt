/*
 * Base64 encoding and decoding through Apache Commons Codec, with string-to-byte conversion using
 * the platform default charset.
 */
package com.tencent.news.utils.algorithm

import org.apache.commons.codec.binary.Base64

object Base64Helper {
    /**
     * 说明： Base64 解码
     * 输入：encStr-- base64编码的字符串
     * 返回：解码后的字节数组
     */
    @JvmStatic
    @Throws(Exception::class)
    fun decodeBase64(encStr: String): ByteArray {
        var bytes = Base64.decodeBase64(encStr.toByteArray())
        return bytes
    }

    @JvmStatic
    @Throws(Exception::class)
    fun decodeBase64FromList(
        encStr: String
    ): ByteArray {
        // Only the text before the first comma is decoded: for "x,y,z" only "x" is used, and a
        // string without commas is decoded whole.
        return decodeBase64(encStr.split(",").first())
    }

    /**
     * 说明：base64编码
     * 输入：拟编码的字节数组
     * 返回：编码后的字符串
     */
    @JvmStatic
    @Throws(Exception::class)
    fun encodeBase64(inputBytes: ByteArray?): String {
        // This encodeBase64 overload produces unchunked output, so the result contains no line
        // breaks.
        return String((Base64.encodeBase64(inputBytes)))
    }
}
