/*
 * Chooses the navigation bar background for a channel, trying sources in order and stopping at the
 * first that applies. A special channel gets a fixed theme drawable; otherwise a drawable built
 * from the skin config is tried. If that fails, day and night images from the skin package are
 * loaded through a bitmap cache and turned into drawables sized to the view. A null config, a
 * blank skin resource or a missing image file returns the caller's default style. A bitmap that
 * fails to load falls back to a plain bar colour for that mode only.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.Pair
import android.view.View
import com.tencent.news.barskin.View.SkinNavBgView
import com.tencent.news.barskin.BarSkinColors
import com.tencent.news.barskin.BarSkinViewUtil
import com.tencent.news.barskin.BarSkinPicHelper
import com.tencent.news.barskin.BarSkinBitmapCache
import com.tencent.news.barskin.model.BarSkinConfig
import com.tencent.news.barskin.model.BarSkinResPath
import com.tencent.news.extension.isFileExists
import com.tencent.news.news.list.api.ChannelTabSkinApi
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.submenu.ChannelDataHelper
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.ScreenSizeUtils
import com.tencent.news.utils.immersive.ImmersiveHelper

/**
 * 构建导航栏背景配置
 * @param view 目标视图
 * @param skinName 皮肤名称
 * @param channel 频道ID
 * @param config 皮肤配置
 * @param defaultBg 默认背景配置
 * @return NavBgStyle 导航栏背景配置
 */
fun buildNavBgConfig(view: View, skinName: String, channel: String, config: BarSkinConfig?, defaultBg: SkinNavBgView.NavBgStyle): SkinNavBgView.NavBgStyle {
    val context = view.context
    // This check comes before the config check, so special channels ignore any skin; the channel
    // id becomes the skin key and night reuses the day drawable.
    if (ChannelDataHelper.isSpecialShowChannelInMap(channel)) {
        val specialBg = SkinNavBgView.NavBgStyle().apply {
            dayDrawable = SkinHelper.getDrawableRes(AttrRes2.specialNavBarBg)
            nightDrawable = dayDrawable
            skinKey = channel
        }
        return specialBg
    }
    if (config == null) {
        return defaultBg
    }
    val skinRes = BarSkinViewUtil.getSkinResId(config)
    //1.皮肤资源不可用，使用默认背景
    if (skinRes.isNullOrBlank()) {
        return defaultBg
    }

    // Passes the config, the key string, and the theme and id-resolved colours of the nav bar
    // attribute; a non-null result wins over the image files.
    val provider = BarSkinColors.createSkinDrawable(
        config,
        "nav_bg_tint_color",
        SkinHelper.getThemeColorInt(AttrRes2.navBarBg),
        SkinHelper.getColorFromId(AttrRes2.navBarBg),
    )
    if (provider != null) {
        return SkinNavBgView.NavBgStyle().apply {
            dayDrawable = provider.dayDrawable
            nightDrawable = provider.nightDrawable
            skinKey = skinRes
        }
    }

    //2.背景图路径不可用，使用默认背景
    val lightImgPath = getService().getTabSkinImage(skinRes, "top_nav_bg")
    // Both the day and the night files must exist; if either is missing, the whole style falls
    // back to the default rather than mixing sources.
    if (!lightImgPath.isFileExists()) {
        return defaultBg
    }

    //3.深色背景图路径不可用，使用默认背景
    val darkImgPath = getService().getTabSkinImage(skinRes, "top_nav_bg_night")
    if (!darkImgPath.isFileExists()) {
        return defaultBg
    }

    //4.使用皮肤资源
    val skinBg = SkinNavBgView.NavBgStyle()

    val resVersion = BarSkinResPath.getResVersion(skinRes)
    // The cache gets the image path, the skin's resource version and a lambda that decodes the
    // file.
    val dayBitmap = BarSkinBitmapCache.getInstance().loadBitmap(lightImgPath, resVersion) {
        BarSkinPicHelper.loadBitmap(lightImgPath)
    }

    val darkBitmap = BarSkinBitmapCache.getInstance().loadBitmap(darkImgPath, resVersion) {
        BarSkinPicHelper.loadBitmap(darkImgPath)
    }
    //5. 获取视图大小
    val viewSize = getViewSize(view)
    val viewWidth = viewSize.first
    val viewHeight = viewSize.second

    //6. 创建背景drawable
    if (dayBitmap == null) {
        skinBg.dayDrawable = createDefaultDayDrawable()
    } else {
        skinBg.dayDrawable = getService().createSkinDrawable(
            config,
            context,
            viewWidth,
            viewHeight,
            asImmersiveBar(context),
            dayBitmap,
            skinName
        )
    }

    if (darkBitmap == null) {
        skinBg.nightDrawable = createDefaultNightDrawable()
    } else {
        skinBg.nightDrawable = getService().createSkinDrawable(
            config,
            context,
            viewWidth,
            viewHeight,
            asImmersiveBar(context),
            darkBitmap,
            skinName
        )
    }
    // Keyed by the skin resource id, as in the config-drawable branch.
    skinBg.skinKey = skinRes
    return skinBg
}

/**
 * 获取视图大小
 * @param view 目标视图
 * @return Pair<宽度, 高度>
 */
private fun getViewSize(view: View): Pair<Int, Int> {
    var viewWidth = view.width
    var viewHeight = view.height
    val screenWidth = ScreenSizeUtils.getScreenWidth(view.context)

    // When the view is not laid out, or its width differs from the screen width, the screen width
    // and the layout params height are used instead. For example, a 0x0 view with a layout height
    // of 120 yields (screenWidth, 120). Without layout params, the measured values are kept.
    if (viewHeight <= 0 || viewWidth <= 0 || viewWidth != screenWidth) {
        view.layoutParams?.let {
            viewWidth = screenWidth
            viewHeight = it.height
        }
    }

    return Pair(viewWidth, viewHeight)
}

/**
 * 获取沉浸式bar
 */
private fun asImmersiveBar(context: Context): ImmersiveHelper.ImmersiveHost? {
    // When the context does not implement ImmersiveHost, logs an error and returns null.
    if (context is ImmersiveHelper.ImmersiveHost) {
        return context
    }

    AppEnv.getLogger().e("SkinChannelEmbeddedNavBg", "setBarBackgroundKeepPadding() return false!")
    return null
}


private fun getService(): ChannelTabSkinApi {
    // Looks up the channel tab skin service through the router on every call; it supplies the
    // image paths and the skin drawables.
    return Services.call(ChannelTabSkinApi::class.java)
}

/**
 * 创建默认夜间背景
 */
private fun createDefaultNightDrawable(): ColorDrawable {
    // Night uses the id-resolved colour and day uses the theme colour, the same pair passed to
    // createSkinDrawable above.
    return ColorDrawable(SkinHelper.getColorFromId(AttrRes2.navBarBg))
}

/**
 * 创建默认日间背景
 */
private fun createDefaultDayDrawable(): ColorDrawable {
    return ColorDrawable(SkinHelper.getThemeColorInt(AttrRes2.navBarBg))
}
