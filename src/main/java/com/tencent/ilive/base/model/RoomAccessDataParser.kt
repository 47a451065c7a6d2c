package com.tencent.ilive.base.model

import com.tencent.ilive.base.http.JsonParser2

/**
 * 直播间功能开关推送(评论, 点赞, 分享, 字幕等是否关闭)的解析: 推送体的json即AccessInfo
 */
data class RoomAccessDataParser(private var model: AccessInfo? = null) : BaseParser() {

    override fun getData(): AccessInfo? {
        return model
    }

    override fun onParseModel(json: String) {
        model = JsonParser2.fromJson(json, AccessInfo::class.java)
    }
}
