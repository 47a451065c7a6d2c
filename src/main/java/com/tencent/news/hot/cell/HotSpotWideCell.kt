/*
 * Horizontal pager of hot-spot items whose page views are chosen per item by template id. The
 * adapter maps each item's hotSpotTemplate.templateId to one of five slide-wide view types, or the
 * default slide type, and createItemViewHolder maps that view type back to the matching view
 * class. Video playback is turned off for the pager and for every item.
 */
package com.tencent.news.hot.cell

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.CommonDimens
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.model.pojo.Item
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.listitem.common.SlideBigImageUtil
import com.tencent.news.ui.listitem.common.SlideBigImageViewBase
import com.tencent.news.ui.listitem.type.HotSpotModuleViewHolder
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.widget.nb.adapter.ItemListAdapter

class HotSpotWideCell(context: Context?) : HotSpotModuleViewHolder(context) {
    /**
     * Page width is the smaller screen dimension less the gap and a configured offset; for
     * example, 1080 - 24 - 60 gives 996.
     */
    override fun getPagerWidth() = ScreenUtils.getMinDisplaySize(context) - gapWidth - DimenUtils.getDimenFloat(ResourceIds.pagerWidthOffset).toInt()

    override fun getItemSpacing() = HotLayoutIds.hotSpotWide

    override fun createAdapter() = HotSpotWideAdapter(context)

    /**
     * End padding is what is left of the smaller screen dimension after one page, one gap and the
     * start margin; for example, 1080 - (996 + 24 + 36) = 24.
     */
    override fun getPagerEndPadding() = ScreenUtils.getMinDisplaySize(context) - (pagerWidth + gapWidth + DimenUtils.getDimensionPixel(CommonDimens.listItemPagerStartMargin))

    override fun canPlayVideo() = false

    override fun canPlayVideo2(item: Item?) = false

    class HotSpotWideAdapter(context: Context) : ItemListAdapter(context, false) {
        override fun getTrueItemViewType(index: Int): Int {
            // Template ids 1 to 5 pick their own layouts; any other id falls back to the default
            // slide view type.
            return when (getTemplateType(getItemData(index))) {
                1 -> HotLayoutIds.slideWideTemplate1
                2 -> HotLayoutIds.slideWideTemplate2
                3 -> HotLayoutIds.slideWideTemplate3
                4 -> HotLayoutIds.slideWideTemplate4
                5 -> HotLayoutIds.slideWideTemplate5
                else -> SlideBigImageUtil.getSlideDefaultValue()
            }
        }

        override fun onCreateMyViewHolder(parent: ViewGroup, viewType: Int) = createItemViewHolder(parent, viewType)

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            // Each branch must stay paired with a view type returned by getTrueItemViewType, or
            // that template renders with the default view.
            val view: SlideBigImageViewBase = when {
                viewType === HotLayoutIds.slideWideTemplate1 -> SlideWideImageViewTemplate1(mContext)
                viewType === HotLayoutIds.slideWideTemplate2 -> SlideWideImageViewTemplate2(mContext)
                viewType === HotLayoutIds.slideWideTemplate3 -> SlideWideImageViewTemplate3(mContext)
                viewType === HotLayoutIds.slideWideTemplate4 -> SlideWideImageViewTemplate4(mContext)
                viewType === HotLayoutIds.slideWideTemplate5 -> SlideWideImageViewTemplate5(mContext)
                else -> SlideBigImageUtil.createSlideBigImageView(mContext)
            }
            return ItemViewHolder(view, smallestScreenWidth)
        }

        override fun getAutoExposureBehavior() = ListExposureReporter(true, true, 0.8)

        fun getTemplateType(item: Item?) = item?.hotSpotTemplate?.templateId.toIntOrZero()
    }
}
