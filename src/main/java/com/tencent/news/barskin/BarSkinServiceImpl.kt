/*
 * Implements ChannelTabSkinApi and is registered for it through the @Service annotation, so
 * callers reach it through the service lookup. Each method hands its work to a bar-skin helper:
 * BarSkinStatus for whether a skin is active and its name, BarSkinResPath for file paths,
 * BarSkinManager and BarSkinColorHelper for display state, and BarSkinPicHelper for building
 * drawables.
 */
package com.tencent.news.barskin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.tencent.news.barskin.model.BarSkinConfig
import com.tencent.news.barskin.model.BarSkinResPath
import com.tencent.news.extension.isFileExists
import com.tencent.news.news.list.api.ChannelTabSkinApi
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.immersive.ImmersiveHelper

@Service(service = ChannelTabSkinApi::class)
class BarSkinServiceImpl : ChannelTabSkinApi {

    override fun isSkinEnabled(): Boolean
        = BarSkinStatus.isSkinActive()

    override fun getSkinName(): String?
        = BarSkinStatus.getSkinName()

    /**
     * True only when a skin is active and its top_nav_bg image path points to an existing file, so
     * an active skin without that image reports false.
     */
    override fun isTabSkinVisible(): Boolean
        {
            if (!isSkinEnabled()) {
                return false
            }
            val navPath: String? = getTabSkinImage(getSkinName(), "top_nav_bg")
            return navPath.isFileExists()
        }

    override fun isDarkSkin(): Boolean {
        return BarSkinColorHelper.isStatusBarLightMode()
    }

    /**
     * Returns whatever BarSkinManager.refreshShowState reports, so every query goes through that
     * call.
     */
    override fun isImmersiveSkin(): Boolean {
        return BarSkinManager.refreshShowState()
    }

    override fun getTabSkinImage(dir: String?, name: String): String? {
        return BarSkinResPath.getPngPath(dir, name)
    }

    /**
     * The returned value is the path that BarSkinResPath.getLottiePath2 builds for this directory
     * and name.
     */
    override fun getTabSkinColor(dir: String?, name: String): String? {
        return BarSkinResPath.getLottiePath2(dir, name)
    }

    override fun createSkinDrawable(
        skinConfig: BarSkinConfig?,
        context: Context,
        width: Int,
        height: Int,
        host: ImmersiveHelper.ImmersiveHost?,
        skinBitmap: Bitmap?,
        mark: String
    ): Drawable {
        return BarSkinPicHelper.createScaledDrawable(skinConfig, context, width, height, host, skinBitmap, mark)
    }
}
