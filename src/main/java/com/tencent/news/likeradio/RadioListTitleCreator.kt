/*
 * Registers list item type 634 through PicShowTypeFactory, so that type becomes a
 * LikeRadioCompactItem shown with layout newsLayoutN12 and bound by RadioListTitleViewHolder.
 */
package com.tencent.news.likeradio

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes

@RegListItemRegister(priority = 4000)
class RadioListTitleCreator : PicShowTypeFactory(
    634,
    NewsTabLayoutRes.newsLayoutN12,
    ::LikeRadioCompactItem,
    ::RadioListTitleViewHolder,
    null
)
