/*
 * A title bar that inflates its layout into itself and starts with a transparent main content
 * area. On construction it may add immersive padding and tags itself and the share button with
 * report element ids. Scroll hosts call onScrollPercentChange, which compares the percent with
 * percentSlop. That picks either the origin or the change colour pair for the buttons and the
 * name, and drives the background hooks, the divider and the focus button style. Subclasses adjust
 * it by overriding layoutId, needImmersive, the two focus styles and the background and divider
 * hooks.
 */
package com.tencent.news.ui.page.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.tencent.news.autoreport.setElementId
import com.tencent.news.focus.behavior.config.AltBehaviorConfigThree
import com.tencent.news.focus.behavior.config.FocusBehaviorConfigContract
import com.tencent.news.focus.behavior.config.AltBehaviorConfigTwelve
import com.tencent.news.focus.view.CustomFocusBtn
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.page.framework.MainContentHost
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.view.ViewUtils

/**
 * 默认无背景的标题栏
 */
open class ComponentTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr), MainContentHost {
    /**
     * Each child is looked up on first access, so none may be read before the inflate call in
     * init; initReport is the first to touch shareBtn and runs after it.
     */
    val backBtn: IconFontView by lazy { findViewById(ResIds.back_btn) }
    val shareBtn: IconFontView by lazy { findViewById(ResIds.share_btn) }
    val focusBtn: CustomFocusBtn by lazy { findViewById(ResIds.focus_btn) }
    val nameText: TextView by lazy { findViewById(ResIds.title_text) }
    val centerTitle: TextView by lazy { findViewById(ResIds.header_center_title) }
    val searchIcon: IconFontView by lazy { findViewById(ResIds.search_icon) }
    val bottomDividerLine: View by lazy { findViewById(ResIds.main_divider_line) }
    private val expandView: RelativeLayout by lazy { findViewById(ResIds.expand_view) }
    val root: RelativeLayout by lazy { findViewById(ResIds.root) }

    /**
     * A value of 0 means unset: setTitleBarBgLightMode then falls back to the white resource, and
     * a 0 night colour falls back to the day colour.
     */
    @ColorInt var bgColorDay = 0
    @ColorInt var bgColorNight = 0

    /**
     * 是否需要背景色，为 true 时根据滚动状态更新背景色
     */
    var needBackground = false
        set(value) {
            field = value
            // Turning the flag off clears the background at once, while turning it on has no
            // effect until the next scroll callback reaches a background hook.
            if (!value) {
                mainContent.setBackgroundResource(AttrRes2.transparent)
            }
        }

    /**
     * 滚动时是否保留头部内容（关注按钮、名称），为 false 时隐藏
     */
    var needHeaderContent = false

    /**
     * These are colour resource ids passed to resources.getColor: the origin pair applies below
     * percentSlop and the change pair at or above it.
     */
    var originDayBg = AttrRes2.white
    var originNightBg = AttrRes2.white
    var changeDayBg = AttrRes2.darkText
    var changeNightBg = AttrRes2.darkText

    /**
     * When false, setFocusBtnVisible forces the focus button to GONE whatever visibility is
     * requested.
     */
    var needFocusBtn = true

    /**
     * Filled on first use by the scroll handlers and then reused; the default style getters build
     * a new object on every call, so this caching keeps one instance per style.
     */
    var mFocusBtnDefaultBehavior: FocusBehaviorConfigContract? = null
    var mFocusBtnWhiteBehavior: FocusBehaviorConfigContract? = null
    /**
     * For example, percent 0.96 is at least 0.95, so the bar gets change colours, the light
     * background, a visible divider and the default focus style; 0.5 gives origin colours, a
     * transparent background, no divider and the white focus style.
     */
    var percentSlop = 0.95f

    open val defaultFocusBtnStyle: FocusBehaviorConfigContract get() = AltBehaviorConfigThree()
    open val focusBtnStyle: FocusBehaviorConfigContract get() = AltBehaviorConfigTwelve()

