/*
 * Sends video play-time and progress updates to the on-screen list rows that show the playing
 * item. Both dispatch methods get the matching row handlers from eachHandler and call each handler
 * directly. They then pass the same update to any PlayProgressListener behaviors that handler
 * provides, through dispatchExtendProgress.
 */
package com.tencent.news.ui.listitem

import android.text.TextUtils
import androidx.core.view.children
import com.tencent.news.kkvideo.playlogic.PlayerHost
import com.tencent.news.list.framework.behavior.BehaviorProvider
import com.tencent.news.list.framework.behavior.forEachBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import com.tencent.news.ui.listitem.PlayProgressListener as IListVideoProgressHandler
import com.tencent.news.video.videoprogress.PlayProgressListener
import kotlin.jvm.JvmStatic

object ListItemVideoProgressHelper {

    @JvmStatic
    fun dispatchPlayTime(playTime: Long, item: Item?, playerHost: PlayerHost?) {
        // A null result makes the dispatch do nothing: either there is no item, or the host's list
        // is not a PullRefreshRecyclerView.
        val providers = eachHandler(item, playerHost) ?: return
        providers.forEach { holder ->
            holder.onPlayTime(playTime)
            dispatchExtendProgress(holder) {
                it.onPlayTime(playTime)
            }
        }
    }

    @JvmStatic
    fun dispatchProgress(position: Long, duration: Long, bufferPercent: Int, item: Item?, extra: Int, playerHost: PlayerHost?) {
        val providers = eachHandler(item, playerHost) ?: return
        providers.forEach { holder ->
            holder.onProgress(position, duration, bufferPercent)
            // The handler itself is updated first, then any behaviors it provides.
            dispatchExtendProgress(holder) {
                it.onProgress(position, duration, bufferPercent)
            }
        }
    }

    fun dispatchExtendProgress(obj: Any?, action: (PlayProgressListener) -> Unit) {
        // A handler that is not a BehaviorProvider has no extra listeners, so nothing more is
        // sent.
        if (obj !is BehaviorProvider) {
            return
        }
        forEachBehavior(obj, PlayProgressListener::class.java) {
            action(this)
        }
    }

    fun eachHandler(currentItem: Item?, playerHost: PlayerHost?): Sequence<IListVideoProgressHandler>? {
        if (currentItem == null) {
            return null
        }
        val listView = playerHost?.bindListView as? PullRefreshRecyclerView
                ?: return null
        // The sequence is lazy, so the children are scanned only when the caller iterates it.
        return listView.children.mapNotNull {
            val holder = listView.getChildViewHolder(it)
            // The handler may be the view holder itself, its item view, or the item view's tag.
            when {
                holder is IListVideoProgressHandler -> holder
                holder.itemView is IListVideoProgressHandler -> holder.itemView as IListVideoProgressHandler
                holder.itemView.tag is IListVideoProgressHandler -> holder.itemView.tag as IListVideoProgressHandler
                else -> null
            }
        }.filter {
            // Rows are matched by item id, and rows with no item are dropped. Several rows with
            // the same id all get the update.
            it.getItem() != null && TextUtils.equals(currentItem.id, ItemStaticMethod.safeGetId(it.getItem()))
        }
    }
}
