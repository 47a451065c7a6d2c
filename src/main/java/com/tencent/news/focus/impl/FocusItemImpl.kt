/*
 * Passes each changed item, possibly null, to MyFocusListUtils to attach local focus data.
 */
package com.tencent.news.focus.impl

import com.tencent.news.focus.api.FocusItemApi
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusListUtils

@Service
class FocusItemImpl : FocusItemApi {
    override fun onItemChanged(item: Item?) {
        MyFocusListUtils.attachLocalFocusData(item)
    }
}
