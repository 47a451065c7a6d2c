/*
 * Base RecyclerView holder for share pager pages: it finds its child views by id under rootView,
 * and subclasses fill them in through bind. Each view lookup is lazy, so findViewById runs on
 * first access and the result is then cached for the holder's life. The helpers are tintImage,
 * which tints an image in place, and updateQrCode, which fills an image with a QR bitmap once it
 * is built off the caller's flow. applyStyle switches drawables and colors by the style's
 * StyleType and does nothing unless the style carries a ShareSkin.TypedStyle.
 */
package com.tencent.news.share.pager

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.biz.share.ShareDrawables
import com.tencent.news.biz.share.ShareIds
import com.tencent.news.extension.getDimenInt
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.core.SkinInternalHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.qrcode.QrCodeHelper
import com.tencent.news.utils.view.ViewUtils

abstract class BasePagerViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
    /**
     * Pixel size for both sides of the generated QR bitmap, read from the dimension resource the
     * first time updateQrCode needs it.
     */
    val qrSize by lazy { getDimenInt(ResourceIds.qr_code_size) }

    val titleLayout by lazy { rootView.findViewById<View>(ResIds.title_layout) }

    val scrollView by lazy { rootView.findViewById<ScrollView>(ResIds.scroll_view) }

    val card by lazy { rootView.findViewById<CardView>(ResIds.card) }

    val doodle by lazy { rootView.findViewById<View>(ResIds.doodle) }

    val bottomArea by lazy { rootView.findViewById<View>(ResIds.bottom_area) }

    val top by lazy { rootView.findViewById<ImageView>(ResIds.top) }

    val bottom by lazy { rootView.findViewById<ImageView>(ResIds.bottom) }

    /**
     * Unlike its neighbours, this one is looked up by a ShareIds id rather than a ResIds id.
     */
    val bottom2 by lazy { rootView.findViewById<ImageView>(ShareIds.bottom2) }

    val content by lazy { rootView.findViewById<TextView>(ResIds.content) }

    val summary by lazy { rootView.findViewById<TextView>(ResIds.summary) }

    val logo by lazy { rootView.findViewById<ImageView>(ResIds.logo) }

    val imgLogo by lazy { rootView.findViewById<ImageView>(ResIds.img_logo) }

    val desc by lazy { rootView.findViewById<TextView>(ResIds.desc) }

    val qrCode by lazy { rootView.findViewById<ImageView>(ResIds.qr_code) }

    val line by lazy { rootView.findViewById<View>(ResIds.line) }

    val illustrate by lazy { rootView.findViewById<TextView>(ResIds.illustrate) }

    abstract fun bind(item: Item, shareStyle: ShareStyle, source: ShareStyleSource, clickListener: View.OnClickListener)

    /**
     * Passes each given view to SkinInternalHelper.setSkinTagged in argument order; with no
     * arguments it does nothing.
     */
    fun hideViews(vararg views: View) {
        for (view in views) {
            SkinInternalHelper.setSkinTagged(view)
        }
    }

    fun tintImage(imageView: ImageView?, @ColorRes color: Int) {
        if (imageView == null) {
            return
        }

        // mutate() gives this view its own drawable state, so the tint does not spread to other
        // views sharing the same loaded resource.
        val drawable = imageView.drawable.mutate()
        // Wrapping through DrawableCompat lets setTint work the same way on older platform levels
        // as on newer ones.
        val wrapDrawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(
            imageView.context,
            color
        ))
        // The wrapped drawable must be set back on the view, or the view keeps showing the
        // untinted one.
        imageView.setImageDrawable(wrapDrawable)
    }

    fun updateQrCode(imageView: ImageView?, item: Item) {
        if (imageView == null) {
            return
        }

        // The encoded text is item.url, falling back to item.shareUrl only when url is null; the
        // callback sets the bitmap whenever the helper delivers it.
        QrCodeHelper.createQrCodeAsync(item.url ?: item.shareUrl, qrSize, true) { bitmap ->
            imageView.setImageBitmap(bitmap)
        }
    }

    // Applies the backgrounds, images and text colors of the typed share style
    open fun applyStyle(shareStyle: ShareStyle) {
        // Any other params type leaves every view as it was.
        if (shareStyle.params is ShareSkin.TypedStyle) {
            when ((shareStyle.params as ShareSkin.TypedStyle).styleType) {
                StyleType.WHITE -> {
                    ViewUtils.setBackgroundResourceValue(doodle, ShareDrawables.doodle_white)
                    ViewUtils.setBackgroundColorValue(bottomArea, Color.parseColor("#167bff"))
                    // Passing 0 clears the top and bottom images in the white style.
                    ViewUtils.setImageResourceSafe(top, 0)
                    ViewUtils.setImageResourceSafe(bottom, 0)
                    // A null logo skips tinting; the white and black styles tint logo, while the
                    // blue style tints imgLogo instead.
                    logo?.let { tintImage(it, AttrRes2.logo_tint) }
                    ViewUtils.setTextColorValue(content, Color.parseColor("#1f1f1f"))
                    ViewUtils.setTextColorRes(summary, AttrRes2.summary_text_white)
                    ViewUtils.setTextColorRes(desc, AttrRes2.desc_text_white)
                    // The white and black styles take the divider color from an attribute through
                    // AppUtil.getColor2, while the blue style uses a fixed parsed color.
                    ViewUtils.setBackgroundColorValue(line, AppUtil.getColor2(AttrRes2.line_color))
                    ViewUtils.setTextColorRes(illustrate, AttrRes2.desc_text_white)
                }
                StyleType.BLACK -> {
                    ViewUtils.setBackgroundResourceValue(doodle, ShareDrawables.doodle_black)
                    ViewUtils.setBackgroundColorValue(bottomArea, 0)

                    // Only this branch changes bottom's visibility, so the white and blue styles
                    // keep whatever visibility it already had.
                    ViewUtils.setVisibleOrGone(bottom, true)
                    ViewUtils.setImageResourceSafe(top, ShareDrawables.top_black)
                    ViewUtils.setImageResourceSafe(bottom, ShareDrawables.bottom_black)

                    logo?.let { tintImage(it, AttrRes2.logo_tint) }
                    ViewUtils.setTextColorRes(content, AttrRes2.main_text)
                    ViewUtils.setTextColorRes(summary, AttrRes2.main_text)
                    ViewUtils.setTextColorRes(desc, AttrRes2.desc_text_black)
                    ViewUtils.setBackgroundColorValue(line, AppUtil.getColor2(AttrRes2.line_color))
                    ViewUtils.setTextColorRes(illustrate, AttrRes2.desc_text_black)
                }
                StyleType.BLUE -> {
                    ViewUtils.setBackgroundResourceValue(doodle, ShareDrawables.doodle_blue)
                    ViewUtils.setBackgroundColorValue(bottomArea, -1)

                    ViewUtils.setImageResourceSafe(top, ShareDrawables.top_blue)
                    ViewUtils.setImageResourceSafe(bottom, ShareDrawables.bottom_blue)

                    imgLogo?.let { tintImage(it, AttrRes2.img_logo_tint) }
                    ViewUtils.setTextColorRes(content, AttrRes2.main_text)
                    ViewUtils.setTextColorRes(summary, AttrRes2.main_text)
                    ViewUtils.setTextColorRes(desc, AttrRes2.desc_text_blue)
                    ViewUtils.setBackgroundColorValue(line, Color.parseColor("#EAEAEA"))
                    ViewUtils.setTextColorRes(illustrate, AttrRes2.desc_text_blue)
                }
                else -> {
                }
            }
        }
    }
}
