/*
 * Horizontal strip of module titles built from a ChannelInfo list, with an expand button and
 * shadow shown only when the strip is wider than the screen. The init block inflates the layout,
 * puts TagModuleTitleListAdapter in a horizontal LinearLayoutManager and registers a
 * ViewTreeDrawListener, so the width check runs once the recycler view has a measured width.
 * setData binds the channels: a title click scrolls the strip and forwards the index to the outer
 * list, together with a ListItemChangeCallback that redraws that title when the outer scroll ends.
 * scrollListByPosition is the reverse path, where the outer list moves the selection.
 */
package com.tencent.news.tag.controller

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.list.framework.logic.ScrollEndListener
import com.tencent.news.qnchannel.model.ChannelInfo
import com.tencent.news.qndetail.scroll.impl.ScrollPercentListener
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.submenu.TabRedDotRegistry
import com.tencent.news.tag.module.TagLayoutIds
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.ui.view.BaseHorizontalRecyclerView
import com.tencent.news.utils.SLog
import com.tencent.news.utils.ScreenSizeUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.TouchAreaUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class Tag724MultiTabCatalogueBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ScrollPercentListener {
    private lateinit var moduleTitleRecyclerView: BaseHorizontalRecyclerView
    internal lateinit var moduleTitleListAdapter: TagModuleTitleListAdapter
    private lateinit var layoutMgr: LinearLayoutManager
    /**
     * Latest fraction from onScrollPercentChange; 1.0 or more counts as collapsed.
     */
    private var collapsePercent = 0f

    private val expandBtn: View by lazy { findViewById(TagViewIds.expandBtn) }

    private val shadowImage: View by lazy { findViewById(ResIds.shadowImage) }

    init {
        inflateFromGroup(TagLayoutIds.catalogueBarLayout, this, true)
        moduleTitleRecyclerView = findViewById(ResIds.moduleTitleRecyclerView)
        moduleTitleListAdapter = TagModuleTitleListAdapter(context, TagLayoutIds.moduleTitleItemLayout).apply {
            setBindCallback { position, viewHolder ->
                setItemViewMargin(position, viewHolder)
            }
        }

        layoutMgr = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        moduleTitleRecyclerView.apply {
            layoutManager = layoutMgr
            adapter = moduleTitleListAdapter
            // The width check has to wait for the first layout, because the width is 0 before
            // measurement; the listener removes itself after one pass.
            viewTreeObserver.addOnPreDrawListener(ViewTreeDrawListener(this, this@Tag724MultiTabCatalogueBarView))
        }
    }

    /**
     * Screen width minus an offset dimension is the limit: with a 1080 px screen and a 40 px
     * offset the limit is 1040, so a 1100 px strip shows the button if the remote switch is on.
     * The false return is passed back from onPreDraw, which cancels that frame so the new
     * visibility gets drawn.
     */
    internal fun adjustExpandedView(): Boolean {
        // 如果View宽度超过屏幕可用宽度且开启了展开按钮功能, 则显示该按钮
        val screenWidth = ScreenSizeUtils.getScreenWidth(context) - DimenUtils.getDimenPixelSize(ResourceIds.catalogueBarWidthOffset)

        // 否则隐藏展开按钮
        if (moduleTitleRecyclerView.width > screenWidth && enableExpandView()) {
            updateChannelExpandView(true)
        } else {
            updateChannelExpandView(false)
        }

        return false
    }

    private fun enableExpandView(): Boolean {
        // Remote config switch, with true as the fallback value.
        return RDConfig.getBoolean(ENABLE_EXPAND_VIEW, true)
    }

    private fun executeExpandMoreAction(onExpandMore: ((Int) -> Unit)?) {
        // Passes the adapter's selected index to the caller's callback; nothing happens when the
        // callback is null.
        val selectedIndex = moduleTitleListAdapter.getSelectedPosition()
        onExpandMore?.invoke(selectedIndex)
    }

    companion object {
        private const val TAG = "Tag724MultiTabChannelBarView"
        private const val ENABLE_EXPAND_VIEW = "enable_expand_catalogue_bar_view"
    }

    private fun isCollapsed(): Boolean {
        return collapsePercent >= 1.0f
    }

    private fun setItemViewMargin(position: Int, holder: TagModuleTitleListAdapter.ViewHolder) {
        // Runs on every bind; position is not read, so every title gets the same left margin.
        val marginLeft = DimenUtils.getDimenPxInt(ResourceIds.itemMarginLeft)
        ViewUtils.setLeftMargin(holder.itemView, marginLeft)
    }

    private fun updateChannelExpandView(visible: Boolean) {
        // Button and shadow always share one visibility.
        ViewUtils.setVisibleOrGone(expandBtn, visible)
        ViewUtils.setVisibleOrGone(shadowImage, visible)
    }

    private fun updateExpandViewStatus(list: List<ChannelInfo>, onExpandMore: ((Int) -> Unit)?) {
        // Both the button and its shadow run the same expand action; list is not read here.
        expandBtn.setOnClickListener {
            executeExpandMoreAction(onExpandMore)
        }

        shadowImage.setOnClickListener {
            executeExpandMoreAction(onExpandMore)
        }

        // 扩大点击区域
        val touchArea = DimenUtils.getDimenPixelSize(ResourceIds.expandTouchAreaSize)
        // Only the button's tap area is enlarged, not the shadow's.
        TouchAreaUtils.expandTouchAreasUniform(touchArea, expandBtn)
    }

    override fun onScrollPercentChange(position: Int, collapsePercent: Float) {
        // Logs only when the 1.0 threshold is crossed, e.g. 0.8 to 1.0 or 1.0 to 0.6, not on every
        // change.
        val previousCollapsed = isCollapsed()
        this.collapsePercent = collapsePercent
        if (isCollapsed() != previousCollapsed) {
            SLog.i(TAG, "collapseScroll: $position ;; collapsePercent: $collapsePercent")
        }
    }

    fun scrollListByPosition(position: Int) {
        moduleTitleListAdapter.apply {
            val newPos = selectPosition(position)
            // When the result of selectPosition equals the requested index, nothing is redrawn or
            // scrolled; otherwise both rows are refreshed and the strip scrolls to the requested
            // title.
            if (newPos != position) {
                notifyItemChanged(position)
                notifyItemChanged(newPos)
                moduleTitleRecyclerView.scrollToPosition(position)
            }
        }
    }

    /**
     * @param scrollOuterListAction 外层内容列表联动回调，第二个参数在滚动结束时刷新对应标题
     */
    fun setData(
        list: List<ChannelInfo>,
        scrollOuterListAction: ((position: Int, listener: ScrollEndListener?) -> Boolean)? = null,
        onExpandMore: ((Int) -> Unit)? = null,
    ) {
        TabRedDotRegistry.refreshSkinAll()
        // Click handler: the strip scrolls first, then the outer list is asked to follow.
        moduleTitleListAdapter.setChannels(list, { clickPos: Int ->
            moduleTitleRecyclerView.scrollToPosition(clickPos)
            scrollOuterListAction?.invoke(clickPos, ListItemChangeCallback(this, clickPos))
        })
        updateExpandViewStatus(list, onExpandMore)
    }
}
