/*
 * A follow button for an item's guest card, wired to a GuestFocusController that handles clicks
 * and reporting. While attached to a window it listens to the shared focus cache. When the cache
 * reports a subscription item whose id matches the card's focus id, it replays the controller's
 * click action. setData must run before that sync can act, since it creates the card and the
 * controller.
 */
package com.tencent.news.subpage

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.focus.behavior.config.AltBehaviorConfigFour
import com.tencent.news.focus.view.GuestFocusBtn
import com.tencent.news.model.SubSimpleItem
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.topic.topic.controller.FocusReportHelper
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache
import com.tencent.news.ui.view.focus.GuestFocusController
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils

class RelateFocusBtn : GuestFocusBtn, MyFocusCache.SubSyncListener {

    var card: GuestInfo? = null

    var cpHandler: GuestFocusController? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun initView() {
        super.initView()
        // Removes the root padding set up by the base button.
        ViewUtils.setPadding(mRoot, 0)
    }

    override fun ignoreBgLayoutParams(): Boolean {
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        MyFocusCache.getInstance().addSubListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MyFocusCache.getInstance().removeSubListener(this)
    }

    /**
     * Count updates are ignored; only single-item sync is handled.
     */
    override fun syncSubCount(subscribeItemList: List<SubSimpleItem>?) {
    }

    /**
     * Before setData has created a controller, the safe call makes this a no-op.
     */
    override fun syncSubItem(item: SubSimpleItem) {
        if (StringUtil.isEqual(item.id, card?.userFocusId)) {
            cpHandler?.onActionClick()
        }
    }

    fun setData(item: Item?) {
        card = item?.getCard()
        if (card == null) {
            // No card means the button is hidden.
            ViewUtils.setViewVisible(this, false)
        } else {
            setFocusBtnConfigBehavior(AltBehaviorConfigFour())
            // The controller targets this view and gets its area, fallback item and report
            // properties before it becomes the click listener.
            cpHandler = GuestFocusController(context, card, this)
            cpHandler?.pageArea = "article"
            cpHandler?.setFallbackItem(item)
            cpHandler?.reportProperties = FocusReportHelper.buildReportProperties(item, "detail")
            this.setOnClickListener(cpHandler)
            ViewUtils.setViewVisible(this, true)
        }
    }
}
