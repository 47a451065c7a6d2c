package com.tencent.news.ui.listitem

/**
 * RxBus event: the subscription switch of the item whose id is label was turned on or off.
 */
class SubscribeSwitchEvent(private val label: String?, private val enabled: Boolean) {
    fun getLabel(): String? = label

    fun isEnabled(): Boolean = enabled
}
