/*
 * Inserts the H5 dialog web cell into a news list and runs the caller's runnable whenever the
 * shared dialog config is reassigned. The H5DialogEvent subscription starts at construction and
 * lasts until the fragment's DESTROY event or unRegister. filterItems builds the item from
 * H5DialogConfigHolder and places it at insertIndex unless an equal item is already in the list.
 */
package com.tencent.news.ui.newuser.h5dialog

import com.tencent.news.model.pojo.Item
import com.tencent.news.rx.RxBus
import com.tencent.news.usergrowth.api.GrowthItemFilter
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil
import com.trello.rxlifecycle.LifecycleProvider
import com.trello.rxlifecycle.android.FragmentEvent
import rx.Subscription

/**
 * 用来在列表中插入H5弹窗数据
 *
 */
class H5DialogInsertHelper(lifecycle: LifecycleProvider<FragmentEvent>, runnable: Runnable) : GrowthItemFilter {
    /**
     * Set in init; unRegister ends it before the DESTROY binding would.
     */
    private var subscription: Subscription

    override fun unRegister() {
        subscription.unsubscribe()
    }

    override fun filterItems(newsList: MutableList<out Item?>): Boolean {
        val newUserDialogItem = buildH5Item()
        // Returns true only when an item was inserted; with no url, or with the item already
        // listed, the list is left unchanged.
        return if (newUserDialogItem != null && !CollectionUtils.containsNonNull(newsList, newUserDialogItem)) {
            CollectionUtils.insertAt(newsList, newUserDialogItem, insertIndex, true)
            true
        } else {
            //本地已经插入了newUserDialogItem，不需要重复插入
            false
        }
    }

    /**
     * 生成web弹窗对应的item数据
     *
     * @return
     */
    fun buildH5Item(): Item? {
        val dialogProperties = H5DialogConfigHolder.dialogProperties
        return if (dialogProperties != null && !StringUtil.isEmpty(dialogProperties.url)) createH5CellItem(dialogProperties.url) else null
    }

    /**
     * 获取欢迎页，插入的位置
     *
     * @return
     */
    val insertIndex: Int
        get() {
            val dialogProperties = H5DialogConfigHolder.dialogProperties
            return if (dialogProperties != null) {
                // Clamps to at least 1, so a missing location or index, 0, or -3 all give 1, and 5
                // stays 5; -1 comes only with no config, when buildH5Item is already null.
                Math.max(1, dialogProperties.location?.index ?: 1)
            } else -1
        }

    /**
     * 数据变化监听
     *
     * @param lifecycle
     */
    init {
        subscription = RxBus.getDefault().toObservable(H5DialogEvent::class.java)
            .compose(lifecycle.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe { _: H5DialogEvent ->
                // 数据变化时执行回调
                runnable.run()
            }
    }
}
