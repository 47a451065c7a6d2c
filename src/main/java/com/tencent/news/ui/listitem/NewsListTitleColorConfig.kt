/*
 * A remote config whose rows map an article id to day and night title colors. The annotations set
 * its key, turn on batch loading and save it at init stage.
 */
package com.tencent.news.ui.listitem

import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

@SaveConfig(initStage = true)
@WuWeiKey(value = "wuwei_ww_news_list_title_color", batchLoad = true)
class NewsListTitleColorConfig : BaseWuWeiConfig<NewsListTitleColorConfig.Data>() {
    class Data(
        val article_id: String?,
        val day_color: String?,
        val night_color: String?
    ) : BaseWuWeiConfig.WuWeiConfigRow()
}
