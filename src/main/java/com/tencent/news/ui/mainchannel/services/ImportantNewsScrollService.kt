/*
 * Records where the important-news selection came from, so that the scroll fix helper knows the
 * source while fixing item views in that list.
 */
package com.tencent.news.ui.mainchannel.services

import com.tencent.news.mainpage.tab.news.api.NewsSelectionCallback
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.ImportantNewsScrollFixItemsHelper

/**
 * 重点要闻列表界面滑动时修正子itemview的数据提供器
 * */
@Service
class ImportantNewsScrollService : NewsSelectionCallback {
    override fun onSelected(from: String?) {
        // A null source is recorded as "icon".
        ImportantNewsScrollFixItemsHelper.setSourceName(from ?: "icon")
    }
}
