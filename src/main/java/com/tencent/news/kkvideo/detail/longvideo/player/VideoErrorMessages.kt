/*
 * Builds, at class load, a sparse table from numeric player error codes to message text, exposed
 * as a static field and through a getter. Each path asks the patch redirector first, so a
 * registered patch replaces either the table build or the returned value.
 */
@file:JvmName("VideoErrorMessages")

package com.tencent.news.kkvideo.detail.longvideo.player

import android.util.SparseArray
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

// Player error codes mapped to the message shown to the user.
// A registered hotfix patch, if any, takes over the initialisation and the getter.
@JvmField
val errorMessages: SparseArray<String>? = run {
    val iPatchRedirector = PatchRedirectCenter.getRedirector(16603, 2)
    if (iPatchRedirector != null) {
        iPatchRedirector.redirect(2)
        // When a patch handles initialisation the field stays null, so getErrorMessages can return
        // null even without a getter patch.
        null
    } else {
        // Every message is stored under two codes, a short one and a long one, so both find the
        // same text.
        val messages = SparseArray<String>()
        messages.put(94, "你的账号异常，请打开腾讯视频观看")
        messages.put(1300094, "你的账号异常，请打开腾讯视频观看")
        messages.put(97, "当前版本不支持，请升级到新版本")
        messages.put(1300097, "当前版本不支持，请升级到新版本")
        messages.put(80, "播放受限，请打开腾讯视频观看")
        messages.put(1300080, "播放受限，请打开腾讯视频观看")
        messages.put(83, "当前视频未付费，请重试")
        messages.put(1300083, "当前视频未付费，请重试")
        messages.put(91, "当前视频未付费，请重试")
        messages.put(1300091, "当前视频未付费，请重试")
        messages.put(100, "播放受限，请打开腾讯视频观看")
        messages.put(1300100, "播放受限，请打开腾讯视频观看")
        messages
    }
}

@Suppress("UNCHECKED_CAST")
fun getErrorMessages(): SparseArray<String>? {
    val iPatchRedirector = PatchRedirectCenter.getRedirector(16603, 1)
    return if (iPatchRedirector != null) iPatchRedirector.redirect(
        1
    ) as SparseArray<String>? else errorMessages
}
