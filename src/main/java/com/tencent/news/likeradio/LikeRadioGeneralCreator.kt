/*
 * Registers list item type 628 through PicShowTypeFactory, so that type is built as a
 * LikeRadioCardItem, shown with layout newsLayoutN3 and bound by LikeRadioGeneralViewHolder.
 */
package com.tencent.news.likeradio

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes

@RegListItemRegister(priority = 4000)
class LikeRadioGeneralCreator : PicShowTypeFactory(
    628,
    NewsTabLayoutRes.newsLayoutN3,
    ::LikeRadioCardItem,
    { LikeRadioGeneralViewHolder(it) },
    null
)
