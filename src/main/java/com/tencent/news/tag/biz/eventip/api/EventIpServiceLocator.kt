package com.tencent.news.tag.biz.eventip.api

import com.tencent.news.list.framework.logic.CanInterceptListener

/**
 * Finds the event IP page behind a cell: the page registers its provider as the list's item
 * logic, so a cell finds it in the logic it is given.
 */
object EventIpServiceLocator {
    @JvmStatic
    fun findProvider(itemLogic: CanInterceptListener?): EventIpPageProvider? {
        return itemLogic as? EventIpPageProvider
    }
}

fun CanInterceptListener?.findProvider(): EventIpPageProvider? = EventIpServiceLocator.findProvider(this)
