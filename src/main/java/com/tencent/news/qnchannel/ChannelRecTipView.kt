/*
 * Shows a tip strip below the channel bar that suggests adding a channel or replacing one, with an
 * arrow pointing at the slot concerned. The view starts GONE. setData places the strip just below
 * the anchor bar, fills in the text and icon for replace or add mode, positions the arrow and
 * checks that it lands within the screen. Only when every check passes does it mark the action
 * shown, make the view visible and report exposure. Any failed check logs and returns, so the view
 * stays hidden. The close icon and the action button both remove the view, and the button also
 * reports the recommendation event for the config stored by setData.
 */
package com.tencent.news.qnchannel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.channel.manager.ChannelEntryHolder
import com.tencent.news.channelbar.ChannelBar
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.res.R
import com.tencent.news.res.ResourceIds
import com.tencent.news.submenu.navigation.LeftChannels
import com.tencent.news.submenu.ui.SubMenuLayoutIds
import com.tencent.news.submenu.ui.SubMenuResIds
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.getMeasuredHeightSafe
import com.tencent.news.utils.view.getMeasuredWidthSafe
import com.tencent.news.utils.view.getScreenX
import com.tencent.news.utils.view.getScreenY
import com.tencent.news.utils.view.removeViewSafely
import com.tencent.news.utils.view.setHeightValueLp
import com.tencent.news.utils.view.setLeftMargin
import com.tencent.news.utils.view.setPaddingLeft
import com.tencent.news.extension.setTextSizePx
import com.tencent.news.utils.view.setMinWidth
import com.tencent.news.utils.view.setTopMargin

class ChannelRecTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * 锚点View，即栏目主View
     */
    private var anchorRoot: ChannelBar? = null

    /**
     * 推荐栏目配置
     */
    private var recConfig: ChannelRecAction? = null

    /**
     * 根View，推荐框整体
     */
    private val recRootView by lazy { findViewById<RelativeLayout>(SubMenuResIds.REC_ROOT_VIEW) }

    /**
     * 指向箭头
     */
    private val recArrowView by lazy { findViewById<View>(SubMenuResIds.REC_ARROW) }

    /**
     * 推荐文案
     */
    private val recText by lazy { findViewById<TextView>(SubMenuResIds.REC_TEXT) }

    /**
     * 关闭按钮
     */
    private val recClose by lazy { findViewById<IconFontView>(SubMenuResIds.REC_CLOSE) }

    /**
     * 操作图标
     */
    private val recOpIcon by lazy { findViewById<IconFontView>(SubMenuResIds.REC_OP_ICON) }

    /**
     * 操作文案
     */
    private val recOpTv by lazy { findViewById<TextView>(SubMenuResIds.REC_OP_TV) }

    /**
     * 推荐栏目操作按钮（添加或替换）
     */
    private val recBtn by lazy { findViewById<View>(SubMenuResIds.REC_BTN) }

    /**
     * 点击区域
     */
    private val recArea by lazy { findViewById<View>(SubMenuResIds.REC_AREA) }

    /**
     * Inflation must run before anything else here. Every lazy child below resolves through
     * findViewById on the inflated layout, so touching one of them earlier would look it up in an
     * empty layout.
     */
    init {
        inflate(context, SubMenuLayoutIds.CHANNEL_REC_TIP_VIEW, this)
        visibility = View.GONE

        recClose.setOnClickListener {
            hide()
        }

        recBtn.setOnClickListener {
            hide()
            // recConfig stays null until setData runs, so a click before that only hides the view.
            // setData stores the config before its checks run, so a config that fails them is
            // still the one held here.
            recConfig?.let { ChannelRecManager.reportRecEvent(it) }
        }

        updateDimens()
    }

    /**
     * 箭头指向的位置是否在屏幕内（宽度维度）。
     * @param arrowToX 箭头的X坐标
     */
    private fun canArrowShownInScreen(arrowToX: Int): Boolean {
        // Accepts a strict range: if the usable width were 1080 and the margin dimension 40, only
        // x values from 1 to 1039 pass. Zero, negative values (channels scrolled off to the left)
        // and points within the right margin are rejected.
        return arrowToX < ScreenUtils.getUsableWidth() -
                DimenUtils.getDimenPixel(ResourceIds.resId049) &&
                arrowToX > 0
    }

    /**
     * 上报曝光
     */
    private fun doReport(recAction: ChannelRecAction) {
        // All three elements get the same parameters, built fresh on each call. Only the root
        // element enables exposure. The button and close elements are registered so that their
        // clicks carry the same context.
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(this, "em_remind_bar")
            .setEnableExposure(true)
            .putParams(getReportParams(recAction))
            .report()
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(recBtn, "em_confirm")
            .putParams(getReportParams(recAction))
            .report()
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(recClose, "em_close")
            .putParams(getReportParams(recAction))
            .report()
    }

    /**
     * 获取上报参数
     */
    private fun getReportParams(recConfig: ChannelRecAction): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["bar_name"] = "chl_change"
        // In add mode, recPos is read after setData has clamped it, so the reported change_pos is
        // the clamped index, not the raw config value.
        map["chl_id_after"] = recConfig.recChannel
        if (recConfig.hasReplacedChannel()) {
            map["change_type"] = "replace"
            // 替换栏目ID
            map["chl_id_before"] = recConfig.replacedChannel ?: ""
        } else {
            map["change_type"] = "add"
            // 需要新增的顺位
            map["change_pos"] = recConfig.recPos
        }
        return map
    }

    /**
     * Applies text sizes, paddings and minimum widths from dimension resources. It is called only
     * from init, so the values are fixed when the view is constructed.
     */
    private fun updateDimens() {
        recArrowView.setHeightValueLp(DimenUtils.getDimens(ResourceIds.dim192).toIntOrZero())

        recText.setTextSizePx(DimenUtils.getDimens(ResourceIds.dim030))
        recText.setPadding(
            0,
            DimenUtils.getDimens(ResourceIds.dim050),
            0,
            DimenUtils.getDimens(ResourceIds.dim050)
        )

        recBtn.setPadding(
            DimenUtils.getDimens(ResourceIds.dim109),
            DimenUtils.getDimens(ResourceIds.dim048),
            DimenUtils.getDimens(ResourceIds.dim109),
            DimenUtils.getDimens(ResourceIds.dim048)
        )
        recBtn.setMinWidth(DimenUtils.getDimens(ResourceIds.dim070))

        recOpIcon.setTextSizePx(DimenUtils.getDimens(ResourceIds.dim030))
        // 按View调用扩展方法，避免命中TextView自身的setMinWidth
        (recOpIcon as View).setMinWidth(DimenUtils.getDimens(ResourceIds.dim048))

        recOpTv.setTextSizePx(DimenUtils.getDimens(ResourceIds.dim030))

        recClose.setTextSizePx(DimenUtils.getDimens(ResourceIds.dim285))
        recClose.setPadding(DimenUtils.getDimens(ResourceIds.dim070), 0, DimenUtils.getDimens(ResourceIds.dim280), 0)

        recArea.setPaddingLeft(DimenUtils.getDimens(ResourceIds.dim280))
    }

    fun hide() {
        // Detaches this view from its parent rather than just hiding it, so it is not reused after
        // hide. Showing the tip again needs a new view that is added and given setData.
        this.removeViewSafely()
        RecLogger.log("hide ChannelRecTipView")
    }

    /**
     * 展示View
     * @param anchorRoot 栏目主View锚点
     * @param recConfig 推荐栏目配置
     */
    fun setData(anchorRoot: ChannelBar, recConfig: ChannelRecAction) {
        this.anchorRoot = anchorRoot
        this.recConfig = recConfig
        // 设置根View Y坐标
        recRootView.setTopMargin(anchorRoot.getScreenY() + anchorRoot.getMeasuredHeightSafe())
        // A config with a replaced channel uses replace mode and points at the channel being
        // replaced. Without one, it uses add mode and points at the insertion slot.
        if (recConfig.hasReplacedChannel()) {
            // 尝试替换频道，校验推荐频道是否已在屏幕内
            val replacedChannelItemView = anchorRoot.findChannelItemView(recConfig.recChannel)
            // If the recommended channel already has a bar item whose left edge is on screen,
            // there is nothing to suggest, so the tip is skipped.
            if (replacedChannelItemView != null && canArrowShownInScreen(replacedChannelItemView.getScreenX())) {
                RecLogger.log("尝试替换频道，但推荐的频道已经在屏幕内 %s", recConfig.recChannel)
                return
            }

            // 尝试替换频道，获取推荐频道和被替换频道的名称
            val recChannelName = ChannelEntryHolder.getDefaultEntry().getChannelAlias(recConfig.recChannel)
            val replaceChannelName = ChannelEntryHolder.getDefaultEntry().getChannelAlias(recConfig.replacedChannel)
            // Both names are needed for the message, so a missing alias on either side cancels the
            // tip.
            if (recChannelName.isNullOrEmpty() || replaceChannelName.isNullOrEmpty()) {
                RecLogger.log("尝试替换频道，但获取频道名失败 %s, %s", recConfig.recChannel, recConfig.replacedChannel ?: "")
                return
            }
            recText.text = "推荐用\"$recChannelName\"频道替换\"$replaceChannelName\""

            recOpIcon.text = AppUtil.getString(R.string.line_green_half_select)
            recOpTv.text = "替换"

            // 找到被替换频道的位置，并计算箭头要展示的X坐标
            val replacedItemView = anchorRoot.findChannelItemView(recConfig.replacedChannel)
            if (replacedItemView == null) {
                RecLogger.log("尝试替换频道，但获取替换频道view失败%s", recConfig.replacedChannel ?: "")
                return
            }
            val replacedItemScreenX = replacedItemView.getScreenX()
            val replacedItemWidth = replacedItemView.getMeasuredWidthSafe()
            val arrowWidth = recArrowView.getMeasuredWidthSafe()
            // Centres the arrow under the replaced item. For example, an item at screen x 300 with
            // width 120 and an arrow 20 wide gives 300 + 60 − 10 = 350.
            val arrowPositionX = replacedItemScreenX + replacedItemWidth / 2 - arrowWidth / 2
            // 尝试替换频道，校验替换频道是否在屏幕内
            if (!canArrowShownInScreen(arrowPositionX)) {
                RecLogger.log("尝试替换频道，但替换频道未在首屏 %s", recConfig.replacedChannel ?: "")
                return
            }
            recArrowView.setLeftMargin(arrowPositionX)
        } else {
            // 尝试添加频道，先获取推荐频道名称
            val recChannelName = ChannelEntryHolder.getDefaultEntry().getChannelAlias(recConfig.recChannel)
            if (recChannelName.isNullOrEmpty()) {
                RecLogger.log("尝试添加频道，但获取频道名失败 %s", recConfig.recChannel)
                return
            }
            recText.text = "推荐添加\"$recChannelName\"频道，获取最新资讯"

            recOpIcon.text = AppUtil.getString(R.string.ic_add_up)
            recOpTv.text = "添加"

            // 找到插入位置处栏目的屏幕坐标，作为插入位置的X坐标
            recConfig.recPos = ChannelRecManager.clampIndex(recConfig.recPos)
            // The left-channel count shifts the configured position into the bar's overall index.
            // For example, recPos 3 with 2 left channels looks for index 5. If clampIndex cuts
            // that to 4, the check below moves the arrow to the right edge of item 4.
            val insertPos = ChannelRecManager.clampIndex(recConfig.recPos + LeftChannels.getLeftChannelCount())
            RecLogger.log("尝试添加频道，推荐位置 %s，插入位置 %s", recConfig.recPos, insertPos)

            val nextItemView = anchorRoot.findChannelItemViewByPos(insertPos)
            var arrowPositionX = nextItemView.getScreenX()
            // recPos was clamped alone, but insertPos adds the left-channel count before clamping
            // again, so it can only come out smaller than that sum when the second clamp cut it
            // short. In that case the item found is the last one, and the arrow moves to its right
            // edge, the slot after it, instead of its left edge.
            if (insertPos < recConfig.recPos + LeftChannels.getLeftChannelCount()) { // 插入位置被截断到最后一个栏目时，箭头指向其右侧
                arrowPositionX += nextItemView.getMeasuredWidthSafe()
            }
            // Subtracting half the arrow width centres the arrow on the edge chosen above, which
            // is the left edge of the item at insertPos, or its right edge when truncated.
            arrowPositionX -= recArrowView.getMeasuredWidthSafe() / 2

            // 尝试添加频道，校验添加位置是否在屏幕内
            if (!canArrowShownInScreen(arrowPositionX)) {
                RecLogger.log("尝试添加频道，但添加位置未在首屏 %s", recConfig.recPos)
                return
            }
            recArrowView.setLeftMargin(arrowPositionX)
        }
        // Reached only after all checks in the chosen branch pass, so a skipped attempt is not
        // recorded as shown.
        ChannelRecManager.markShown(recConfig.actionId)
        RecLogger.log("成功显示推荐小条 $recConfig")
        visibility = View.VISIBLE
        // Exposure is reported after the view becomes visible, using the same config and, in add
        // mode, the clamped recPos.
        doReport(recConfig)
    }
}
