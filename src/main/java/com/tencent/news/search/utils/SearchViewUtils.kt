/*
 * Applies tab-skin colours to search views. setSearchBackground only changes a view that already
 * has a background, and only when both the caller's flag and the ChannelTabSkinApi service report
 * a visible tab skin. It then tints the existing shape, swaps in a new rounded shape, or falls
 * back to the default drawable from SearchThemeRes. bindSkin links a divider view to skin changes,
 * so that setDividerColor runs again on every reskin.
 */
package com.tencent.news.search.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import com.tencent.news.barskin.BarSkinColorHelper
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.news.list.api.ChannelTabSkinApi
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResDimens
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.Skinnable
import com.tencent.news.utils.remotevalue.ClientExpHelper
import kotlin.jvm.JvmStatic

object SearchViewUtils {

    @JvmStatic
    fun hasBackground(view: View) = view.background != null

    @JvmStatic
    fun setSearchBackground(view: View, hasTabSkin: Boolean) {
        // A view with no background is left unchanged.
        val background = view.background ?: return
        require(ChannelTabSkinApi::class.java.isInterface) { "receiver must be interface" }
        // If no service is registered, get returns null and the result counts as no tab skin.
        val hasChannelTabSkin =
            Services.get(ChannelTabSkinApi::class.java, "_default_impl_", null)?.isTabSkinVisible() == true
        if (!hasTabSkin || !hasChannelTabSkin) {
            return
        }

        // A configured colour of pure white cannot be told apart from the missing-config fallback,
        // so it also resets the view to the default drawable.
        val bgColorRes = BarSkinColorHelper.getThemeColor("top_tl_search_bg_color", Color.WHITE)
        // 未取到配置颜色时使用默认背景
        if (bgColorRes == Color.WHITE) {
            SkinHelper.setViewBackgroundRes(view, getBackgroundRes())
            return
        }
        if (background is GradientDrawable) {
            background.apply {
                // mutate gives this view its own drawable state, so the colour does not spread to
                // other views that share the same resource's constant state.
                mutate()
                setColor(bgColorRes)
            }
        } else {
            // With the upgrade experiment on, the new rounded rectangle replaces the background.
            if (ClientExpHelper.isNavTopMajorUpgradeEnabled()) {
                val bg = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = ResDimens.searchBgCornerRadius.getDimenFloat()
                    setColor(bgColorRes)
                }
                view.background = bg
            } else {
                // Otherwise the shape becomes an ImageView's image and the background is cleared.
                // A view that is not an ImageView only loses its background.
                val bg = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = ResDimens.searchBgCornerRadius.getDimenFloat()
                    setColor(bgColorRes)
                }
                (view as? ImageView)?.setImageDrawable(bg)
                view.background = null
            }
        }
    }


    @JvmStatic
    fun bindSkin(view: View?) {
        // A null view is a no-op, so nothing gets registered.
        if (view == null) return

        val skinnable = object : Skinnable {
            override fun applySkin() {
                setDividerColor(view)
            }
        }
        // Binding only covers later skin changes, so the colour is also applied right away for the
        // current skin.
        SkinHelper.bindSkin(view, skinnable)
        setDividerColor(view)
    }

    /**
     * Takes the top_icon_divider theme colour and falls back to ResColors.attrGroup4Sub7.
     */
    private fun setDividerColor(view: View) {
        view.setBackgroundColor(BarSkinColorHelper.getThemeColor("top_icon_divider", ResColors.attrGroup4Sub7))
    }

}
