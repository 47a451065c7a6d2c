/*
 * Opens a WeChat mini program page. It logs the call, stops with a toast when WeChat is missing,
 * then strips the inner scheme prefix from path and passes name and page in a JSON object to the
 * openMiniProgram ability.
 */
package com.tencent.news.chat

import com.tencent.news.basic.ability.api.AbilityProvider
import com.tencent.news.log.LogFacade
import com.tencent.news.oauth.wxapi.WxApiHolder
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.tip.ToastHelper2
import org.json.JSONObject

/**
 * 通过微信小程序打开path去掉内部scheme前缀后的页面
 */
fun toMiniProgram(path: String) {
    LogFacade.warnMessage("ChatHelper", "toMiniProgram(${path})")

    if (!WxApiHolder.isWxInstalled()) {
        ToastHelper2.getInstance().showIfEnabled("您未安装微信，请下载安装最新版本微信")
        return
    }
    val jsonObject = JSONObject()
    val name = "YOUR_MINI_PROGRAM_ID"
    // A path without this prefix is passed through unchanged.
    val page = path.removePrefix("qqnews_inner_news_miniapp://")
    jsonObject.put("name", name)
    jsonObject.put("path", page)
    // If no AbilityProvider is registered or getAbility returns null, the ?. chain ends the call
    // and nothing opens.
    Services.get(AbilityProvider::class.java)?.getAbility("openMiniProgram")
        ?.handle(jsonObject, {

        }, null)
}
