/*
 * Shows a tag recommendation inside a list cell using two sub views that take turns: one is
 * visible while the other waits hidden, ready for the next tag. Binding puts the cell's tag into
 * the visible sub view and hides the whole row when the cell has no tag. After a follow action,
 * refresh reads the next tag from the item logic, binds it to the hidden sub view and animates the
 * two sub views to swap places. The position from the last bind is reused for that refresh
 * binding.
 */
package com.tencent.news.biz.channel724.cell

import android.view.View
import android.view.ViewStub
import com.tencent.news.biz.channel724.view.Channel724Refreshable
import com.tencent.news.biz.channel724.view.Channel724TagSubItemView
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.ResourceIds

class Channel724TagRecommendItemViewHolder(view: View) : BaseNewsViewHolder<Channel724ItemCell>(view), Channel724Refreshable {

    /**
     * The tag string marks which sub view is on screen, and refresh checks it to pick the swap
     * direction.
     */
    private val subView: Channel724TagSubItemView by lazy {
        (itemView.findViewById<View>(Biz724IdRes.subItemView1) as Channel724TagSubItemView).also {
            it.tag = "view_1"
            it.setTagLoader(this)
        }
    }

    // The second sub view is inflated on demand and starts hidden, shifted down
    private val subView2: Channel724TagSubItemView by lazy {
        (itemView.findViewById<ViewStub>(Biz724IdRes.subItemViewStub).inflate()
            .findViewById<View>(Biz724IdRes.subItemView2) as Channel724TagSubItemView).also {
                it.tag = "view_2"
                it.setTagLoader(this)
                it.alpha = 0f
                it.translationY = getDimenFloat(ResourceIds.subItemOffsetY).toFloat()
            }
    }

    /**
     * Initialising this reads subView at once, so the first sub view exists from construction. The
     * stub for the second is only inflated the first time refresh swaps away from the first.
     */
    private var currentView = subView

    /**
     * Stays -1 until a bind finds a tag, so a refresh before that binds with -1.
     */
    private var position2 = -1

    override fun refresh() {
        val item = (itemLogic as? Channel724BaseCell)?.getItem()
        val tagItem = ItemClassifier.getTagInfo(item)
        log("当前位置[${position2}]关注之后，尝试获取一个未关注的tag-->${tagItem?.getTagName()}")
        if (tagItem != null) {
            (getCurrentData() as Channel724ItemCell).cellItem = item
            // Bind the new tag to the hidden sub view and swap the two with an animation
            if ("view_1" == currentView.tag) {
                // The new tag goes to the hidden view before it animates in, so the outgoing view
                // keeps its old content while it fades away.
                subView2.bindData(tagItem, position2)
                subView2.animationIn()
                subView.animationOut()
                currentView = subView2
            } else {
                subView.bindData(tagItem, position2)
                subView.animationIn()
                subView2.animationOut()
                currentView = subView
            }
        } else {
            (itemLogic as? Channel724BaseCell)?.bindCell(getCurrentData() as Channel724ItemCell)
        }
    }

    override fun onBindContent(data: ListItemHolder) {
        bindItem(data as Channel724ItemCell?)
    }

    private fun bindItem(cell: Channel724ItemCell?) {
        val item = cell?.cellItem
        val tagInfoItem = ItemClassifier.getTagInfo(item)
        // A row with no tag is hidden. Setting visibility only when it differs avoids redundant
        // updates on repeated binds.
        if (tagInfoItem == null) {
            itemView?.apply {
                if (this.visibility != View.GONE) {
                    this.visibility = View.GONE
                }
            }
            return
        } else {
            itemView?.apply {
                if (this.visibility != View.VISIBLE) {
                    this.visibility = View.VISIBLE
                }
            }
            position2 = cell!!.getPosition()
            // Only the sub view currently on screen is rebound, so after a swap the second sub
            // view stays in front across binds.
            currentView.bindData(tagInfoItem, position2)
            log("刷新模块内第${position2}个子item，当前展示的为${currentView.tag}，tag为${tagInfoItem.getTagName()}")
        }
    }
}
