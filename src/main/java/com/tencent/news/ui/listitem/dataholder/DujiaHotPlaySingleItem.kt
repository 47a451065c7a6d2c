/*
 * Renders one entry of a hot play row, with an image area and corner labels on top and a title
 * block below, and opens the entry's channel page when tapped. setItem stores the item and channel
 * that the click listener reads later, so a tap before any non-null setItem passes nulls to the
 * router.
 */
package com.tencent.news.ui.listitem.dataholder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.tencent.news.extension.inflateView
import com.tencent.news.framework.list.cell.DoubleRowSmallTopView
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.qnrouter.RouterFacade

class DujiaHotPlaySingleItem : RelativeLayout {

    private lateinit var topView: DoubleRowSmallTopView
    private lateinit var bottomView: Channel1068ModelSubViewTitle
    private var item: Item? = null
    private var channel: String? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        inflateView(NewsListResourceIds.layoutDujiaHotPlaySingleItem, context, this, true)
        topView = findViewById(ListResourceIds.idTopView)
        bottomView = findViewById(ListResourceIds.idBottomView)
        topView.appImageUIConfig(createDefaultCellLayout())
        // The listener reads the item and channel fields at click time, so it always uses whatever
        // setItem stored last.
        setOnClickListener {
            RouterFacade.requestForItemChannel(context, item, channel).navigate()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null, 0)

    fun setItem(item: Item?, channel: String?) {
        // INVISIBLE keeps the slot's space so the row layout does not shift; the previously stored
        // item and channel are left unchanged.
        if (item == null) {
            // 用visibility是为了保持占位
            visibility = View.INVISIBLE
            return
        }
        visibility = View.VISIBLE
        this.item = item
        this.channel = channel
        topView.setImage(item, channel)
        topView.setLeftTopLabel(item, channel)
        topView.setRightBottomLabel(item)
        bottomView.setTitleAndSubTitle(item)
    }
}
