package com.tencent.news.appwidget.hotspot.model

import com.tencent.news.model.pojo.Item

/**
 * The hot-spot list the widget shows, as the server sends it (read with Gson).
 */
class HotSpotNews {
    var newslist: List<Item> = emptyList()
}
