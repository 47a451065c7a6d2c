/*
 * Adds a tappable arrow group to a detail focus button, used to expand a panel of recommended CP
 * accounts. A tap first requests the recommend list when none is cached and no load is running.
 * While the request runs, a looping Lottie spinner stands in for the arrow. A result passed to the
 * companion's onArrowViewClickResult reaches arrowViewOnClickResult, which either stores the list
 * and hands off to the parent's expansion or shows an error toast. Arrow and group styling follow
 * focus state and are reapplied by setData, onFocus and syncSubItem; initView must run first
 * because arrowViewGroup is lateinit.
 */
package com.tencent.news.ui.cp.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.tencent.news.autoreport.api.AutoReportData
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.biz.user.UserIds
import com.tencent.news.biz.user.UserLayouts
import com.tencent.news.cache.UserFocusCache
import com.tencent.news.commonutils.LottieUrls
import com.tencent.news.focus.behavior.config.FocusBehaviorConfig
import com.tencent.news.log.LogFacade
import com.tencent.news.model.SubSimpleItem
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.cp.focus.dialog.addmore.RecommendMediaRequest
import com.tencent.news.ui.cp.focus.dialog.addmore.Response4RecommendMediaList
import com.tencent.news.ui.view.focus.DetailOmFocusBtn
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.ColorUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.LottieAnimationEx
import java.util.HashMap

/**
 * 带展开箭头的 CP 头部关注按钮
 */
open class CpHeaderFocusBtn : DetailOmFocusBtn {

    /**
     * Nullable because findViewById returns null when the layout lacks the view; every use goes
     * through ?. so the spinner is then simply skipped.
     */
    private var loadingLottie: LottieAnimationEx? = null
    /**
     * Assigned in initView; setData, setReportData and applyArrowView throw
     * UninitializedPropertyAccessException if reached before it.
     */
    private lateinit var arrowViewGroup: ViewGroup

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    override fun initView() {
        super.initView()
        arrowViewGroup = findViewById<ViewGroup>(UserIds.arrow_view_group)
        loadingLottie = findViewById<LottieAnimationEx>(ResIds.loading_lottie)
        loadingLottie?.let { loadingLottie ->
            loadingLottie.setAnimationFromUrl(LottieUrls.getFocusLoadingLottie())
            // Looping means the spinner never stops by itself; only hideLoading and
            // onDetachedFromWindow cancel it.
            loadingLottie.loop(true)
        }
    }

    override fun dataErrorTip() {
        ToastHelper2.getInstance().showIfEnabled("加载未成功，请重新尝试")
        hideLoading()
    }

    private fun arrowViewOnClickResult(item: Item, title: String?, result: Response4RecommendMediaList?) {
        // Runs before the success check so the spinner stops on both outcomes.
        hideLoading()
        // 展开成功
        if (hasEnoughCp(result)) {
            // Resetting rotation to 0 makes playFocusBtnMoveAnim(true) treat the arrow as
            // collapsed and return a rotate animator; listOfNotNull drops a null result.
            arrowView.rotation = 0f
            playAnimTogether(listOfNotNull(playFocusBtnMoveAnim(true)))
            // Once cached, later arrowViewOnClick calls skip the request branch and go straight to
            // the parent.
            cpListResult = result
            super.arrowViewOnClick(item, title)
        } else {
            // 展开失败
            dataErrorTip()
            LogFacade.error("DetailOmFocusBtn", "not enough cp")
        }
    }

    /**
     * Returns null when the arrow already sits in the target state: expanding rotates only from
     * exactly 0, collapsing only from any nonzero rotation.
     */
    override fun playFocusBtnMoveAnim(expand: Boolean): Animator? {
        return if (expand) {
            // 展开
            if (arrowView.rotation == 0f) {
                playArrowRotateAnim(expand)
            } else null
        } else {
            // 收起
            if (arrowView.rotation != 0f) {
                playArrowRotateAnim(expand)
            } else null
        }
    }

    override fun setReportData() {
        super.setReportData()
        arrowViewGroup.reportExposure("em_expand") {
            it.setDynamicParams(object : AutoReportData {
                // The map is rebuilt on each getExtraParams call, so is_expand carries
                // isToExpand() as of that call, not as of setReportData.
                override fun getExtraParams(): Map<String, Any> = mapOf(
                    "is_expand" to isToExpand()
                )
            })
        }
    }

    override fun setData(item: Item, guestInfo: GuestInfo, pageName: String?) {
        super.setData(item, guestInfo, pageName)
        // A null focusHandler counts as unfocused.
        applyArrowView(focusHandler?.isFocused == true)
        // The listener captures this call's item and pageName; the next setData replaces it.
        arrowViewGroup.setOnClickListener {
            arrowViewOnClick(item, pageName)
        }
        // 点击由 arrowViewGroup 统一处理
        arrowView.isClickable = false
    }

    override fun arrowViewOnClick(item: Item, chlidAreaId: String?) {
        // 尚未加载推荐 CP 列表时，先请求再展开
        if (!dataLoader.isLoading && cpListResult == null) {
            loadMoreCp(RecommendMediaRequest(RecommendListCallback(this, item, chlidAreaId)))
        } else {
            super.arrowViewOnClick(item, chlidAreaId)
        }
    }

