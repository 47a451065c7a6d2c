package com.tencent.news.likeradio

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes

/**
 * desc: 今日推荐
 */

@RegListItemRegister(priority = 4000)
class TodayRecommendCreator : PicShowTypeFactory(
    631,
    NewsTabLayoutRes.newsLayoutN9,
    { item -> LikeRadioGridItem(
        item = item
    ) },
    { TodayRecommendViewHolder(it) },
    null,
)
