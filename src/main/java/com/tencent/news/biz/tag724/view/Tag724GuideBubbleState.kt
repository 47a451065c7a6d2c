/*
 * Keeps an in-memory flag, readable through a property or a getter, for whether the 724 list guide
 * bubble has been shown. It also holds a shared frequency store, whose isExceeded check on a fixed
 * key is reported separately from that flag.
 */
package com.tencent.news.biz.tag724.view

import com.tencent.news.utils.sp.SpUtils

/*
 * 724列表引导气泡的显示状态
 */
private var guideBubbleShown = false
private val spStore: SpUtils.DeviceFrequency = SpUtils.DeviceFrequency(3)

val isGuideBubbleDisplayed: Boolean
    get() = guideBubbleShown

fun isGuideBubbleShown(): Boolean {
    return guideBubbleShown
}

fun setGuideBubbleShown(shown: Boolean) {
    guideBubbleShown = shown
}

fun getSpStore(): SpUtils.DeviceFrequency {
    return spStore
}

fun hasListGuideBubbleKey(): Boolean {
    return spStore.isExceeded("channel_724_list_guide_bubble_key")
}
