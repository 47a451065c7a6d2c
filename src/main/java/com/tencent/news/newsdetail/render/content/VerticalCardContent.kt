/*
 * Turns a vertical-card node's marker JSON into render attributes. It accepts only VerticalCardDto
 * data and picks an icon style and a text-scaled icon size from showType. AI cards are hidden when
 * the AI card switch or the detail's ai_switch is off. The result is the same marker object it
 * changes, or null when nothing should render.
 */
package com.tencent.news.newsdetail.render.content

import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.model.pojo.VerticalCardDto
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.UrlUtils
import org.json.JSONObject

/**
 *  竖屏长视频、AI icon
 */
class VerticalCardContent(item: Item, detail: SimpleNewsDetail, renderHost: DetailRenderHost) :
    BaseContentSubNodeRender(item, detail, renderHost) {

    override val typeName: String get() {
        return "VERTICAL_CARD"
    }

    override fun transform(type: String, marker: Any?, raw: Any?): Any? {
        if (raw !is VerticalCardDto) return null

        val json = marker as? JSONObject

        //过滤隐私协议
        if (Services.get(PrivacyService::class.java)?.isAgreed(AppUtil.getGlobalApplication()).isTrue()) {
            // When the privacy service reports agreement, the node yields no JSON at all.
            return null
        }

        // An AI card is recognised by showType "6" or by an act=ai_chat query in detailUrl, where
        // a missing param compares as empty. Before null is returned, display_mode none is written
        // onto the marker itself.
        if (json != null && (((raw.showType == "6") || ((UrlUtils.getQueryParam(raw.detailUrl,"act") ?: "") == "ai_chat")) && (!isAiVerticalCardEnabled() || !detail.ai_switch ))) {
            json.put("display_mode", "none")
            return null
        }
        // A marker that is not a JSONObject gives null. Otherwise the marker gets the type as
        // dynamicMarker and is returned.
        return json?.apply {
            json.put("dynamicMarker",type)
            when (raw.showType) {
                "1" -> json.apply {
                    put("vertical_card_style", "vertical_card_long_video_icon")
                    // Icon size follows the reader's text scale: for example, scale 1.25 gives 20
                    // x 22.5.
                    put("icon_width", 16 * TextSizeHelper.getCurrentTextScale())
                    put("icon_height", 18 * TextSizeHelper.getCurrentTextScale())
                    put("display_mode", "inline-block")
                }
                "6" -> json.apply {
                    put("vertical_card_style", "vertical_card_ai_icon")
                    put("icon_width", 16 * TextSizeHelper.getCurrentTextScale())
                    put("icon_height", 18 * TextSizeHelper.getCurrentTextScale())
                    put("display_mode", "inline-block")
                }
                else -> json.put("display_mode", "none")
            }
        }
    }
}
