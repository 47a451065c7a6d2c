/*
 * Picks a cell type for each list position in the mixed landing list and attaches a behavior
 * provider to the holders it builds. The shouldUseVideoCell result decides whether createVideoItem
 * or createStreamItem builds a row. Both factories pass their holder through wrapWithBehavior,
 * except the first-position picShowType 4 cell. That wrapper looks at the next holder's item each
 * time the primary behavior is requested. Clicks go to the base adapter first, then to the detail
 * controller when it is the mixed-landing type.
 */
package com.tencent.news.kkvideo.detail.mixed

import android.content.Context
import android.view.View
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.framework.list.model.video.BaseVideoModel
import com.tencent.news.framework.list.model.video.VideoBehaviorProvider
import com.tencent.news.kkvideo.detail.KkDarkModeDetailParentView
import com.tencent.news.kkvideo.detail.adapter.DarkModeVideoAdapter
import com.tencent.news.kkvideo.detail.controller.BaseVideoDetailController
import com.tencent.news.kkvideo.detail.mixed.cell.MixedCellNewsItem
import com.tencent.news.kkvideo.videotab.RecommendCallback
import com.tencent.news.list.framework.GlobalDataHolderCreator
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.ListBehavior
import com.tencent.news.list.framework.behavior.DefaultListBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.tad.business.data.IStreamItem
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView

class MixedLandingAdapter(
    controller: BaseVideoDetailController?,
    context: Context?,
    recyclerView: PullRefreshRecyclerView?,
    callback: RecommendCallback?,
    parentView: KkDarkModeDetailParentView?
) : DarkModeVideoAdapter(
    controller, context, recyclerView, callback, parentView
) {


    /**
     * Only video-type items qualify: picShowType 48 at any index, and picShowType 4 only at index
     * 0. For example, a video item with 4 gives true at i = 0 and false at i = 1, while a
     * non-video item with 48 gives false.
     */
    override fun shouldUseVideoCell(item: Item, i: Int): Boolean {
        if (!ListItemUtils.isVideoTypeItem(item)) {
            return false
        }
        if (48 == item.picShowType) {
            return true
        }
        return i == 0 && 4 == item.picShowType
    }

    override fun createStreamItem(i: Int, item: IStreamItem?): ListItemHolder {
        // If no previous item comes back (null), the else branch builds the holder through
        // GlobalDataHolderCreator.
        val previous = getItemAt(i - 1)
        return wrapWithBehavior(
            if (previous != null && previous.picShowType == 48) {
                super.createStreamItem(i, item)
            } else {
                GlobalDataHolderCreator.create(item)
            }
        )
    }

    override fun createVideoItem(i: Int, item: Item?): ListItemHolder {
        // This cell is returned without wrapWithBehavior, so it gets no behavior provider.
        if (i == 0 && item != null && 4 == item.picShowType) {
            return MixedCellNewsItem(item)
        }
        return wrapWithBehavior(super.createVideoItem(i, item))
    }

    private fun wrapWithBehavior(holder: ListItemHolder): ListItemHolder {
        // The secondary behavior is read once, at wrap time. The provider below re-checks the next
        // item on every call, so the primary behavior follows later list changes.
        val behavior = holder.getSecondaryBehavior()
        (holder as? BaseVideoModel)?.setBehaviorProvider(object : VideoBehaviorProvider {
            override fun getPrimaryBehavior(): ListBehavior {
                // A next item that is not 48 and not an advert gets a fresh DefaultListBehavior;
                // otherwise the captured secondary behavior is used.
                return if (isNormalItem(holder)) DefaultListBehavior() else behavior
            }
        })
        return holder
    }

    /**
     * 关联条目存在，不是 48 类型，也不是广告
     */
    private fun isNormalItem(holder: ListItemHolder): Boolean {
        // With no next holder, or no item found for it, the holder counts as not normal.
        val item = NewsListItem.getItemOf(holder.holderFactory?.getNextItem(holder)) ?: return false
        return item.picShowType != 48 &&
            !item.isAdvert()
    }

    override fun onItemClick(view: View?, i: Int, item: Item?) {
        // The base click handling runs before the controller is told that the row at i changed.
        super.onItemClick(view, i, item)
        (detailController as? MixedLandingVideoDetailController)?.notifyItemChanged(i, item)
    }
}
