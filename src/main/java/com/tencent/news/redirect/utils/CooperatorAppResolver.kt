/*
 * Matches the current link against partner-app configs obtained through Services. A config is
 * considered only when ua, btn_key and btn_text are all set. The first config whose btn_key query
 * value equals its ua, ignoring case, wins. resolveTargetUa then returns that ua and copies the
 * link's back URL and button text into the caller's map.
 */
package com.tencent.news.redirect.utils

import android.net.Uri
import com.tencent.news.extension.isTrue
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.usergrowth.api.interfaces.CooperatorConfigProvider
import com.tencent.news.usergrowth.api.model.CooperatorAppConfigInfo

/**
 * 合作方来源 UA / 文案解析工具。
 * 支持从配置中匹配：
 * - 特定 key + value
 * - item 级别的 backUrl / btnText 映射
 */
object CooperatorAppResolver {

    /**
     * 根据当前 Uri 找到匹配的合作方应用配置。
     */
    fun findMatchingApp(uri: Uri?): CooperatorAppConfigInfo? {
        val provider = Services.get(CooperatorConfigProvider::class.java) ?: return null
        val cooperatorUas = provider.getCooperatorAppConfigs()
            ?.filter { app ->
                !app.ua.isNullOrEmpty() &&
                    !app.btn_key.isNullOrEmpty() &&
                    !app.btn_text.isNullOrEmpty()
            } ?: return null

        for (app in cooperatorUas) {
            val matched = uri?.getQueryParameter(app.btn_key)?.equals(app.ua, ignoreCase = true)
            if (matched.isTrue()) {
                return app
            }
        }
        return null
    }

    /**
     * 解析目标 UA，并把 item 级别的 backUrl/btnText 写入 extraMap。
     */
    fun resolveTargetUa(uri: Uri?, extraMap: HashMap<String, Any?>?): String? {
        val matched = findMatchingApp(uri) ?: return null

        val resolvedUa = matched.ua
        // A missing back URL is stored as an empty string. A missing button text instead falls
        // back to the config's own btn_text.
        val itemFinalBackUrl = uri?.getQueryParameter(
            matched.back_url_key ?: ""
        ) ?: ""
        val finalBtnText = uri?.getQueryParameter(
            matched.btn_text_key ?: ""
        ) ?: matched.btn_text

        // The matched ua is still returned when extraMap is null; in that case nothing is written.
        extraMap?.apply {
            put("backurl", itemFinalBackUrl)
            put("btnName", finalBtnText)
        }
        return resolvedUa
    }
}
