/*
 * Hosts the second-level channel bar together with an expand button and a skin background image,
 * inflating its own layout and configuring the bar's items, text colors, widths and tap
 * interception. applySkin refreshes the bar and shows the background only when a bar skin is
 * active and at least one of its day or night bitmaps loads. Otherwise it hides the background.
 * hideWithAnimation and showWithAnimation flip the showing flag and run one ValueAnimator between
 * 0 and minus the cached bar height. Each frame goes to the caller's listener, which does the
 * actual moving.
 */
package com.tencent.news.channel.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.barskin.BarSkinBitmapCache
import com.tencent.news.barskin.BarSkinColorHelper
import com.tencent.news.barskin.BarSkinManager
import com.tencent.news.barskin.BarSkinPicHelper
import com.tencent.news.barskin.model.BarSkinResPath
import com.tencent.news.channelbar.ChannelBarRefreshType
import com.tencent.news.channelbar.config.DefaultChannelBarConfig
import com.tencent.news.channelbar.itemview.ChannelBarItemFactory
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.extension.isFalse
import com.tencent.news.extension.isFileExists
import com.tencent.news.extension.isTrue
import com.tencent.news.mainpage.tab.news.NewsTabIdRes
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes
import com.tencent.news.news.list.api.ChannelTabSkinApi
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.other.AccessibilityFocusUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * 二级频道栏容器视图
 */
class VerticalSubChannelBarContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These lazy lookups search the child tree on first read, so they must not be read until init
     * has inflated the layout.
     */
    private val channelBarDelegate = lazy {
        findViewById<VerticalSubChannelBar>(ResIds.channelBar)
    }
    private val channelBar: VerticalSubChannelBar get() = channelBarDelegate.value
    private val expandIvDelegate = lazy { findViewById<ImageView>(NewsTabIdRes.expandIv) }
    private val expandIv: ImageView get() = expandIvDelegate.value
    private val skinBgDelegate = lazy { findViewById<ImageView>(NewsTabIdRes.skinBg) }
    private val skinBg: ImageView get() = skinBgDelegate.value
    /**
     * This keeps the running animation so the next one can cancel it before starting.
     */
    private var animator: ValueAnimator? = null
    /**
     * A value of 0 or less means the height is not known yet, and getVerticalChannelBarHeight
     * measures again.
     */
    private var channelBarHeight: Int = 0
    /**
     * This starts true, so showWithAnimation does nothing until a hide has run.
     */
    private var showing = true

    /**
     * 回调点击事件
     */
    var onItemInterceptedCallback: ChannelItemTouchListener? = null

    init {
        // The layout is attached to this container here, before channelBar is first read by
        // setChannelBarConfig below.
        inflateFromGroup(NewsTabLayoutRes.verticalSubChannelBarContainer, this, true)

        val config = object : DefaultChannelBarConfig() {
            override fun createItemView(): ChannelBarItemFactory {
                return VerticalChannelItemViewFactory()
            }

            // The underline is drawn only while no bar skin is active.
            override fun isUnderlineEnabled() = !BarSkinManager.isSkinEnabled()

            // This returns the selected text color. When SkinHelper reports the default theme it
            // uses the night lookup with the "_selected_night" suffix, and otherwise the normal
            // lookup with "_selected", each with a resource color as fallback.
            override fun getDefaultTextColor(id: String?): Int {
                return if (SkinHelper.isDefaultTheme()) {
                    BarSkinColorHelper.getNightColorForSuffix("sub_channel_text_color", "_selected_night", ResColors.subChannelTextSelectedNight)
                } else {
                    BarSkinColorHelper.getColorForSuffix("sub_channel_text_color", "_selected", ResColors.subChannelTextSelected)
                }
            }

            // The unselected text color follows the same theme rule, using the night or normal
            // lookup for the same key.
            override fun getColorForKey(id: String?): Int {
                return if (SkinHelper.isDefaultTheme()) {
                    BarSkinColorHelper.getNightColor("sub_channel_text_color", ResColors.subChannelTextNight)
                } else {
                    BarSkinColorHelper.getNormalColor("sub_channel_text_color", ResColors.subChannelText)
                }
            }

            // Item width and end padding both come from the same dimension resource.
            override fun getItemWidth() = DimenUtils.getDimenPixels(ResourceIds.subChannelBarItemDimen)

            override fun getPaddingEnd(): Int {
                return DimenUtils.getDimenPixels(ResourceIds.subChannelBarItemDimen)
            }

            // Returning true intercepts the switch. With no callback set the result is false and
            // the selection goes ahead.
            override fun onItemSelected(position: Int, view: View): Boolean {
                // 是否拦截切换
                return onItemInterceptedCallback?.onItemTouch(position, view) ?: false
            }

            override fun isSwipeEnabled(): Boolean {
                return false
            }
        }
        channelBar.setChannelBarConfig(config)

        // The expand button gets a content description for accessibility, then an exposure report
        // with is_expand set to 1.
        AccessibilityFocusUtils.setContentDescription(expandIv, "展开")
        reportExpandIv()
    }

    /**
     * This returns false when there is no skin API, no skin name, neither image file on disk, or
     * neither bitmap loads. Only after at least one bitmap loads does it set the skin image
     * drawable and return true.
     */
    private fun imgConfigApplied(): Boolean {
        val api = Services.get(ChannelTabSkinApi::class.java)
        val currentSkinName = api?.getSkinName()

        if (api == null || currentSkinName.isNullOrEmpty()) {
            return false
        }

        val imgPath = api.getTabSkinImage(currentSkinName, "sub_channel_bar_bg") // 背景图
        val nightImgPath = api.getTabSkinImage(currentSkinName, "sub_channel_bar_bg_night") // 夜间背景图

        // 背景图和夜间背景图都不存在，就不设置背景图
        if (!imgPath.isFileExists() && !nightImgPath.isFileExists()) {
            return false
        }

        // The skin's resource version is passed with each path to the bitmap cache, and the lambda
        // gives the loader that reads the file.
        val version = BarSkinResPath.getResVersion(currentSkinName)

        val bitmap = BarSkinBitmapCache.getInstance().loadBitmap(imgPath, version) {
            BarSkinPicHelper.loadBitmap(imgPath)
        }

        val nightBitmap = BarSkinBitmapCache.getInstance().loadBitmap(nightImgPath, version) {
            BarSkinPicHelper.loadBitmap(nightImgPath)
        }

        // 全部加载失败，就不设置背景图
        if (bitmap == null && nightBitmap == null) {
            return false
        }

        // One of the two bitmaps may be null. The supplier then returns a null drawable for that
        // mode.
        SkinHelper.setImageViewDrawable(skinBg, BitmapDrawableSupplier(bitmap, this, nightBitmap))

        return true
    }

    /**
     * This hands SkinHelper day and night drawables, building a new BitmapDrawable from the
     * container's resources on each call.
     */
    private class BitmapDrawableSupplier(
        private val bitmap: Bitmap?,
        private val container: VerticalSubChannelBarContainer,
        private val nightBitmap: Bitmap?
    ) : SkinHelper.DrawableProvider {
        override fun getDayDrawable(): Drawable? {
            return bitmap?.let {
                BitmapDrawable(container.context.resources, it)
            }
        }

        override fun getNightDrawable(): Drawable? {
            return nightBitmap?.let {
                BitmapDrawable(container.context.resources, nightBitmap)
            }
        }
    }

    private fun isNeedRefreshUIForNoSkinChannel(): Boolean {
        // This reads a remote switch, passing true as the default.
        return RDConfig.getSwitch("isNeedRefreshChannelForNoSkinChannel", true)
    }

    private fun reportExpandIv() {
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(expandIv, "em_expand")
            .putParam("is_expand", 1)
            .setClickReportAll(true)
            .report()
    }

    /**
     * With no bar skin, the bar refresh depends on the remote switch, and the background is always
     * hidden. With a skin, the bar always refreshes, and the background is visible only if
     * imgConfigApplied succeeds.
     */
    fun applySkin() {
        if (!BarSkinManager.isSkinEnabled()) {
            if (isNeedRefreshUIForNoSkinChannel()) {
                channelBar.refresh(ChannelBarRefreshType.SKIN)
            }
            // Visibility is set only when it differs from the current value.
            if (skinBg.visibility != View.GONE) {
                skinBg.visibility = View.GONE
            }
            return
        }

        channelBar.refresh(ChannelBarRefreshType.SKIN)

        if (imgConfigApplied()) {
            if (skinBg.visibility != View.VISIBLE) {
                skinBg.visibility = View.VISIBLE
            }
        } else {
            if (skinBg.visibility != View.GONE) {
                skinBg.visibility = View.GONE
            }
        }
    }

    /**
     * 获得2级频道tab栏的高度
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun getVerticalChannelBarHeight(): Int {
        // The measured height is cached only once it is positive. If the view has not been
        // measured and returns 0, the next call tries again.
        if (channelBarHeight <= 0) {
            channelBarHeight = ViewUtils.getMeasuredHeightSafe(this)
        }
        return channelBarHeight
    }

    fun setExpandIvVisibility(visible: Boolean) {
        ViewUtils.setVisibleOrGone(expandIv, visible)
    }

    fun setExpandIvClickedListener(clickListener: View.OnClickListener) {
        expandIv.setOnClickListener(clickListener)
    }

    fun hideWithAnimation(updateListener: ValueAnimator.AnimatorUpdateListener) {
        // The showing flag makes repeated hides no-ops. For a height of 120, the animation runs
        // from 0 to -120 over 200 ms.
        if (showing.isTrue()) {
            showing = false
            // The measured height is read before animating, as in showWithAnimation, so a hide
            // before any height query still moves the bar.
            startAnimation(this, updateListener, 0f, -getVerticalChannelBarHeight().toFloat(), 200)
        }
    }

    fun showWithAnimation(updateListener: ValueAnimator.AnimatorUpdateListener) {
        if (showing.isFalse()) {
            showing = true
            // The show animation reverses the hide. For a cached height of 120, it runs from -120
            // back to 0.
            if (channelBarHeight <= 0) {
                channelBarHeight = getVerticalChannelBarHeight()
            }
            startAnimation(this, updateListener, -channelBarHeight.toFloat(), 0f, 200)
        }
    }

    fun startAnimation(targetView: View?, updateListener: ValueAnimator.AnimatorUpdateListener, start: Float, end: Float, duration: Long) {
        // targetView is only null-checked. The animated values reach the caller solely through
        // updateListener.
        targetView ?: return
        // Canceling the previous animator stops an unfinished hide or show from feeding the
        // listener alongside the new one.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(start, end).apply {
            this.duration = duration
            addUpdateListener(updateListener)
            this.start()
        }
    }
}