    /**
     * This is read inside init during construction, so an override must not depend on subclass
     * properties that are not yet initialised.
     */
    open val layoutId: Int get() = NewsListResourceIds.component_title_bar
    val mainContent: View

    init {
        LayoutInflater.from(context).inflate(layoutId, this)
        // Assigned only after inflation, because the view exists only once layoutId has been
        // inflated into this FrameLayout.
        mainContent = findViewById(ResIds.main_content)
        mainContent.setBackgroundResource(AttrRes2.transparent)
        if (needImmersive()) ImmersiveHelper.applyPaddingOnce(this, context, 2)
        initReport()
    }

    private fun initReport() {
        this.setElementId("em_title_bar")
        shareBtn.setElementId("em_share")
    }

    open fun needImmersive() = true
    /**
     * Reports the measured height of mainContent rather than of the whole bar, so an expand view
     * or immersive padding outside it is not counted.
     */
    override val mainContentHeight: Int get() = ViewUtils.getMeasuredHeightSafe(mainContent)
    fun setRightClickListener(listener: OnClickListener) {
        shareBtn.setOnClickListener(listener)
    }

    fun setBackClickListener(listener: OnClickListener) {
        backBtn.setOnClickListener(listener)
    }

    fun setLeftIconFont(s: String) {
        backBtn.setText(s)
    }

    fun setRightIconFont(s: String) {
        shareBtn.setText(s)
    }

    fun setRightIconVisible(visibility: Int) {
        shareBtn.visibility = visibility
    }

    fun setFocusBtnVisible(visibility: Int) {
        if (!needFocusBtn) {
            focusBtn.visibility = GONE
            return
        }
        focusBtn.visibility = visibility
        // Showing the button applies focusBtnStyle directly, not the cached
        // mFocusBtnWhiteBehavior, then refreshes its state.
        if (visibility == VISIBLE) {
            focusBtn.setFocusBtnConfigBehavior(focusBtnStyle)
            focusBtn.refreshBtnState()
        }
    }

    open fun setName(s: String?) {
        nameText.text = s ?: ""
    }

    fun setNameTextVisible(visibility: Int) {
        nameText.visibility = visibility
    }

    fun setNameTextColor(@ColorInt color: Int) {
        nameText.setTextColor(color)
    }

    /**
     * 根据滚动比例切换按钮颜色、背景和关注按钮样式
     */
    override fun onScrollPercentChange(top: Int, percent: Float) {
        // This runs on every callback; once the focus button and name are GONE, the focus style
        // switches and the name recolouring below skip them because they check for VISIBLE.
        if (!needHeaderContent) {
            setFocusBtnVisible(GONE)
            setNameTextVisible(GONE)
        }
        if (percent >= percentSlop) {
            // The back button is coloured here whatever its visibility, and setOtherBtnColor
            // colours it again only if it is visible.
            SkinHelper.setTextColors(backBtn, resources.getColor(changeDayBg), resources.getColor(changeNightBg))
            if (shareBtn.visibility == VISIBLE) {
                SkinHelper.setTextColors(shareBtn, resources.getColor(changeDayBg), resources.getColor(changeNightBg))
            }
            setTitleBarBgLightMode()
            refreshNonPermanentViewInScrollStatus(VISIBLE)
            setOtherBtnColor(changeDayBg, changeNightBg)
            // 恢复默认关注按钮样式
            setFocusDefaultBehavior()
        } else {
            SkinHelper.setTextColors(backBtn, resources.getColor(originDayBg), resources.getColor(originNightBg))
            if (shareBtn.visibility == VISIBLE) {
                SkinHelper.setTextColors(shareBtn, resources.getColor(originDayBg), resources.getColor(originNightBg))
            }
            setTitleBarBgDarkMode()
            refreshNonPermanentViewInScrollStatus(GONE)
            // This keeps the divider hidden in the collapsed state even when a subclass overrides
            // refreshNonPermanentViewInScrollStatus without touching it.
            bottomDividerLine.visibility = GONE
            setOtherBtnColor(originDayBg, originNightBg)
            // 切换为白色关注按钮样式
            setFocusBtnWhiteBehavior()
        }
    }