    override fun showLoading() {
        super.showLoading()
        loadingLottie?.let { loadingLottie ->
            loadingLottie.visibility = VISIBLE
            loadingLottie.playAnimation()
        }
        // INVISIBLE rather than GONE keeps the arrow's layout space, so the row does not shift
        // while loading.
        arrowView.visibility = INVISIBLE
    }

    override fun hideLoading() {
        super.hideLoading()
        loadingLottie?.let { loadingLottie ->
            loadingLottie.cancelAnimation()
            loadingLottie.visibility = GONE
            loadingLottie.playAnimation()
        }
        arrowView.visibility = VISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the looping spinner once the view leaves the window.
        loadingLottie?.cancelAnimation()
    }

    override fun onFocus(isFocused: Boolean) {
        // Styling is applied before the parent handles the focus change.
        applyArrowView(isFocused)
        super.onFocus(isFocused)
    }

    override fun syncSubItem(subItem: SubSimpleItem) {
        // Only updates whose id matches this guest's focus id restyle the arrow, and the focus
        // state is read from UserFocusCache, not from subItem.
        if (StringUtil.isEqualNonEmpty(subItem.getId(), guestInfo?.getUserFocusId())) {
            // 先更新箭头样式
            if (!UserFocusCache.getInstance().isFocused(guestInfo)) {
                applyArrowView(false)
            } else {
                applyArrowView(true)
            }
        }
        super.syncSubItem(subItem)
    }

    /**
     * An expand request while the panel already shows yields null; a collapse always animates, and
     * the empty lambda adds no completion action.
     */
    override fun triggerByFocusPanelAnim(expand: Boolean): ValueAnimator? {
        // 如果当前展开状态，再触发展开动画不响应
        return if (expand && isPanelShowing) null
        else playFocusMorePanelAnim(expand) {
        }
    }

    override fun getLayoutResID() = UserLayouts.cp_header_focus_btn

    companion object {
        /** RecommendListCallback hands a successful recommend-media result back here. */
        @JvmStatic
        fun onArrowViewClickResult(btn: CpHeaderFocusBtn, item: Item, title: String?, result: Response4RecommendMediaList?) {
            btn.arrowViewOnClickResult(item, title, result)
        }
    }

    /**
     * Sets the loading_color_01 Lottie key: the night map takes the theme color of colorResId, the
     * day map takes getColorFromId's color when isFocused is false and otherwise reuses the theme
     * color; a leading # is stripped from each.
     */
    private fun updateLoadingColor(colorResId: Int, isFocused: Boolean) {
        var selectedColorHex = ColorUtils.toHexString(SkinHelper.getThemeColorInt(colorResId), false)
        if (selectedColorHex.indexOf("#") == 0) {
            selectedColorHex = selectedColorHex.substring(1)
        }
        val nightMap = HashMap<String, String?>()
        nightMap["loading_color_01"] = selectedColorHex

        val dayMap = HashMap<String, String?>()
        if (!isFocused) {
            selectedColorHex = ColorUtils.toHexString(SkinHelper.getColorFromId(colorResId), false)
            if (selectedColorHex.indexOf("#") == 0) {
                selectedColorHex = selectedColorHex.substring(1)
            }
        }
        dayMap["loading_color_01"] = selectedColorHex
        SkinHelper.setLottieStringMap(loadingLottie, nightMap, dayMap)
    }

    private fun applyArrowView(isFocused: Boolean) {
        // This default background is set first, so it is all that remains when the config check
        // below returns early.
        SkinHelper.setViewBackgroundRes(arrowView, AttrRes2.focus_arrow_bg)
        val behavior = focusBtnConfigBehavior as? FocusBehaviorConfig ?: return
        // This config flag, not the focus state, picks the mode: true unbinds skinning and sets
        // fixed resources, false keeps them skin-bound.
        val isBackgroundFocused = behavior.background?.isFocused ?: false
        // 背景
        val drawableResUsed = if (isFocused) behavior.background?.focusedBgRes else behavior.background?.unfocusedBgRes
        drawableResUsed?.let { drawableId ->
            if (isBackgroundFocused) {
                SkinHelper.unbindSkin(arrowViewGroup)
                ViewUtils.setBackgroundResourceValue(arrowViewGroup, drawableId)
            } else {
                SkinHelper.setViewBackgroundRes(arrowViewGroup, drawableId)
            }
        }
        // 文案颜色
        val textColorResUsed = if (isFocused) behavior.text?.getFocusedColor() else behavior.text?.getNormalColor()
        textColorResUsed?.let { textColorId ->
            updateLoadingColor(textColorId, isBackgroundFocused)
            if (isBackgroundFocused) {
                SkinHelper.setTextColorStateList(
                    arrowView,
                    ColorUtils.getColorStateList3(textColorId),
                    ColorUtils.getColorStateList3(textColorId)
                )
            } else {
                SkinHelper.setTextColorRes(arrowView, textColorId)
            }
        }
    }
}
