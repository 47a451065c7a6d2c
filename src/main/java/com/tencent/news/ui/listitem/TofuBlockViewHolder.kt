/*
 * View holder for a "tofu block" card. It binds the header and the day/night background image, and
 * it styles, pads and reports each child row it hosts. The base class calls onBindHolderExtra for
 * every child. That method resolves the real row view, applies position-based padding, sets the
 * background, overrides the cell style and reports exposure. Padding is reversible because each
 * row's own padding is recorded in a weak map the first time it is seen. openItem routes a tap to
 * the tapped child's item and adds collection extras for video albums.
 */
package com.tencent.news.ui.listitem

import android.view.View
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.framework.list.view.NewsItemViewHolder2
import com.tencent.news.kkvideo.utils.CollectionRequestHelper
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.NewsModuleConfig
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.cell.BaseTofuBlockViewHolder
import com.tencent.news.ui.listitem.dataholder.NewsItemDataHolder
import com.tencent.news.ui.listitem.dataholder.createDefaultCellStyle
import com.tencent.news.ui.listitem.type.AbsListItemCell
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import java.util.WeakHashMap

class TofuBlockViewHolder(view: View) : BaseTofuBlockViewHolder<BigCardItemModel>(view) {
    /**
     * Resolved on first access. It stays null if the layout has no tofuBlockHeader view.
     */
    val headerView: TofuBlockHeaderView? by lazy {
        view.findViewById(com.tencent.news.res.R.id.tofuBlockHeader)
    }

    //设置需要特殊处理的各项数据
    override fun onBindHolderExtra(
        viewHolder: BaseViewHolder<*>,
        listItemHolder: ListItemHolder?,
        channel: String,
        position: Int
    ) {
        // NewsItemViewHolder2 时取 tag 中 cell 的视图
        val itemView = if (viewHolder is NewsItemViewHolder2) {
            // For this holder type the row content lives in a cell kept in the view tag. If the
            // tag is not an AbsListItemCell, the result is null: padding then gets null, and the
            // background falls back to the holder's own view.
            viewHolder.itemView?.let {
                it.tag as? AbsListItemCell
            }?.let {
                it.itemView
            }
        } else {
            viewHolder.itemView
        }
        // 判断是否需要Padding
        applyItemSpacing(itemView, position)

        (itemView ?: viewHolder.itemView).apply {
            if (NewsModuleConfig.getModuleBgImage(getItem()).isNullOrBlank()) {
                SkinHelper.setViewBackgroundRes(this, AttrRes2.attrGroup4Sub16)
            } else {
                SkinHelper.setViewBackgroundRes(this, AttrRes2.attrGroup4Sub16)
            }
        }

        // Only NewsItemDataHolder rows get the default cell style replaced, enabled only when this
        // block is a video album.
        listItemHolder?.let {
            if (it is NewsItemDataHolder) {
                it.cellStyle = createDefaultCellStyle().apply {
                    enabled = isVideoAlbum()
                }
            }
        }

        // 如果是 NewsListItem 就报曝光
        (listItemHolder as? NewsListItem)?.item?.let {
            ListExposureReporter().reportExposure(viewHolder.itemView, it)
        }
    }

    override fun openItem(viewHolder: BaseViewHolder<ListItemHolder>, position: Int) {
        // The route uses the tapped child's item, this block's dataKey and the position. The video
        // album extras are attached to the request before go() sends it.
        context.let { cx ->
            RouterFacade.requestForItemChannelType(
                cx,
                ((viewHolder.data2 as? NewsListItem))?.item,
                dataKey, position
            ).apply {
                if (isVideoAlbum()) {
                    CollectionRequestHelper.putCollectionRequestExtras(this, getTagInfo(), true)
                }
            }.go()
        }
    }

    override fun bindViews() {
        //设置背景图片
        currentData.let {
            var moduleBgImage = NewsModuleConfig.getModuleBgImage(it?.item)
            val night =
                NewsModuleConfig.getModuleBgImageNight(currentData?.item)
            // The background is hidden only when both the day and the night URLs are empty. If
            // either exists, the image view is shown and the loader gets both URLs with
            // attrGroup13 as the fallback resource.
            if (StringUtil.isEmpty(moduleBgImage) && StringUtil.isEmpty(night)) {
                SkinHelper.setImageViewRes(bgImg, AttrRes2.attrGroup13)
                if (bgImg?.visibility != View.GONE) {
                    bgImg?.visibility = View.GONE
                }
            } else {
                // Visibility is written only when it differs from the wanted value.
                if (bgImg?.visibility != View.VISIBLE) {
                    bgImg?.visibility = View.VISIBLE
                }
                SkinHelper.loadImageWithRes(
                    bgImg,
                    moduleBgImage,
                    night,
                    AttrRes2.attrGroup13,
                    false
                )
            }
        }
    }

    //绑定数据
    override fun bindData(data: BigCardItemModel?) {
        super.bindData(data)
        // This excludes only the card container itself from accessibility; its children still
        // report their own content.
        itemView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        headerView?.bindData(data?.item, dataKey)
    }

    // Each child view's own top and bottom padding, taken before any spacing is applied to it.
    private val originalPadding = WeakHashMap<View, IntArray>()

    fun applyItemSpacing(view: View?, position: Int) {
        // getOrPut stores padding only on first sight, before any spacing is applied. A row first
        // bound at position 3 with padding 0/0 gets D1/D12, and returns to 0/0 when later rebound
        // at position 0. Weak keys let recycled-away views drop their entries.
        val original = view?.let { originalPadding.getOrPut(it) { intArrayOf(it.paddingTop, it.paddingBottom) } }
        // Position 0 gets back the view's own padding; every later item gets D1 on top and D12 at
        // the bottom.
        if (position > 0) {
            ViewUtils.setPaddingTop(view, DimenUtils.getDimensionPixelSize(com.tencent.news.res.R.dimen.D1))
            ViewUtils.setPaddingBottom(view, DimenUtils.getDimensionPixelSize(com.tencent.news.res.R.dimen.D12))
        } else if (original != null) {
            ViewUtils.setPaddingTop(view, original[0])
            ViewUtils.setPaddingBottom(view, original[1])
        }
    }
}
