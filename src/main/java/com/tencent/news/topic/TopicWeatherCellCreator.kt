package com.tencent.news.topic

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes

/**
 * Registers view type 722 with the N11 news layout for topic weather cells.
 */
@RegListItemRegister(priority = 4000)
internal class TopicWeatherCellCreator : PicShowTypeFactory(
    viewType = 722,
    layout = NewsTabLayoutRes.newsLayoutN11,
    cellAction = {TopicWeatherCell(it)},
    holderAction = {TopicWeatherHolder(it)}
)