    open fun setTitleBarBgDarkMode() {
        if (needBackground) {
            SkinHelper.setViewBackgroundRes(mainContent, AttrRes2.transparent)
        }
    }

    open fun setTitleBarBgLightMode() {
        if (needBackground) {
            val colorDay = bgColorDay
            // For example, bgColorDay 0 gives the white resource; a day colour with bgColorNight 0
            // uses the day colour for both skins.
            if (colorDay == 0) {
                SkinHelper.setViewBackgroundRes(mainContent, AttrRes2.white)
            } else {
                SkinHelper.setViewBackgroundColors(mainContent, colorDay, if (bgColorNight == 0) colorDay else bgColorNight)
            }
        }
    }

    private fun setFocusBtnWhiteBehavior() {
        // The style is applied only while the button is visible, so a hidden button keeps
        // whichever behavior it last received.
        if (focusBtn != null && focusBtn.visibility == VISIBLE) {
            if (mFocusBtnWhiteBehavior == null) {
                mFocusBtnWhiteBehavior = focusBtnStyle
            }
            focusBtn.setFocusBtnConfigBehavior(mFocusBtnWhiteBehavior!!)
            focusBtn.refreshBtnState()
        }
    }

    private fun setFocusDefaultBehavior() {
        if (focusBtn != null && focusBtn.visibility == VISIBLE) {
            if (mFocusBtnDefaultBehavior == null) {
                mFocusBtnDefaultBehavior = defaultFocusBtnStyle
            }
            focusBtn.setFocusBtnConfigBehavior(mFocusBtnDefaultBehavior!!)
            focusBtn.refreshBtnState()
        }
    }

    /**
     * 刷新非固定的View的显示属性
     */
    open fun refreshNonPermanentViewInScrollStatus(visibility: Int) {
        // The base version only toggles the divider; subclasses extend it to show extra views in
        // the scrolled state and hide them otherwise.
        bottomDividerLine.visibility = visibility
    }

    /**
     * Each view is recoloured only if VISIBLE, so a view hidden now keeps its old colours until a
     * later callback finds it visible.
     */
    private fun setOtherBtnColor(dayBtnColor: Int, nightBtnColor: Int) {
        if (shareBtn.visibility == VISIBLE) {
            SkinHelper.setTextColors(
                shareBtn,
                resources.getColor(dayBtnColor),
                resources.getColor(nightBtnColor)
            )
        }
        if (searchIcon.visibility == VISIBLE) {
            SkinHelper.setTextColors(
                searchIcon,
                resources.getColor(dayBtnColor),
                resources.getColor(nightBtnColor)
            )
        }
        if (backBtn.visibility == VISIBLE) {
            SkinHelper.setTextColors(
                backBtn,
                resources.getColor(dayBtnColor),
                resources.getColor(nightBtnColor)
            )
        }
        if (nameText.visibility == VISIBLE) {
            SkinHelper.setTextColors(
                nameText,
                resources.getColor(dayBtnColor),
                resources.getColor(nightBtnColor)
            )
        }
    }

    /**
     * Delegates to the MainContentHost default, whereas the method below empties expandView before
     * adding the single new child.
     */
    override fun addExpandView(view: View, params: ViewGroup.LayoutParams) = super<MainContentHost>.addExpandView(view, params)
    override fun addExpandViewAndClearOthers(view: View, params: ViewGroup.LayoutParams) {
        expandView.removeAllViews()
        expandView.addView(view, params)
    }

    /**
     * 构建分享数据，默认为空
     */
    open fun buildShareData() = arrayOf<String>()
}
