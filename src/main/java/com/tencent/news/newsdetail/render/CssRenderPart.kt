/*
 * Builds the CSS part's JSON payload for the detail page. It picks a base stylesheet by the
 * detail's render mode. When the font service reports fonts as enabled, it also adds link markup
 * that preloads a font and loads a stylesheet named by the current font path. Item, detail and
 * host come from NewsDetailRenderBase.
 */
package com.tencent.news.newsdetail.render

import com.tencent.news.extension.isTrue
import com.tencent.news.font.api.FontService
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.webview.webviewclient.NewsWebViewConstant
import org.json.JSONException
import org.json.JSONObject

class CssRenderPart(
    item: Item,
    detail: SimpleNewsDetail,
    host: DetailRenderHost,
) : NewsDetailRenderBase(item, detail, host) {

    override val typeName: String
        get() {
            return "CSS"
        }

    @Throws(JSONException::class)
    override fun getData(): JSONObject {
        // The new render mode gets the reset stylesheet; every other detail gets the standard news
        // stylesheet.
        val css = if (detail.isNewRenderMode()) {
            NewsWebViewConstant.WX_RESET_CSS
        } else {
            NewsWebViewConstant.NEWS_CSS
        }
        val fontPath = Services.get(FontService::class.java)?.getCurrentFontPath()

        // This markup is always built, but it is attached only under the font-enabled check below.
        val fontCss = """
            <link 
            href="${NewsWebViewConstant.FONT_CSS}${NewsWebViewConstant.FONT_FLAG}" 
            type="font/ttf" 
            as="font" 
            rel="preload" 
            crossorigin="anonymous">
            <link 
            id="news_css_font_link" 
            href="${NewsWebViewConstant.FONT_CSS}${fontPath}" 
            type="text/css" 
            rel="stylesheet">
        """.trimIndent()
        return JSONObject().apply {
            if (Services.get(FontService::class.java)?.isFontEnabled().isTrue()) {
                // The "extraCssCustom" key is present only when fonts are enabled, while
                // "extraCss" is always set.
                put("extraCssCustom", fontCss)
            }
            put("extraCss", css)
        }
    }
}
