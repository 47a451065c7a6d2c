/*
 * Helpers shared by the channel bar code: an adapter that turns a ChannelBar into a ChannelBarHost
 * by forwarding each call to it, iteration over the visible view holders, channel key lookup,
 * refresh broadcasts and toasts. The refresh helpers build on forEachHolder, so they reach only
 * holders currently attached as RecyclerView children, not every adapter item.
 */
package com.tencent.news.channelbar

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.channelbar.itemview.ChannelBarBaseViewHolder
import com.tencent.news.utils.AppUtil

internal object ChannelBarUtil {

    @JvmStatic
    fun createHost(bar: ChannelBar): ChannelBarHost = object : ChannelBarHost {
        // Returns the first registered service that is an instance of clazz, or null; when several
        // match, the order of channelBarServiceList decides.
        override fun <T> getService(clazz: Class<T>) = bar.channelBarServiceList.firstNotNullOfOrNull {
            if (clazz.isInstance(it)) it as T else null
        }

        override fun updateIndicatorColor(ratio: Float) {
            bar.updateIndicatorColor(ratio)
        }

        override fun cloneDataList(): List<ChannelItem>? {
            return bar.cloneDataList()
        }

        override fun forceHideIndicator(hide: Boolean) {
            bar.forceHideIndicator(hide)
        }

        override fun getChannelBarConfig() = bar.channelBarConfig
    }

    @JvmStatic
    fun forEachHolder(view: RecyclerView?, p: (ChannelBarBaseViewHolder, Int) -> Unit) {
        view ?: return
        // Walks laid-out children, not adapter items, so a position comes from
        // getChildAdapterPosition and can be NO_POSITION (-1) for a child being removed.
        for (index in 0 until view.childCount) {
            val holder = view.getChildViewHolder(view.getChildAt(index)) as? ChannelBarBaseViewHolder
            if (holder != null) p(holder, view.getChildAdapterPosition(holder.itemView))
        }
    }

    @JvmStatic
    fun getChannelKeyOf(bar: ChannelBar?, i: Int) = getChannelKey(bar?.cloneDataList(), i)

    @JvmStatic
    fun getChannelKey(list: List<ChannelItem>?, i: Int) = list?.getOrNull(i)?.channelKey.orEmpty()

    @JvmStatic
    fun refreshList(view: RecyclerView?, type: ChannelBarRefreshType?) {
        forEachHolder(view) { holder, _ ->
            holder.onRefresh(type)
        }
    }

    @JvmStatic
    fun refreshListPageSelect(view: RecyclerView?, selectIndex: Int) {
        // Only the holder whose adapter position equals selectIndex gets PAGE_SELECT; every other
        // visible holder gets PAGE_UN_SELECT.
        forEachHolder(view) { holder, i ->
            holder.onRefresh(
                if (i == selectIndex) {
                    ChannelBarRefreshType.PAGE_SELECT
                } else {
                    ChannelBarRefreshType.PAGE_UN_SELECT
                }
            )
        }
    }

    @JvmStatic
    fun showToast(@StringRes resId: Int) {
        // Uses the application context, so the call needs no activity.
        Toast.makeText(AppUtil.getGlobalApplication(), resId, Toast.LENGTH_SHORT).show()
    }
}
