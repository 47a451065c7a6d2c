/*
 * Registers list item type 632 through PicShowTypeFactory, so that type becomes a
 * LikeRadioListItem shown with layout newsLayoutN5 and bound by RadioNewsItemViewHolder.
 */
package com.tencent.news.likeradio

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes

@RegListItemRegister(priority = 4000)
class RadioNewsItemCreator : PicShowTypeFactory(
    632,
    NewsTabLayoutRes.newsLayoutN5,
    ::LikeRadioListItem,
    ::RadioNewsItemViewHolder,
    null
)
