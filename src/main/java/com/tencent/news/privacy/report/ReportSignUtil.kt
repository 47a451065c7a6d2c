/*
 * Computes short signatures by MD5-hashing content and request time and keeping the first 16 hex
 * characters, half of the 32-character digest. signWithSalt puts a salt in front, by default from
 * PrivacyUploader.getSignSeed(); sign uses no salt. Content is trimmed before hashing, the request
 * time is not.
 */
package com.tencent.news.privacy.report

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.utils.algorithm.Md5Util

/*
 * 简易验签工具
 */

fun signWithSalt(
    content: String,
    requestTime: String,
    salt: String = PrivacyUploader.getSignSeed()
): String {
    // The default salt is evaluated again on each call that omits it, so a changed seed takes
    // effect at once.
    val patchRedirector = PatchRedirectCenter.getRedirector(11948, 2.toShort())
    if (patchRedirector != null) {
        return patchRedirector.redirect(2.toShort(), content, requestTime, salt) as String
    }
    val input: String = salt + content.trim() + requestTime
    val output = Md5Util.md5Hex(input)
    return output.substring(0, 16)
}

fun sign(content: String, requestTime: String): String {
    val patchRedirector = PatchRedirectCenter.getRedirector(11948, 1.toShort())
    if (patchRedirector != null) {
        return patchRedirector.redirect(1.toShort(), content, requestTime) as String
    }
    val input: String = content.trim() + requestTime
    val output = Md5Util.md5Hex(input)
    return output.substring(0, 16)
}
