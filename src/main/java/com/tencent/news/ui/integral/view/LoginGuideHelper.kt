/*
 * These functions turn a login-guide JSON response into a Bundle whose keys
 * UserLoginTipView.setData later reads back as intent extras. Two remote config lists decide, by
 * substring match against a source string, whether binding QQ or WeChat is skipped or preceded by
 * a logout.
 */
package com.tencent.news.ui.integral.view

import android.os.Bundle
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.text.StringUtil
import org.json.JSONObject

/**
 * Remote config key whose value is a comma-separated list of source fragments.
 */
private const val REMOTE_IGNORE_BIND_QQ_WX = "remote_ignore_bind_qq_wx"

private const val REMOTE_LOGOUT_BEFORE_BIND_QQ_WX = "remote_logout_before_bind_qq_wx"

/**
 * Returns true when a non-null from contains any comma-separated entry of the remote list. For
 * example, with the list "push,share", the value "share_page" gives true and "home" gives false.
 * An empty config or a null from gives false. A trailing comma yields an empty entry, which every
 * non-null from contains.
 */
fun isIgnoredBindQqWx(from: String?): Boolean {
    val relateReport = RemoteValueConfig.getRemoteString(REMOTE_IGNORE_BIND_QQ_WX, "")
    if (!StringUtil.isEmpty(relateReport)) {
        val types = relateReport.split(",")
        if (types.isNotEmpty()) {
            for (type in types) {
                if (from != null && from.contains(type)) {
                    return true
                }
            }
        }
    }
    return false
}

/**
 * Same substring rule as isIgnoredBindQqWx, but it reads the list stored under the
 * logout-before-bind key.
 */
fun isLogoutBeforeBindQqWx(from: String?): Boolean {
    val relateReport = RemoteValueConfig.getRemoteString(REMOTE_LOGOUT_BEFORE_BIND_QQ_WX, "")
    if (!StringUtil.isEmpty(relateReport)) {
        val types = relateReport.split(",")
        if (types.isNotEmpty()) {
            for (type in types) {
                if (from != null && from.contains(type)) {
                    return true
                }
            }
        }
    }
    return false
}

/**
 * A null response yields an empty Bundle rather than null, so readers fall back to their defaults.
 */
fun buildLoginGuideBundle(response: JSONObject?): Bundle? {
    if (response == null) {
        return Bundle()
    }
    val headerInfo = response.optJSONObject("headerInfo")

    // optString returns an empty string for a missing "from", so the check receives a non-null
    // value.
    val ignoredBindQqWx = isIgnoredBindQqWx(response.optString("from"))

    // The title under headerInfo is offered first, and the top-level guideWord comes second. When
    // headerInfo is absent, the first candidate is null.
    val loginGuideWord = StringUtil.firstNotEmpty(
        headerInfo?.optString("title"),
        response.optString("guideWord", "")
    )

    return Bundle().apply {
        putString("login_guide_lottie", headerInfo?.optString("iconUrl"))
        putString("login_guide_desc", headerInfo?.optString("desc"))
        putString("login_guide_bg", headerInfo?.optString("headerBg"))
        putString("login_guide_word", loginGuideWord)
        putBoolean("login_ignore_bind_qq_wx", ignoredBindQqWx)
        // If a key is missing, the defaults apply: false for forceQrLogin, an empty string for
        // loginLastId and 0 for shouldIgnoreLatestLogin.
        putBoolean("forceQrLogin", response.optBoolean("forceQrLogin", false))
        putString("loginLastId", response.optString("loginLastId", ""))
        putInt("shouldIgnoreLatestLogin", response.optInt("shouldIgnoreLatestLogin", 0))
    }
}
