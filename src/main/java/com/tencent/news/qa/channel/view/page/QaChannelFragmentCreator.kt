/*
 * Registers, at priority 1800, a creator that maps type 190 to a new QaChannelFragment, using the
 * companion's createFragment as the factory reference.
 */
package com.tencent.news.qa.channel.view.page

import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.FixedFragmentCreator
import com.tencent.news.list.framework.RegFragmentCreator

/**
 * 为类型 190 注册 QaChannelFragment 的创建器
 */
@RegFragmentCreator(priority = 1800)
class QaChannelFragmentCreator : FixedFragmentCreator(
    190,
    Companion::createFragment
) {
    companion object {
        @JvmStatic
        private fun createFragment(): BaseListFragment = QaChannelFragment()
    }
}
