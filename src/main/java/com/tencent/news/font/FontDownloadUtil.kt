/*
 * Works out where the font file for a font name lives and keeps a copy of it at the external cache
 * location. getFontPath hashes the name with md5 and builds matching internal and external paths.
 * When the internal-path switch is on and only the internal file exists, it returns that file. It
 * also asks copyFileIfMissing to post copyFileAsync, which calls the synchronized copyFile to fill
 * the external path. Each function first asks PatchRedirectCenter for a redirector; if one is
 * returned, the call goes to it and its result is returned instead of the body.
 */
package com.tencent.news.font

import android.text.TextUtils
import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.font.api.FontApiTextService
import com.tencent.news.font.api.model.FontConfigDto
import com.tencent.news.storage.clean.wuwei.WuweiDirs
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.SLog
import com.tencent.news.utils.file.FileUtil2
import com.tencent.news.utils.text.StringUtil
import java.io.File

/**
 * 将字体复制到内部路径
 */
@Synchronized
fun copyFile(src: String, dst: String): Boolean {
    // When a redirector is present, no copy happens here and its returned value, cast to Boolean,
    // becomes the result.
    val redirector = PatchRedirectCenter.getRedirector(32524, 0x6.toShort())
    if (null != redirector) {
        return redirector.redirect(0x6.toShort(), src, dst) as Boolean
    }

    // On a top-level function, @Synchronized locks the file's class, so background copies started
    // by copyFileIfMissing run one at a time.
    return FileUtil2.copyFileByPath(src, dst)
}

/**
 * Returns at once if the destination exists or the source is missing. Otherwise it only posts the
 * copy, so the caller continues before the file is written.
 */
fun copyFileIfMissing(src: String, dst: String) {
    val redirector = PatchRedirectCenter.getRedirector(32524, 0x5.toShort())
    if (null != redirector) {
        redirector.redirect(0x5.toShort(), src, dst)
        return
    }

    val dstFile = File(dst)
    if (dstFile.exists()) {
        return
    }
    val srcFile = File(src)
    if (!srcFile.exists()) {
        return
    }
    // Two calls made before the first copy finishes both pass the exists check, so each posts its
    // own copy.
    TaskBridge.getDispatcher().postToBackground {
        copyFileAsync(src, dst)
    }
}

/**
 * Runs the copy on the calling thread; it runs in the background only because copyFileIfMissing
 * posts it. The log records success or failure with both paths.
 */
fun copyFileAsync(src: String, dst: String) {
    val redirector = PatchRedirectCenter.getRedirector(32524, 0xB.toShort())
    if (null != redirector) {
        redirector.redirect(0xB.toShort(), src, dst)
        return
    }

    val copySuccess = copyFile(src, dst)
    SLog.i("FontDownloadUtil", "copyFileAsync:$copySuccess; $src -> $dst")
}

/**
 * Builds a fresh list of three entries on each call. The first, "system", has needFixFont false;
 * the other two have it true.
 */
fun getDefaultFontList(): List<FontConfigDto> {
    val redirector = PatchRedirectCenter.getRedirector(32524, 0x8.toShort())
    if (null != redirector) {
        return redirector.redirect(0x8.toShort()) as List<FontConfigDto>
    }

    return listOf(
        FontConfigDto(
            id = "system",
            fontName = "系统字体",
            fontPicDay = "https://assets.example/config_template/183/1717487982536/rc-upload-1717481321449-21.png",
            fontPicNight = "https://assets.example/config_template/183/1717488021081/rc-upload-1717481321449-22.png",
            needFixFont = false
        ),
        FontConfigDto(
            id = "qqnews_font_yasong",
            fontName = "方正雅宋",
            fontPicDay = "https://assets.example/config_template/183/1717488026078/rc-upload-1717481321449-24.png",
            fontPicNight = "https://assets.example/config_template/183/1717488030212/rc-upload-1717481321449-26.png",
            needFixFont = true
        ),
        FontConfigDto(
            id = "qqnews_font_sysong",
            fontName = "思源宋体",
            fontPicDay = "https://assets.example/config_template/183/1717488033857/rc-upload-1717481321449-28.png",
            fontPicNight = "https://assets.example/config_template/183/1717488037227/rc-upload-1717481321449-30.png",
            needFixFont = true
        )
    )
}

