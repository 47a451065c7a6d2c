/*
 * Shows a skinned background image behind the top channel bar, chosen from a bar skin config. The
 * public apply entry points try a skin color drawable first and fall back to the skin package's
 * day and night images. The view is hidden when the config is null or neither source works, and
 * visibility is only written when it actually changes. Image backgrounds are handed to SkinHelper
 * as a provider that scales each bitmap to the image view's measured size each time a day or night
 * drawable is requested.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.tencent.news.barskin.BarSkinBitmapCache
import com.tencent.news.barskin.BarSkinColors
import com.tencent.news.barskin.BarSkinManager
import com.tencent.news.barskin.BarSkinPicHelper
import com.tencent.news.barskin.BarSkinViewUtil
import com.tencent.news.barskin.model.BarSkinConfig
import com.tencent.news.barskin.model.BarSkinResPath
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.extension.isFileExists
import com.tencent.news.job.image.utils.ImageBitmapUtils
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.news.list.api.ChannelTabSkinApi
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.SkinHelper.DrawableProvider

class SkinChannelBarBgView : FrameLayout {
    /**
     * Resolved on first use, which comes after the constructor has inflated the layout that
     * contains this image view.
     */
    private val imageViewLazy = lazy {
        findViewById<ImageView>(ResIds.channelBarBgImage)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflates with attachToRoot true, so the bar image view becomes a direct part of this
        // FrameLayout and findViewById can reach it.
        LayoutInflater.from(context).inflate(NewsTabLayoutRes.channelBarBgLayout, this, true)
    }

    /**
     * Order matters: a color config wins and image files are not even looked up; only when neither
     * yields a drawable is the view hidden, e.g. a config with no color provider and no skin
     * resource id ends as GONE.
     */
    fun apply(config: BarSkinConfig?) {
        if (null == config) {
            if (visibility != View.GONE) visibility = View.GONE
            return
        }
        if (colorConfigApplied(config)) {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
            return
        }
        if (imgConfigApplied(config)) {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
            return
        }
        if (visibility != View.GONE) {
            visibility = View.GONE
        }
    }

    fun apply() {
        apply(BarSkinManager.getValidConfig())
    }

    /**
     * Read at call time rather than cached, so drawables built later follow the view's latest
     * measured size.
     */
    private fun getImageSize(): Pair<Int, Int> {
        return Pair(ViewUtils.getMeasuredWidthSafe(getImageView()),
                ViewUtils.getMeasuredHeightSafe(getImageView()))
    }

    private fun getImageView(): ImageView {
        return imageViewLazy.value
    }

    /**
     * Returns false when no provider is created, which lets apply fall through to the image path.
     */
    private fun colorConfigApplied(channelConfig: BarSkinConfig): Boolean {
        val provider: DrawableProvider = BarSkinColors.createSkinDrawable(
                channelConfig, "top_channel_bar_bg_color",
                AttrRes2.attrGroup4Sub16, AttrRes2.attrGroup4Sub16
        ) ?: return false
        SkinHelper.setImageViewDrawable(getImageView(), provider)
        return true
    }

    // Falls back to the skin package's day/night images; applies when at least one of them is available.
    private fun imgConfigApplied(channelConfig: BarSkinConfig): Boolean {
        val barSkinResId = BarSkinViewUtil.getSkinResId(channelConfig)
        // Without a skin resource id there is no package to look images up in.
        if (barSkinResId.isNullOrEmpty()) return false
        val service = Services.get(ChannelTabSkinApi::class.java)
        val dayImagePath = service?.getTabSkinImage(barSkinResId, "top_channel_bar_bg")
        val nightImagePath = service?.getTabSkinImage(barSkinResId, "top_channel_bar_bg_night")
        // Passes if either file exists, so a skin may supply only a day or only a night image.
        if (!dayImagePath.isFileExists() && !nightImagePath.isFileExists()) return false
        // The resource version is passed with each path to the bitmap cache; the lambdas decode
        // the file as a large image.
        val resVersion = BarSkinResPath.getResVersion(barSkinResId)
        val bitmap = BarSkinBitmapCache.getInstance().loadBitmap(dayImagePath, resVersion) { _: Void? ->
            ImageBitmapUtils.decodeBitmapByType(ImageType.LARGE_IMAGE, dayImagePath)
        }
        val bitmap2 = BarSkinBitmapCache.getInstance().loadBitmap(nightImagePath, resVersion) { _: Void? ->
            ImageBitmapUtils.decodeBitmapByType(ImageType.LARGE_IMAGE, nightImagePath)
        }
        // One decoded bitmap is enough; the provider simply returns null for the missing mode.
        if (bitmap == null && bitmap2 == null) return false
        val barBgDrawableProvider = BarBgDrawableProvider(bitmap, this, bitmap2)
        SkinHelper.setImageViewDrawable(getImageView(), barBgDrawableProvider)
        return true
    }

    /**
     * Keeps the decoded bitmaps and the owning view; each getter builds a new BitmapDrawable from
     * a copy scaled to the view's current size, or returns null when that mode's bitmap is null.
     */
    class BarBgDrawableProvider(private val dayBitmap: Bitmap?,
                                private val view: SkinChannelBarBgView,
                                private val nightBitmap: Bitmap?
    ) : DrawableProvider {

        override fun getDayDrawable(): Drawable? {
            return dayBitmap?.let { bitmap ->
                val size = view.getImageSize()
                BitmapDrawable(view.context.resources, BarSkinPicHelper.scaleBitmapToSize(size.first, size.second, bitmap))
            }
        }

        override fun getNightDrawable(): Drawable? {
            return nightBitmap?.let { bitmap ->
                val size = view.getImageSize()
                BitmapDrawable(view.context.resources, BarSkinPicHelper.scaleBitmapToSize(size.first, size.second, bitmap))
            }
        }

    }

}
