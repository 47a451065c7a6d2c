/*
 * Shows a hot-trace block of one or two rows taken from a parent item's module list, and colours
 * the first row's title by read state. The constructor inflates the layout, keeps both row roots
 * and sets a default left width. setData stores the parent item, fills each row through
 * setDataForSingleView, shows or hides the second row, sets bottom padding and then picks the
 * title colour. onReceiveWriteBackEvent and refreshTitleColor share mParentItem, so a delayed
 * write-back only recolours while the same item is still bound.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline

import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.news.list.NewsListLayouts
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.shareprefrence.NewsReadStore
import com.tencent.news.skin.SkinHelper
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.dateformat.TimeFormatUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class HotTraceSectionView : FrameLayout {
    /**
     * Delegates to the defaulted constructor with null attributes and style 0.
     */
    constructor(context: Context) : this(context = context, attrs = null)

    /**
     * 热点追踪相关控件
     **/
    private lateinit var hotTraceFirstSection: View
    /**
     * Both row roots are looked up once in the constructor and reused on every bind, so they must
     * exist in the inflated layout.
     */
    private lateinit var hotTraceSecondSection: View

    /**
     * 左侧控件的宽度
     */
    private var mLeftPartWidth: Int = 0

    /**
     * The item from the latest setData call, or null before any bind; compared by id to event keys
     * and by identity inside the delayed task.
     */
    private var mParentItem: Item? = null

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Default guideline offset in pixels; setCirclePartWidth can replace it.
        mLeftPartWidth = DimenUtils.getDimensionPixel(ResourceIds.resId049)
        LayoutInflater.from(context).inflate(NewsListResourceIds.resId308, this, true)
        hotTraceFirstSection = findViewById(ListResourceIds.resId2131297888)
        hotTraceSecondSection = findViewById(ListResourceIds.resId2131298796)
    }

    /**
     * 收到当前条目的写回事件后，延迟标记为已读并刷新标题颜色
     */
    fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        // Null events and events whose code is not 1 are ignored.
        if (event == null || event.code != 1) return
        // Matches only when the bound item's id is non-empty and equals the event key.
        if (StringUtil.isEqualNonEmpty(ItemStaticMethod.safeGetId(mParentItem), event.getKey())) {
            // The read mark and colour change run 500 ms later on the dispatcher; the item bound
            // now is the one marked read, and the title is recoloured only if this view still
            // shows that item.
            val item = mParentItem
            TaskBridge.getDispatcher().postDelayed({
                NewsReadStore.markItemRead(item)
                if (mParentItem === item) refreshTitleColor()
            }, 500)
        }
    }

    /**
     * The new width reaches the guidelines only on the next setData, because setDataForSingleView
     * is the only place that applies it.
     */
    fun setCirclePartWidth(width: Int) {
        mLeftPartWidth = width
    }

    fun setData(parentItem: Item, isRead: Boolean) {
        mParentItem = parentItem
        parentItem?.addExtraShowType(131072)
        // A null list becomes empty, but subItems[0] is still read, so the parent must carry at
        // least one module item.
        val subItems = parentItem.moduleItemList ?: emptyList()
        SkinHelper.setViewBackgroundRes(this, ResIdsPrimary.resId2130903115)
        setDataForSingleView(subItems[0], hotTraceFirstSection, true)
        // With three items only the first two are shown; with one, the second row is gone and the
        // other bottom padding applies.
        if (subItems.size > 1) {
            setDataForSingleView(subItems[1], hotTraceSecondSection, false)
            ViewUtils.setVisibleOrGone(hotTraceSecondSection, true)
            ViewUtils.setPaddingBottom(this, DimenUtils.getDimensionPixel(ResourceIds.resId214))
        } else {
            ViewUtils.setVisibleOrGone(hotTraceSecondSection, false)
            ViewUtils.setPaddingBottom(this, DimenUtils.getDimensionPixel(ResourceIds.resId285))
        }
        // isRead true still checks NewsReadStore through refreshTitleColor, so the read colour
        // appears only if the store marks the item read.
        if (isRead) {
            refreshTitleColor()
        } else {
            setOriginTextColor()
        }
    }

    /**
     * Fills one row's time, title, icon, divider and guideline; the text and image views are
     * null-safe, but the guideline must exist.
     */
    private fun setDataForSingleView(data: Item, rootView: View, isFirst: Boolean) {
        val hotTraceTime = rootView.findViewById<TextView>(ListResourceIds.resId2131298799)
        val hotTraceTitle = rootView.findViewById<TextView>(ListResourceIds.resId2131298800)
        val hotTraceIcon = rootView.findViewById<AsyncImageView>(ListResourceIds.resId2131298790)
        val hotTraceDivider = rootView.findViewById<ImageView>(ListResourceIds.resId2131298791)
        val hotTraceGuideLine = rootView.findViewById<Guideline>(ListResourceIds.resId2131298588)
        hotTraceTime?.text = TimeFormatUtil.formatSearchTime(data.timestamp)
        // Line breaks are removed so a multi-line title shows as one run of text.
        hotTraceTitle?.text = data.title?.replace("\n", "")
        val iconUrl = data.hotEvent?.rec_icon
        val nightIconUrl = data.hotEvent?.rec_night_icon
        // The icon is shown only when both the day and the night URL are non-null and non-empty;
        // otherwise it is gone.
        if (iconUrl == null || iconUrl.isEmpty() || nightIconUrl == null || nightIconUrl.isEmpty()) {
            ViewUtils.setVisibleOrGone(hotTraceIcon, false)
        } else {
            SkinHelper.loadImageWithDefault(
                hotTraceIcon,
                iconUrl,
                nightIconUrl,
                0
            )
            ViewUtils.setVisibleOrGone(hotTraceIcon, true)
        }

        // The first and second rows get different divider backgrounds and sizes, chosen by
        // isFirst.
        SkinHelper.setViewBackgroundRes(
            hotTraceDivider,
            if (isFirst) NewsListLayouts.LAYOUT_60 else NewsListLayouts.LAYOUT_62
        )
        // 热点追踪分隔线
        ViewUtils.setWidthValue(
            hotTraceDivider,
            if (isFirst) PaddingDimens.getTopPadding() else PaddingDimens.getBottomPadding()
        )
        ViewUtils.setHeightValueLp(
            hotTraceDivider,
            if (isFirst) PaddingDimens.getTopPadding() else PaddingDimens.getBottomPadding()
        )
        // Aligns the row's content to mLeftPartWidth pixels from its start edge.
        hotTraceGuideLine.setGuidelineBegin(mLeftPartWidth)
    }

    /**
     * 设置默认的字体颜色
     */
    private fun setOriginTextColor() {
        // Only the first row's title is recoloured; the second row's title keeps whatever colour
        // its layout gives it.
        val title = hotTraceFirstSection.findViewById<TextView>(ListResourceIds.resId2131298800)
        SkinHelper.setTextColorRes(title, AttrRes2.attrGroup4Sub6)
        SkinHelper.setTextColorRes(title, AttrRes2.attrGroup4Sub6)
    }

    /**
     * 根据已读状态刷新标题颜色
     */
    private fun refreshTitleColor() {
        // Read state is checked for the parent item, not for either row's sub-item.
        if (NewsReadStore.isItemRead(mParentItem)) {
            val title = hotTraceFirstSection.findViewById<TextView>(ListResourceIds.resId2131298800)
            SkinHelper.setTextColorRes(title, AttrRes2.attrGroup4Sub9)
            SkinHelper.setTextColorRes(title, AttrRes2.attrGroup4Sub9)
        } else {
            setOriginTextColor()
        }
    }

    /**
     * Used when the view is inflated from XML; passes style 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
}
