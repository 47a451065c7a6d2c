/*
 * Models a render outcome as either a success, carrying content, base URL, tag and font, or a
 * failure. Through isValid, callers treat blank content the same as a failure.
 */
package com.tencent.news.newsdetail.render

import com.tencent.news.qnrouter.service.Services
import com.tencent.news.font.api.FontService

sealed class RenderResult {

    /**
     * 是否有效渲染结果 - 判断内容是否有意义
     */
    fun isValid(): Boolean {
        // The when is exhaustive over the sealed subclasses, so adding a subclass requires a new
        // branch here.
        return when (this) {
            // 内容非空即有效
            is RenderSuccess -> content.isNotBlank()
            // 失败结果始终无效
            is RenderFailure -> false
        }
    }

    /**
     * 渲染成功结果
     * @param baseUrl 基础URL
     * @param content 渲染内容
     * @param fontFamily 渲染时使用的字体
     */
    class RenderSuccess(
        var baseUrl: String = "file:///android_asset/",
        var content: String,
        flag: Boolean = false,
        var tag: String,
        val viaHtml: Boolean,
        var fontFamily: String
    ) : RenderResult() {
        /** 判断 viaHtml 是否与指定值相同 */
        fun matchesFlag(flag: Boolean): Boolean {
            // This compares against viaHtml, not against the constructor's flag parameter.
            return this.viaHtml == flag
        }

        /** 判断指定 tag 是否匹配 */
        fun hasTag(tag: String): Boolean {
            return this.tag == tag
        }

        /** 设置标识，当前为空实现 */
        fun setFlag(newFlag: Boolean) {
        }

        fun isFontFamilyMatched(): Boolean {
            // When the font service is absent the current font counts as an empty string, so any
            // result with a non-empty fontFamily reports a mismatch.
            val currentFontFamily: String = Services.get(FontService::class.java)?.getCurrentFontPath() ?: ""
            return this.fontFamily == currentFontFamily
        }
    }

    class RenderFailure(code: RenderErrCode, msg: String) : RenderResult()
}
