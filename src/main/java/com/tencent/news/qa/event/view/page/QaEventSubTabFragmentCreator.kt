/*
 * Registers a fragment factory at priority 1800 that builds a QaEventSubTabFragment for item type
 * 194 and returns null for any other type.
 */
package com.tencent.news.qa.event.view.page

import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.ListFragmentFactory
import com.tencent.news.list.framework.RegFragmentCreator

@RegFragmentCreator(priority = 1800)
class QaEventSubTabFragmentCreator : ListFragmentFactory {
    override fun create(itemType: Int): BaseListFragment? {
        return if (itemType == 194) QaEventSubTabFragment() else null
    }
}