/**
 * Passes true as the default to the legacy switch lookup.
 */
fun isInternalFontPathEnabled(): Boolean {
    val redirector = PatchRedirectCenter.getRedirector(32524, 0x2.toShort())
    if (null != redirector) {
        return redirector.redirect(0x2.toShort()) as Boolean
    }

    return RDConfig.getLegacySwitch("enableInternalFontPath", true)
}

fun getFontPath(fontName: String?): String {
    val redirector = PatchRedirectCenter.getRedirector(32524, 0x1.toShort())
    if (null != redirector) {
        return redirector.redirect(0x1.toShort(), fontName) as String
    }

    // The hash is computed before the emptiness check, so md5OfString gets the name as passed,
    // null included. An empty name or an empty hash yields an empty path.
    val fontHash = StringUtil.md5OfString(fontName)
    if (TextUtils.isEmpty(fontName) || TextUtils.isEmpty(fontHash)) {
        return ""
    }

    // Both paths come from the same hash, so they differ only in their base directory.
    var fontPath = getExternalFontFilePath(fontHash)
    val internalFontPath = getInternalFontFilePath(fontHash)

    // With the switch off, the external path is returned without checking that it exists.
    if (!isInternalFontPathEnabled()) {
        return fontPath
    }

    // 目标文件不存在时先沿用已有文件，同时在后台补一份拷贝
    if (!File(fontPath).exists() && File(internalFontPath).exists()) {
        // This call gets the internal path now. Later calls return the external one once the
        // background copy has written it. If neither file exists, the external path is still
        // returned.
        copyFileIfMissing(internalFontPath, fontPath)
        fontPath = internalFontPath
    }
    return fontPath
}

fun getInternalFontFilePath(fontHash: String): String {
    val redirector = PatchRedirectCenter.getRedirector(32524, 0x3.toShort())
    if (null != redirector) {
        return redirector.redirect(0x3.toShort(), fontHash) as String
    }

    // The hash serves as both the folder name and the file name:
    // <internalDir>/font_cache/<hash>/<hash>.ttf. getExternalFontFilePath uses the same layout.
    return WuweiDirs.internalDir + "/font_cache/" + fontHash + "/" + fontHash + ".ttf"
}

fun getExternalFontFilePath(fontHash: String): String {
    val redirector = PatchRedirectCenter.getRedirector(32524, 0x4.toShort())
    if (null != redirector) {
        return redirector.redirect(0x4.toShort(), fontHash) as String
    }

    return WuweiDirs.externalDir + "/font_cache/" + fontHash + "/" + fontHash + ".ttf"
}

fun hasFontTag(view: TextView?): Boolean {
    val redirector = PatchRedirectCenter.getRedirector(32524, 0x9.toShort())
    if (null != redirector) {
        return redirector.redirect(0x9.toShort(), view) as Boolean
    }

    // A null view, a missing tag, or a tag that is not a Boolean gives false through the safe cast
    // and isTrue.
    return isTrue(view?.getTag(FontApiTextService.FONT_TAG_KEY) as? Boolean)
}

fun isGlobalFontEnabled(): Boolean {
    val redirector = PatchRedirectCenter.getRedirector(32524, 0x7.toShort())
    if (null != redirector) {
        return redirector.redirect(0x7.toShort()) as Boolean
    }

    // Passes true as the default. GlobalFontConfig.getGlobalFont checks this switch before reading
    // the stored font.
    return RDConfig.getSwitch("global_font_configs_switch", true)
}

fun isTrue(flag: Boolean?): Boolean {
    val redirector = PatchRedirectCenter.getRedirector(32524, 0xA.toShort())
    if (null != redirector) {
        return redirector.redirect(0xA.toShort(), flag) as Boolean
    }

    // A null flag counts as false.
    return null != flag && flag
}
