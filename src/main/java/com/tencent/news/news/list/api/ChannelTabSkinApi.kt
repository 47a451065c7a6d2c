/*
 * Declares the skin queries and drawing hook for the channel tab bar. Callers can check whether a
 * skin is on, its name, and whether it is dark or immersive, and can look up a tab's colour or
 * image string by channel and tab id.
 */
package com.tencent.news.news.list.api

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.tencent.news.barskin.model.BarSkinConfig
import com.tencent.news.qnchannel.api.ChannelTabId
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.utils.immersive.ImmersiveHelper

@Api
interface ChannelTabSkinApi {

    /**
     * 皮肤是否开启
     */
    fun isSkinEnabled(): Boolean

    /**
     * 当前皮肤名称
     */
    fun getSkinName(): String?

    /**
     * 根据 channelId 获取对应的皮肤颜色
     */
    fun getTabSkinColor(channelId: String?, tabId: String): String?

    /**
     * 根据 channelId 获取对应的皮肤图片
     */
    fun getTabSkinImage(channelId: String?, tabId: String): String?

    /**
     * 当前标签栏是否显示
     */
    fun isTabSkinVisible(): Boolean

    /**
     * Builds the tab background drawable at the given width and height from an optional skin
     * config and background bitmap; the return type is non-null.
     */
    fun createSkinDrawable(barSkinConfig: BarSkinConfig?, context: Context, width: Int, height: Int, host: ImmersiveHelper.ImmersiveHost?, bgBitmap: Bitmap?, @ChannelTabId tabId: String): Drawable

    /**
     * 该皮肤是否是深色皮肤
     */
    fun isDarkSkin(): Boolean

    /**
     * 是否是沉浸式皮肤
     */
    fun isImmersiveSkin(): Boolean
}
