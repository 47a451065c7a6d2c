/*
 * A panel that lays guest entries out in two horizontal rows sized to the screen width and moves
 * through the list in batches when the switch button is clicked. setData stores the list, resets
 * the batch position when the Item changes, shows the switch button only when the list fills more
 * than two rows, and sets up exposure reporting. switchContent renders both rows with one shared
 * list, so the second row skips guests already shown in the first. renderRow advances the shared
 * pointer and wraps to the start of the list. A configuration change resets the pointer and
 * renders again, because the number of cells per row depends on screen width.
 */
package com.tencent.news.focus.topcplist

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.data.hasPageSkinRes
import com.tencent.news.extension.getDimenInt
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.resetTextStyle
import com.tencent.news.focus.FocusLayoutIds
import com.tencent.news.focus.FocusViewIds
import com.tencent.news.iconfont.model.IconFontManager
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.setBackgroundRes
import com.tencent.news.skin.page.applyTitleSkin
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.other.AccessibilityFocusUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.windowsize.WindowSizeUtils

class TopCpListPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Lazy lookups run only on first use, which is after init has inflated the layout into this
     * view.
     */
    private val title: TextView by lazy { findViewById(FocusViewIds.topCpListTitle) }
    private val switchButton: IconFontView by lazy { findViewById(FocusViewIds.topCpListSwitchButton) }
    private val firstRowContainer: LinearLayout by lazy { findViewById(FocusViewIds.topCpListFirstRow) }
    private val secondRowContainer: LinearLayout by lazy { findViewById(FocusViewIds.topCpListSecondRow) }
    private val itemWidth: Int by lazy {
        getDimenInt(ResourceIds.topCpItemWidth)
    }
    private val dimen15: Int by lazy {
        getDimenPixels(ResourceIds.topCpEdgeMargin)
    }

    // 内容列表
    private var data = listOf<GuestInfo>()

    // 当前排序的索引
    private var pointer = 0

    // 是否已初始化
    private var hasInit = false
    /**
     * Used for the skin-dependent spacing checks and passed to each cell; a different Item
     * restarts the batching in setData.
     */
    private var item: Item? = null
    private var channelId: String? = null

    /**
     * When the Item has page skin resources, two gap widths of width are reserved in addition to
     * the edge margins.
     */
    private fun getExtraMargin() = if (item.hasPageSkinRes()) 2 * getDimenPixels(ResourceIds.topCpGap) else 0

    private fun getMinGap(): Int {
        return getDimenInt(if (item.hasPageSkinRes()) ResourceIds.topCpSkinGap else ResourceIds.topCpGap)
    }

    private fun getItemCountPerRow(): Int {
        // One extra gap is added to the width because n cells need only n-1 gaps: with a screen of
        // 1080, edge 45, no extra margin, gap 30 and item 180, (1080-90+30)/210 gives 4 cells.
        return (WindowSizeUtils.getScreenWidth(context) - 2 * dimen15 - getExtraMargin() + getMinGap()) / (itemWidth + getMinGap())
    }

    // 获取实际的水平margin
    private fun getRealGap(rowItemCount: Int): Int {
        if (rowItemCount <= 1) return 0
        // The leftover width is spread evenly over the n-1 gaps: with the same numbers,
        // (1080-90-720)/3 gives a gap of 90.
        return (WindowSizeUtils.getScreenWidth(context) - 2 * dimen15 - rowItemCount * itemWidth - getExtraMargin()) / (rowItemCount - 1)
    }

    /**
     * 渲染一行，控制指针移动的同时保证去重机制
     * @param list 上一次渲染的内容列表，用于判定是否重复（不能和上次渲染的内容完全一致），第一次需要传入一个空数组
     */
    private fun renderRow(viewGroup: LinearLayout, list: ArrayList<GuestInfo>) {
        val rowItemCount = getItemCountPerRow()
        val realHorizontalGap = getRealGap(rowItemCount)
        val items: ArrayList<GuestInfo> = arrayListOf()
        // 如果当前指针没有超过最大
        if (pointer + rowItemCount < data.size) {
            // 获取区间内的值，且过滤掉上一次已经渲染的内容
            items.addAll(CollectionUtils.subListSafe(data, pointer, pointer + rowItemCount).filter {
                !list.contains(it)
            })
            list.addAll(items)
            pointer += rowItemCount
        } else {
            try {
                // The tail from pointer to the end is taken first, and the rest is taken from the
                // head: with size 10, pointer 8 and 4 per row, this gives indices 8–9 and then
                // 0–1.
                items.addAll(data.subList(pointer, data.size).filter {
                    // 去重
                    !list.contains(it)
                })
                list.addAll(items)
                // 切到前面
                data.subList(0, (pointer + rowItemCount - data.size).coerceAtMost(data.size)).filter {
                    // 去重
                    !list.contains(it)
                }.also {
                    items.addAll(it)
                    list.addAll(it)
                }
            } catch (e: Exception) {
                // Any exception while slicing is caught and printed, and the pointer below is
                // still moved on.
                e.printStackTrace()
            }
            // Continuing the example, the pointer becomes 2. The value is capped at data.size when
            // a row is wider than the whole list.
            pointer = (pointer + rowItemCount - data.size).coerceAtMost(data.size)
        }
        // The previous cells are removed so that each render replaces the row.
        viewGroup.removeAllViews()
        items.forEachIndexed { index, item ->
            val subCell = TopCpListSubCell(context)
            subCell.setData(item, this@TopCpListPanel.item, channelId)
            viewGroup.addView(subCell)
            // margin
            if (index == 0) {
                // The first cell gets the edge margin, the later ones get the computed gap, and
                // the last one also gets the edge margin on its right.
                ViewUtils.setLeftMargin(subCell, dimen15)
            } else {
                ViewUtils.setLeftMargin(subCell, realHorizontalGap)
            }
            if (index == items.size - 1) {
                // 最后一个加右边距
                ViewUtils.setRightMargin(subCell, dimen15)
            }
        }
    }

    private fun setupReport(item: Item?) {
        reportExposureFull("em_mod_article", true, true) {
            it.addParam("mod_article_ptype", item?.picShowType)
        }
        switchButton.reportExposureFull("em_change", true, true) {
            it.addParam("mod_article_ptype", item?.picShowType)
        }
    }

    // 换一组
    private fun switchContent() {
        // One list is shared by both rows so the second row filters out guests already placed in
        // the first.
        val list = arrayListOf<GuestInfo>()
        renderRow(firstRowContainer, list)
        renderRow(secondRowContainer, list)
    }

    fun dataUpdate() {
        // The Item is unchanged, so hasInit stays as it is: this refreshes button visibility and
        // reporting and renders only if the panel has not rendered yet.
        setData(data, channelId, item)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // 屏幕发生变化，重新渲染
        pointer = 0
        hasInit = false
        switchContent()
    }

    fun setData(guests: List<GuestInfo>, channelId: String?, item: Item?) {
        data = guests
        this.channelId = channelId
        // Only a different Item resets the rotation. The same Item with new guests keeps the
        // current pointer.
        if (item != this.item) {
            hasInit = false
            pointer = 0
        }
        this.item = item
        // 至少放的下两倍的卡片数量，才需要显示切换按钮，否则没必要显示
        switchButton?.apply {
            // With 4 cells per row, the button is shown only when there are more than 8 guests.
            if (guests.size > getItemCountPerRow() * 2) {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            } else {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
        }
        setupReport(item)
        // After the first render, later setData calls leave the rows as they are, so clicking
        // through batches is not undone.
        if (hasInit) return
        switchContent()
        hasInit = true
    }

    fun setTitle(titleString: String, item: Item) {
        title.text = titleString
        applyTitleSkin(title, item)
    }

    init {
        LayoutInflater.from(context).inflate(FocusLayoutIds.topCpListPanel, this, true)
        title.resetTextStyle()
        title.text = "优质创作者"
        switchButton.text = IconFontManager.resolveText(AppUtil.getString(ResourceIdTable.switchIcon)) + " 换一批"
        switchButton.setOnClickListener {
            switchContent()
        }
        // The panel itself is left out of accessibility, and focus events are sent to the title
        // and the switch button.
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        AccessibilityFocusUtils.sendFocusEventDelayed(title)
        AccessibilityFocusUtils.sendFocusEventDelayed(switchButton)
        setBackgroundRes(this, AttrRes2.topCpPanelAttr)
    }
}
