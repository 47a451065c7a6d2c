/*
 * Renders one child row of a timeline list: setItemData fills a time-or-label column, the title
 * and the dashed connector lines. measureRealHeight measures the row at list width and caches the
 * bottom dash line's height on the bound Item. setBottomDashGap moves that line only once the
 * cached height exists, so a measure pass on a bound item must come before a rebind for the offset
 * to apply.
 */
package com.tencent.news.biz.tag724.cell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import com.tencent.news.biz_724.Biz724DimenRes
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.view.VerticalDashLineView
import com.tencent.news.ui.view.label.UpLabelView
import com.tencent.news.utils.dateformat.DateFormatManager
import com.tencent.news.utils.platform.ScreenUtils2
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils

@VisibleForTesting
class ChildItemView : FrameLayout {
    // #region DI view
    private val leftLabelText: TextView by lazy { findChildView(Biz724IdRes.left_label_text, this) }

    private val leftLabelIcon: UpLabelView by lazy { findChildView(Biz724IdRes.left_label_icon, this) }

    private val title: TextView by lazy { findChildView(ResIds.title, this) }

    private val titleBehavior by lazy { Tag724TextCell(context) }

    private val topDashGap: VerticalDashLineView by lazy { findChildView(Biz724IdRes.top_dash_gap, this) }

    private val dot by lazy { findChildView<View>(ResIds.dot, this) }

    private val bottomDashGap: VerticalDashLineView by lazy { findChildView(Biz724IdRes.bottom_dash_gap, this) }
    // #endregion

    private var item: Item? = null

    constructor(context: Context) : this(context, null)

    /**
     * Inflates the layout into this view, so the lazy child lookups above can only resolve after
     * construction.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateFromGroup(Cell724Ids.child_item_view, this, true)
    }

    fun doEnterAnim(animate: Boolean) {
        Tag724ThemeAnimator.highlightItem(leftLabelText, title, dot, topDashGap, bottomDashGap, animate)
    }

    /**
     * Width is exact: screen width minus the list's horizontal margin on both sides, and height
     * may grow up to the screen height. The result is stored on the bound item, so calling this
     * before any setItemData stores nothing.
     */
    fun measureRealHeight(): Int {
        measure(MeasureSpec.makeMeasureSpec(ScreenUtils2.getScreenWidth() - getDimenPixels(ResourceIds.list_horizontal_margin) * 2, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(ScreenUtils2.getScreenHeight(), MeasureSpec.AT_MOST)
        )
        item?.putExtraData("bottom_dash_gap_height", bottomDashGap.measuredHeight)
        return measuredHeight;
    }

    fun setItemData(item: Item?, channel: String?, index: Int, total: Int) {
        // A null item leaves the view showing whatever was bound before.
        item ?: return
        this.item = item

        setLeftLabel(item, channel)

        title.text = titleBehavior.buildTitle(channel, item)

        setDashGap(index, total)
    }

    private fun setLeftLabel(item: Item, channel: String?) {
        val labelName: String? = item.getUpLabelName(channel)
        // With no up-label, the column shows the item's timestamp, parsed from seconds to
        // milliseconds, and the icon is hidden. INVISIBLE rather than GONE keeps the hidden view's
        // layout space.
        if (labelName.isNullOrEmpty()) {
            if (leftLabelText?.visibility != VISIBLE) leftLabelText?.visibility = VISIBLE
            if (leftLabelIcon?.visibility != INVISIBLE) leftLabelIcon?.visibility = INVISIBLE
            leftLabelText.text = DateFormatManager.getInstance()
                .formatTag724TimeLine(StringUtil.parseSecondsToMillis(item.timestamp))
            return
        }

        if (leftLabelText?.visibility != INVISIBLE) leftLabelText?.visibility = INVISIBLE
        if (leftLabelIcon?.visibility != VISIBLE) leftLabelIcon?.visibility = VISIBLE
        leftLabelIcon.setData(item.getUpLabel(channel))
    }

    private fun setDashGap(index: Int, total: Int) {
        setTopDashGap(index)
        setBottomDashGap(index, total)
    }

    private fun setTopDashGap(index: Int) {
        // The first row has nothing above it, so its top connector is hidden.
        if (index == 0) {
            if (topDashGap?.visibility != INVISIBLE) topDashGap?.visibility = INVISIBLE
        } else {
            if (topDashGap?.visibility != VISIBLE) topDashGap?.visibility = VISIBLE
        }
    }

    private fun setBottomDashGap(index: Int, total: Int) {
        // 竟然高度还不够，异常情况，不处理
        val height = item?.getExtraData("bottom_dash_gap_height") as? Int ?: 0
        // This stays zero until measureRealHeight has cached a height for this item.
        if (height <= 0) return

        // The last two rows get a shorter margin. For example, with total 5, indices 3 and 4
        // qualify, and a cached height of 60 with the two offsets summing to 20 gives a top margin
        // of 40.
        val top: Int = if (index >= total - 2) {
            height - getDimenPixels(Biz724DimenRes.last_item_dash_gap_offset) - getDimenPixels(ResourceIds.dash_gap_end_offset)
        } else {
            height
        }
        ViewUtils.setTopMargin(bottomDashGap, top)
    }
}
