/*
 * Finds, loads and applies the active skin's channel list background images, one for day and one
 * for night. Paths come from ChannelTabSkinApi and are returned empty when the file is missing.
 * Bitmaps are loaded through a private shared instance and looked up in BitmapMemoryCache by path
 * and skin resource version. applyChannelBg passes both images to SkinHelper as day and night
 * drawables, and the aspect ratio is read from the day image.
 */
package com.tencent.news.barskin

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.tencent.news.barskin.model.BarSkinConfig
import com.tencent.news.barskin.model.BarSkinResPath
import com.tencent.news.extension.isFileExists
import com.tencent.news.news.list.api.ChannelTabSkinApi
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.theme.GreyModeHelper
import com.tencent.news.utilshelper.BitmapMemoryCache

class ChannelListBgHelper {
    /** 加载背景图Bitmap（带缓存） */
    private fun loadBitmap(name: String): Bitmap? {
        val skinName: String = Services.get(ChannelTabSkinApi::class.java)
            ?.getSkinName() ?: return null
        // An empty skin name is treated the same as having no skin, so nothing is loaded.
        if (skinName.isEmpty()) {
            return null
        }
        val path = resolveBgPath(name)
        // A missing image for the requested name fails this check, so the load below always
        // receives an existing path.
        if (!path.isFileExists()) {
            // 找不到背景图
            return null
        }
        // The skin's resource version goes into the cache lookup together with the path, and the
        // lambda decodes the file only when the cache calls it.
        val version: Long = BarSkinResPath.getResVersion(skinName)
        return BitmapMemoryCache.getOrLoadBitmap(path, version) { BarSkinPicHelper.loadBitmap(path) }
    }

    companion object {
        private const val BG_DAY = "channel_list_bg_img"
        private const val BG_NIGHT = "channel_list_bg_img_night"

        /**
         * Single instance that the static helpers use to reach the private loadBitmap.
         */
        private val instance = ChannelListBgHelper()

        /** 频道list页背景图的顶部间距 */
        @JvmStatic
        fun getListBgPaddingTop(): Int {
            val config: BarSkinConfig? = BarSkinManager.getValidConfig()
            // Without a valid config the padding is 0, meaning no extra top spacing.
            return config?.listBgPaddingTop ?: 0
        }

        /* 获取图片路径，文件不存在时返回空 */
        @JvmStatic
        fun resolveBgPath(name: String): String {
            val api = Services.get(ChannelTabSkinApi::class.java)
            val skinName = api?.getSkinName()
            // A missing service and an empty skin name both end here with an empty string.
            if (skinName.isNullOrEmpty()) {
                return ""
            }
            var path = api?.getTabSkinImage(skinName, name)
                ?: ""
            // Callers get either an existing file path or an empty string, never a path to an
            // absent file.
            if (!path.isFileExists()) {
                path = ""
            }
            return path
        }

        /**
         * 是否有指定名称的频道list页背景图, 举例：
         * channel_list_bg_img：日间
         * channel_list_bg_img_night：夜间
         */
        @JvmStatic
        fun hasChannelBg(name: String): Boolean {
            val path = resolveBgPath(name)
            return path.isNotBlank()
        }

        /** 频道背景是否可用 */
        @JvmStatic
        fun isChannelBgAvailable(channel: String?): Boolean {
            // Only the day image is checked, so a skin that has just a night image does not count
            // as available.
            return BarSkinManager.isCurrentChannel(channel)
                    && hasChannelBg(BG_DAY)
        }

        /* 尝试应用频道List页背景 */
        @JvmStatic
        fun applyChannelBg(view: ImageView) {
            // Each provider returns null when its image is missing; otherwise the bitmap is scaled
            // to the screen and passed through the grey-mode filter before it is returned.
            SkinHelper.setImageViewDrawable(view, object : SkinHelper.DrawableProvider {
                override fun getDayDrawable(): Drawable? {
                    val bitmap = instance.loadBitmap(BG_DAY) ?: return null
                    return GreyModeHelper.applyGreyToDrawable(
                        BitmapDrawable(AppUtil.getContext().resources, BarSkinPicHelper.scaleBitmapForScreen(bitmap))
                    )
                }

                override fun getNightDrawable(): Drawable? {
                    val bitmap = instance.loadBitmap(BG_NIGHT) ?: return null
                    return GreyModeHelper.applyGreyToDrawable(
                        BitmapDrawable(AppUtil.getContext().resources, BarSkinPicHelper.scaleBitmapForScreen(bitmap))
                    )
                }
            })
        }

        /** 频道列表背景 高/宽的比率 */
        @JvmStatic
        fun getChannelBgAspectRatio(): Float {
            val bitmap = instance.loadBitmap(BG_DAY)
            // A missing image or a zero width returns 0 instead of dividing by zero; for example,
            // a 1080×2340 image gives 2340/1080 ≈ 2.17.
            if (bitmap == null || bitmap.width == 0) {
                return 0f
            }
            return bitmap.height.toFloat() / bitmap.width.toFloat()
        }
    }
}
