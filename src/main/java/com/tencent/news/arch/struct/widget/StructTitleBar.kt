/*
 * A title bar view that inflates its layout once and then gives callers slots to fill with views:
 * center, right, left and an expand layer. It switches between a title mode and a content mode,
 * and repaints its icons and backgrounds for either a skinned or an unskinned look. changeMode
 * reads the dark-icon flag that onInjectStructWidget stores, so the widget has to be injected
 * first for the unskinned colors to follow it. Scroll percent changes are passed on unchanged to
 * the optional percentListener.
 */
package com.tencent.news.arch.struct.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import com.tencent.news.arch.ArchIds
import com.tencent.news.arch.ArchLayoutIds
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.core.page.model.CommonTitleBarWidget
import com.tencent.news.core.page.model.PageSkinRes
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.core.page.model.hasBarBackground
import com.tencent.news.core.page.model.showsBarIcon
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getColorById
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.inflateView
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.page.framework.MainContentHost
import com.tencent.news.page.framework.PageCallbacks
import com.tencent.news.qndetail.scroll.impl.ScrollPercentListener
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResDrawables
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.page.applySkinColor
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.TextScalableLinearLayout

class StructTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), MainContentHost, PageCallbacks {
    /** 返回键图标 */
    lateinit var backIcon: IconFontView

    private lateinit var rightContainer: LinearLayout
    private lateinit var titleContainer: TextScalableLinearLayout
    private lateinit var centerContainer: FrameLayout
    private lateinit var bottomDividerLine: View
    private lateinit var mainContent: View
    private lateinit var expandView: ViewGroup
    lateinit var closeBtn: View
    /**
     * Stays false until onInjectStructWidget sees a CommonTitleBarWidget whose ui marks icons
     * dark. Only the unskinned branch of changeMode reads it.
     */
    private var isBarIconDark = false

    // 滚动百分比变化监听回调
    var percentListener: ScrollPercentListener? = null

    /**
     * Every lateinit view is resolved right after inflation, so later methods can use them without
     * checks. The exposure under "em_title_bar" is reported once per instance.
     */
    init {
        inflateView(ArchLayoutIds.titleBar, this, true)

        backIcon = findChildView<IconFontView>(ResIds.backIcon, this)
        rightContainer = findChildView<LinearLayout>(ResIds.rightContainer, this)
        titleContainer = findChildView<TextScalableLinearLayout>(ResIds.titleContainer, this)
        centerContainer = findChildView<FrameLayout>(ArchIds.centerContainer, this)
        bottomDividerLine = findChildView(ResIds.bottomDivider, this)
        mainContent = findChildView(ResIds.mainContent, this)
        expandView = findChildView(ResIds.expandContainer, this)
        closeBtn = findChildView(ResIds.closeButton, this)

        reportExposure("em_title_bar")
    }

    override fun onInjectStructWidget(structWidget: StructWidget) {
        // A widget that is not a CommonTitleBarWidget, or whose ui is null, resets the flag to
        // false rather than keeping the old value.
        isBarIconDark = (structWidget as? CommonTitleBarWidget)?.ui?.isBarIconDark ?: false
    }

    override fun onScrollPercentChange(percent: Int, percentF: Float) {
        percentListener?.onScrollPercentChange(percent, percentF)
    }

    /**
     * 整规组件中为中间区域添加组件
     */
    fun addCenterActions(list: List<View>) {
        list.forEach {
            centerContainer.addView(it)
        }
    }

    /**
     * 整规组件中为右侧区域添加组件
     */
    fun addRightActions(list: List<View>) {
        // Each view is added before its params are read, because the container supplies params
        // when the view has none. The cast requires those params to carry margins. The last view
        // gets the resId008 right margin and every other view gets resId214. For example, with
        // three views, indices 0 and 1 get resId214 and index 2 gets resId008.
        list.forEachIndexed { index, view ->
            this.rightContainer.addView(view)
            val layoutParams = view.layoutParams as MarginLayoutParams
            layoutParams.rightMargin =
                if (index == list.size - 1) getDimenPixels(ResourceIds.resId008) else getDimenPixels(ResourceIds.resId214)
            view.layoutParams = layoutParams
        }
    }

    /**
     * 整规组件中为左侧区域添加组件
     */
    fun addLeftActions(list: List<View>) {
        list.forEach {
            this.titleContainer.addView(it)
        }
    }

