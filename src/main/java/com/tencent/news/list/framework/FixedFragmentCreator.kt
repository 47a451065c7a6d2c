/*
 * Fragment factory matching one type: create runs the creator lambda only when type equals
 * priority, otherwise it returns null.
 */
package com.tencent.news.list.framework

/**
 *  普通基类的创建
 */
open class FixedFragmentCreator(
        @JvmField var priority: Int,
        @JvmField var creator: () -> BaseListFragment
) : ListFragmentFactory {
    override fun create(type: Int): BaseListFragment? {
        return if (priority == type) {
            creator()
        } else {
            null
        }
    }
}
