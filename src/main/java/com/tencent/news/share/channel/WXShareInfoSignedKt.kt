/*
 * Builds and signs the canonical string for a share message. buildOriginData picks the field list
 * for the share type and joins each field with its Base64-encoded value. signMessage signs that
 * string with a key read from remote config, and isSignEnabled gates signing on that key being
 * present.
 */
package com.tencent.news.share.channel

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.algorithm.Base64Helper
import com.tencent.news.utils.algorithm.RsaUtil2
import com.tencent.news.utils.text.StringUtil

// Joins the signed fields of the share type as "key=base64(value)" pairs
fun buildOriginData(params: Map<String, String>): String {
    // Missing share type or field values read as empty rather than failing.
    val shareType = params["WXShareType"].orEmpty()
    // Field order comes from getSignedFields, so a text share with text "hi" yields
    // "appid=...&text=aGk=".
    val originData = getSignedFields(shareType)
        .ʽˑ()
        .joinToString(separator = "&") { key ->
            val value = params[key].orEmpty()
            "$key=${value.digest()}"
        }
    logSignError("shareType:$shareType originData:$originData")
    return originData
}

private fun getSignKey(): String {
    // Re-read from remote config on every call, with line breaks stripped.
    val key = RDConfig.getString("wx_sign_share_info", "")
    return StringUtil.replaceNewlines(key, "")
}

fun getSignedFields(wxShareType: String): List<String> {
    return when (wxShareType) {
        "WXTextObject" -> listOf("appid", "text")
        "WXImageObject" -> listOf("appid", "imgDataHash")
        "WXWebpageObject" -> listOf(
            "appid",
            "title",
            "description",
            "thumbDataHash",
            "webpageUrl",
        )

        "WXVideoObject" -> listOf(
            "appid",
            "title",
            "description",
            "thumbDataHash",
            "videoUrl",
            "videoLowBandUrl",
        )

        "WXMiniProgramObject" -> listOf(
            "appid",
            "title",
            "description",
            "thumbDataHash",
            "userName",
            "path",
        )

        else -> {
            emptyList()
        }
    }
}

/**
 * Uses RSA-PSS over SHA-256 on the UTF-8 bytes of the message.
 */
fun signMessage(message: String): String {
    return RsaUtil2.signWithPrivateKey(
        message.toByteArray(),
        getSignKey(),
        "SHA256withRSA/PSS",
    )
}

fun isSignEnabled(): Boolean {
    return getSignKey().isNotBlank()
}

// A copy of the list in the same order (the order fixes the signed string).
private fun <T> List<T>.ʽˑ(): List<T> = toList()

private fun String.digest(): String {
    return try {
        // On failure this field becomes empty in the joined string and the error is logged.
        Base64Helper.encodeBase64(this.toByteArray())
    } catch (e: Exception) {
        logSignError("getOriginData exception", throwable = e)
        ""
    }
}
