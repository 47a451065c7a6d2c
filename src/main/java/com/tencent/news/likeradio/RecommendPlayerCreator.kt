/*
 * Registers list type 633 with priority 4000, pairing the recommend_player_item layout with
 * LikeRadioBannerItem data and RecommendPlayerViewHolder views.
 */
package com.tencent.news.likeradio

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes

@RegListItemRegister(priority = 4000)
class RecommendPlayerCreator : PicShowTypeFactory(633, NewsTabLayoutRes.recommend_player_item, {
    LikeRadioBannerItem(it)
}, { RecommendPlayerViewHolder(it) }, null)
