/*
 * Shows one tag as a RelativeLayout cell with its name, its icon and an add button. setData stores
 * the item and its list and module positions, hands the tag to a TagFocusController subclass, and
 * hides the cell when the item has no tag info. When the focus callback reports a subscription,
 * the cell passes the positions from the last setData call to the page's select service.
 * bindPageContext should come before setData; without it the channel is an empty string and the
 * subscription callback reaches no service.
 */
package com.tencent.news.biz.tagselect.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.biz.tagselect.page.Tag724SelectPage
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.biz_724.controller.toInterestMap
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.inflateView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.controller.TagFocusController
import com.tencent.news.utils.view.TouchAreaUtils

class Tag724SelectTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    private var title: TextView
    private var image: AsyncImageView
    private var addBtn: View
    private var tagFocusBehavior: TagFocusController
    private var pageContext: Tag724SelectPage.PageContext? = null
    private var item: Item? = null
    /**
     * Both stay -1 until setData runs; the focus callback reports whatever values are stored at
     * that time.
     */
    private var listPos = -1
    private var modulePos = -1

    init {
        inflateView(Cell724Ids.tagViewLayout, context, this, true)
        title = findViewById(Biz724IdRes.titleId)
        image = findViewById(ListResourceIds.image)
        addBtn = findViewById(Biz724IdRes.addBtnId)
        TouchAreaUtils.expandTouchAreaBy(addBtn, getDimenPixels(ResourceIds.touchExpandSize))
        tagFocusBehavior = SelectTagFocusBehavior(context, addBtn)
        // Only a true subscription state is forwarded; the callback ignores unsubscribes.
        tagFocusBehavior.setFocusCallback { isSubed ->
            if (isSubed) {
                pageContext?.serviceHub?.selectService?.onTopItemChanged(listPos, modulePos, item)
            }
        }
    }

    /**
     * Falls back to an empty string when there is no page context or no channel provider.
     */
    private fun getChannel(): String = pageContext?.channelProvider?.invoke() ?: ""

    fun bindPageContext(pageContext: Tag724SelectPage.PageContext) {
        this.pageContext = pageContext
    }

    fun setData(item: Item?, listPos: Int, modulePos: Int) {
        this.listPos = listPos
        this.modulePos = modulePos
        this.item = item
        // The focus controller is reset before the tag-info check, so even a hidden cell drops the
        // previous item's tag.
        tagFocusBehavior.setDataProvider(item?.getTagInfoItem())
        tagFocusBehavior.setFocusItem(item)
        tagFocusBehavior.channel = getChannel()
        if (item?.getTagInfoItem() == null) {
            // INVISIBLE, unlike GONE, keeps the cell's space in the layout.
            visibility = INVISIBLE
            return
        } else {
            visibility = VISIBLE
        }
        title.text = item?.getTagInfoItem()?.tagName
        image.setUrl(item?.getTagInfoItem()?.tag_icon_url, ImageType.SMALL_IMAGE, AttrRes2.imagePlaceholder)
        // The listener is replaced on every bind, and the channel is read again at click time.
        setOnClickListener {
            RouterFacade.requestForItemChannel(context, item, getChannel()).start()
        }
        addBtn.setOnClickListener(tagFocusBehavior)
        // An exposure report is sent on every bind of an item that has tag info.
        ListExposureReporter().reportExposure(this, item)
    }

    /**
     * The cast assumes dataProvider holds the TagInfoItem that setData supplied.
     */
    class SelectTagFocusBehavior(context: Context, view: View) : TagFocusController(context, null, view) {
        override fun getExtraReportParams(): Map<String, Any>? {
            return toInterestMap(dataProvider as TagInfoItem?)
        }
    }
}
