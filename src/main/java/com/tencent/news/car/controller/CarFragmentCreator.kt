/*
 * Maps list item type codes to car page fragments for the list framework, which picks this factory
 * up through its RegFragmentCreator registration at priority 1799.
 */
package com.tencent.news.car.controller

import android.content.Intent

import com.tencent.news.car.page.CarLinearLayoutListFragment
import com.tencent.news.car.page.CarPickColumnFragment
import com.tencent.news.car.page.CarPostColumnFragment
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.ListFragmentFactory
import com.tencent.news.list.framework.RegFragmentCreator
import com.tencent.news.list.protocol.IChannelModel

@RegFragmentCreator(priority = 1799)
class CarFragmentCreator: ListFragmentFactory {
    override fun create(type: Int): BaseListFragment? {
        // Types 405 and 407 share one fragment class, and any unlisted type returns null.
        return when (type) {
            404 -> CarPostColumnFragment()
            405, 407 -> CarLinearLayoutListFragment()
            406 -> CarPickColumnFragment()
            else -> null
        }
    }

    /**
     * Every type gets the same cache limit of 3, including types this factory never creates.
     */
    override fun getMaxCacheCount(type: Int): Int {
        return 3
    }

    /**
     * These last overrides only delegate to the parent, so they keep its default behaviour.
     */
    override fun compatIntentData(intent: Intent, model: IChannelModel) {
        super.compatIntentData(intent, model)
    }

    override fun getDefaultItemType(model: IChannelModel?): Int {
        return super.getDefaultItemType(model)
    }

    override fun hookItemType(model: IChannelModel?): Int {
        return super.hookItemType(model)
    }
}