    /**
     * 拓展层宽高可以自己设置
     */
    override fun addExpandViewAndClearOthers(view: View, params: ViewGroup.LayoutParams) {
        // Anything already in the expand layer is dropped, so it holds at most the one view from
        // the latest call, sized by the caller's params.
        expandView.apply {
            removeAllViews()
            addView(view, params)
        }
    }

    /**
     * 切换上下mode
     */
    fun changeMode(titleMode: Boolean, applySkin: Boolean, styleInfo: PageSkinRes?) {
        // Title mode shows the divider and the left title container and hides the center
        // container; content mode does the reverse. Each visibility is written only when it
        // actually changes.
        bottomDividerLine.apply {
            val visible = if (titleMode) View.VISIBLE else View.GONE
            if (this@apply.visibility != visible) {
                this@apply.visibility = visible
            }
        }

        titleContainer.apply {
            val visible = if (titleMode) View.VISIBLE else View.GONE
            if (this@apply.visibility != visible) {
                this@apply.visibility = visible
            }
        }
        centerContainer.apply {
            val visible = if (titleMode) View.GONE else View.VISIBLE
            if (this@apply.visibility != visible) {
                this@apply.visibility = visible
            }
        }
        val barBg = hasBarBackground(styleInfo)
        val showTitleBackIcon = showsBarIcon(styleInfo)
        if (applySkin) {
            // The back icon's normal color is sub8 when the style shows the bar icon, and sub6
            // otherwise.
            val iconNewsColor = if (showTitleBackIcon) {
                getColorById(AttrRes2.attrGroup4Sub8)
            } else {
                getColorById(AttrRes2.attrGroup4Sub6)
            }
            // The title color is sub6 only when the bar has a background and no icon. For example,
            // barBg true and icon false gives sub6; every other combination gives sub8.
            val titleColor = if (barBg && !showTitleBackIcon) {
                getColorById(AttrRes2.attrGroup4Sub6)
            } else {
                getColorById(AttrRes2.attrGroup4Sub8)
            }
            SkinHelper.setTextColors(backIcon, iconNewsColor, titleColor)
            val barBgColor = styleInfo?.barBgColor
            // With no explicit bar color, the main content and the divider fall back to attribute
            // backgrounds. Otherwise both are painted with the same bar color.
            if (barBgColor == null) {
                SkinHelper.setViewBackgroundRes(mainContent, AttrRes2.attrGroup4Sub8)
                SkinHelper.setViewBackgroundRes(bottomDividerLine, AttrRes2.attrGroup2Sub8)
            } else {
                applySkinColor(mainContent, barBgColor)
                applySkinColor(bottomDividerLine, barBgColor)
            }
        } else {
            // Unskinned, the whole bar takes the sub16 background and the main content takes the
            // title bar drawable. The back icon's normal color then depends on isBarIconDark,
            // while its second color stays sub8.
            SkinHelper.setViewBackgroundRes(this, AttrRes2.attrGroup4Sub16)
            SkinHelper.setViewBackgroundRes(mainContent, ResDrawables.titleBarBackground)
            if (isBarIconDark) {
                SkinHelper.setTextColors(
                    backIcon,
                    getColorById(AttrRes2.attrGroup2Sub3),
                    getColorById(AttrRes2.attrGroup4Sub8)
                )
            } else {
                SkinHelper
                    .setTextColors(
                        backIcon,
                        getColorById(AttrRes2.attrGroup4Sub8),
                        getColorById(AttrRes2.attrGroup4Sub8)
                    )
            }
        }
    }

    /**
     * 标题栏高度
     */
    override val mainContentHeight: Int
        get() = ViewUtils.getMeasuredHeightSafe(mainContent)

    /**
     * The close button and the back icon are mutually exclusive: showing one hides the other.
     */
    fun setTitleBarCloseVisible(visible: Boolean) {
        ViewUtils.visible(backIcon, !visible)
        ViewUtils.visible(closeBtn, visible)
    }
    /**
     * A null argument leaves the current margin untouched. The margin is applied to the title
     * container, not to the back icon.
     */
    fun setTitleBackMargin(@DimenRes marginLeft: Int?) {
        marginLeft?.let {
            ViewUtils.setLeftMarginFromDimen(titleContainer, it)
        }
    }
}
