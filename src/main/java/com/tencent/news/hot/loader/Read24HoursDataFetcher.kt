package com.tencent.news.hot.loader

import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.OnlyListDataFetcher

/**
 * 24小时热点页面的数据获取器，通过 [Read24HoursDataLoader] 加载列表数据
 */
class Read24HoursDataFetcher(model: IPageModel) :
    OnlyListDataFetcher(model, Read24HoursDataLoader::class.java) {
}
