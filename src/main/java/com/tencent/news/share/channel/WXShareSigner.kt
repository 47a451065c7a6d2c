/*
 * Attaches a signature to an outgoing share message. fillMsgSign checks a remote switch, the
 * presence of a signing key and a non-null message, then dispatches on the media object's type to
 * a per-type filler. Each filler gathers that type's fields and hashes image or thumbnail bytes
 * with SHA-256. It then stores signMessage(buildOriginData(...)) in msgSignature. The hash used in
 * the signature is also written back to the object or message, so the message carries the same
 * value that was signed.
 */
package com.tencent.news.share.channel

import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.log.LogFacade
import com.tencent.news.log.constants.LogModuleConstants
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.file.FileUtil2
import java.io.File

fun fillMsgSign(message: WXMediaMessage?) {
    // Both the remote switch and a non-blank key are required; otherwise the message stays
    // unsigned.
    val isEnableWxShare = RDConfig.getSwitch("enable_wx_share_sign")
    if (!isEnableWxShare) return
    if (!isSignEnabled()) return
    if (message == null) return
    try {
        with(message.mediaObject) {
            // Media object types not listed here are left without a signature.
            when (this) {
                is WXTextObject -> this.fillTextSign(message)
                is WXImageObject -> this.fillImageSign(message)
                is WXWebpageObject -> this.fillWebpageSign(message)
                is WXVideoObject -> this.fillVideoSign(message)
                is WXMiniProgramObject -> this.fillMiniProgramSign(message)
            }
        }
    } catch (e: Exception) {
        // Any failure in file reading, hashing or signing is only logged, so the message may be
        // left unsigned or partly filled and no exception reaches the caller.
        logSignError("fillMsgSign exception", throwable = e)
    }
}

private fun WXTextObject.fillTextSign(message: WXMediaMessage) {
    message.msgSignature = signMessage(
        buildOriginData(
            mapOf(
                "WXShareType" to "WXTextObject",
                "appid" to "WX_APP_ID_PLACEHOLDER",
                "text" to this.text,
            )
        )
    )
}

private fun WXImageObject.fillImageSign(message: WXMediaMessage) {
    // Without a local image path, no hash or signature is set.
    val path = this.imagePath ?: return
    val bytes = FileUtil2.loadBytes(File(path))
    val hash = StringUtil.sha256Bytes(bytes)
    // The hash is stored on the image object as well, matching the signed imgDataHash field.
    this.imgDataHash = hash
    message.msgSignature = signMessage(
        buildOriginData(
            mapOf(
                "WXShareType" to "WXImageObject",
                "appid" to "WX_APP_ID_PLACEHOLDER",
                "imgDataHash" to hash,
            )
        )
    )
}

private fun WXWebpageObject.fillWebpageSign(message: WXMediaMessage) {
    val hash = StringUtil.sha256Bytes(message.thumbData)
    message.msgSignature = signMessage(
        buildOriginData(
            mapOf(
                "WXShareType" to "WXWebpageObject",
                "appid" to "WX_APP_ID_PLACEHOLDER",
                "title" to message.title,
                "description" to message.description,
                "thumbDataHash" to hash,
                "webpageUrl" to this.webpageUrl,
            )
        )
    )
    // Written after signing, so the message carries the thumbnail hash that went into the
    // signature; an exception while signing leaves it unset.
    message.thumbDataHash = hash
}

private fun WXVideoObject.fillVideoSign(message: WXMediaMessage) {
    val hash = StringUtil.sha256Bytes(message.thumbData)
    message.msgSignature = signMessage(
        buildOriginData(
            mapOf(
                "WXShareType" to "WXVideoObject",
                "appid" to "WX_APP_ID_PLACEHOLDER",
                "title" to message.title,
                "description" to message.description,
                "thumbDataHash" to hash,
                "videoUrl" to this.videoUrl,
            )
        )
    )
    message.thumbDataHash = hash
}

private fun WXMiniProgramObject.fillMiniProgramSign(message: WXMediaMessage) {
    val hash = StringUtil.sha256Bytes(message.thumbData)
    message.msgSignature = signMessage(
        buildOriginData(
            mapOf(
                "WXShareType" to "WXMiniProgramObject",
                "appid" to "WX_APP_ID_PLACEHOLDER",
                "title" to message.title,
                "description" to message.description,
                "thumbDataHash" to hash,
                "userName" to this.userName,
                "path" to this.path,
            )
        )
    )
    message.thumbDataHash = hash
}

// 记录失败日志
fun logSignError(message: String?, showToast: Boolean = false, throwable: Throwable? = null) {
    // Warnings go to the share module's log under a WXSign tag, and a toast is added only in debug
    // builds when showToast is true.
    LogFacade.warnWithThrowable(LogModuleConstants.SHARE_TAG_PREFIX.modulePrefix + "WXSign", message, throwable)
    if (AppUtil.isDebugMode() && showToast) {
        ToastHelper2.getInstance().showDefault(message)
    }
}
