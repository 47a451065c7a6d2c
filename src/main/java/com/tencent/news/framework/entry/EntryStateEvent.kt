package com.tencent.news.framework.entry

/**
 * Tells subscribers on the RxBus that an entry was switched on or off.
 */
data class EntryStateEvent(val enabled: Boolean)
