/*
 * Turns list data into a ListItemHolder. Preloadable data caches the holder found via
 * ListProviderHelper, so later calls reuse it, while other data is looked up each time. With no
 * provider, a new EmptyDataHolder with low-priority behaviors is returned and not cached.
 */
package com.tencent.news.list.framework

import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.IDataHolderPreload
import com.tencent.news.model.pojo.debugDataHolderPreload
import com.tencent.news.model.pojo.debugDataHolderPreloadError
import com.tencent.news.utils.AppUtil

object GlobalDataHolderCreator {
    class EmptyDataHolder : ListItemHolder() {
        init {
            setBehavior(LowPriorityBehavior())
            setSecondaryBehavior(LowPriorityBehavior())
        }

        override fun getViewType(): Int = ListViewIds.EMPTY_VIEW_TYPE
    }

    @JvmStatic
    fun create(data: Any?): ListItemHolder {
        if (data !is IDataHolderPreload) {
            return ListProviderHelper.findProviderFor(data) ?: EmptyDataHolder()
        }
        // The per-item lock stops two threads from both missing the cache and storing different
        // holders.
        synchronized(data.dataHolderLock) {
            val holder = data.preloadDataHolder
            if (holder is ListItemHolder) {
                debugDataHolderPreload {
                    "【DataHolder】命中缓存：$holder"
                }
                return holder
            }
            val provider = ListProviderHelper.findProviderFor(data)

            // Reaching here on the main thread means preloading missed, which is logged as a debug
            // error.
            if (AppUtil.isMainThread()) {
                debugDataHolderPreloadError {
                    "【DataHolder】预创建失败：$provider"
                }
            }

            return if (provider != null) {
                data.preloadDataHolder = provider
                provider
            } else {
                EmptyDataHolder()
            }
        }
    }
}
