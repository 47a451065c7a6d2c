/*
 * Maps channel types 400, 401 and 403 to a Read24HoursNewListFragment and returns null for any
 * other type, registered at priority 1400.
 */
package com.tencent.news.hot.page

import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.ListFragmentFactory
import com.tencent.news.list.framework.RegFragmentCreator

@RegFragmentCreator(priority = 1400)
class Read24HoursFragmentCreator : ListFragmentFactory {

    override fun create(channelType: Int): BaseListFragment? {
        // A new fragment is built on every matching call.
        return when (channelType) {
            400,
            401,
            403,
                -> Read24HoursNewListFragment()

            else -> null
        }
    }
}
