/*
 * Binds a wide-image slide cell with decorations driven by the item's hot-spot template: a quote
 * mark beside the title, a tinted gradient mask, a full alpha mask and a tag-styled subtitle.
 * setItemData runs the base binding first, then applies the three template decorations in turn.
 * Each decoration sets or clears its view on every bind, so nothing from a previous item is left
 * behind. The decoration views are looked up lazily from the layout that getLayoutId returns.
 */
package com.tencent.news.hot.cell

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.getDimenInt
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.extension.getColorById
import com.tencent.news.font.api.service.applyFont
import com.tencent.news.hot.HotAttrIds
import com.tencent.news.hot.HotDrawableIds
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.hot.HotViewIds
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.SkinGradientDrawable
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior
import com.tencent.news.ui.listitem.common.VideoCoverProviders
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleLineSpacing
import com.tencent.news.utils.view.scaleMaxWidth
import com.tencent.news.video.view.coverview.CoverImageBinder

open class SlideWideImageViewTemplate1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SlideWideImageViewTemplate(context, attrs) {

    /**
     * Resolved on first access, so it is only usable after the layout is inflated; it is null if
     * the layout has no such id.
     */
    private val alphaMask: View? by lazy { findViewById<View>(HotViewIds.alphaMask) }

    private val leftQuote: TextView? by lazy { findViewById<TextView>(HotViewIds.leftQuote) }

    private val tintMask: View? by lazy { findViewById<View>(HotViewIds.tintMask) }

    private val tintMaskContainer: View? by lazy { findViewById<View>(HotViewIds.tintMaskContainer) }

    private val tintMaskSolid: View? by lazy { findViewById<View>(HotViewIds.tintMaskSolid) }

    override fun getLayoutId(): Int {
        return HotLayoutIds.slideWideImageViewTemplate1
    }

    private fun setLeftQuote(item: Item?) {
        // Both branches set the title margin, so the quote offset from an earlier bind is always
        // overwritten.
        if (item?.hotSpotTemplate?.hasQuote().isTrue()) {
            ViewUtils.setLeftMargin(mTitle, getLeftQuoteLeftPadding())
            leftQuote.applyFont()
            // Visibility is assigned only when it actually changes.
            leftQuote?.let { if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE }
        } else {
            ViewUtils.setLeftMargin(mTitle, getDimenInt(HotDrawableIds.titleLeftMargin))
            leftQuote?.let { if (it.visibility != View.GONE) it.visibility = View.GONE }
        }
    }

    /**
     * 获取标题引号的左外边距
     */
    open fun getLeftQuoteLeftPadding(): Int {
        return getDimenInt(HotDrawableIds.leftQuoteLeftPadding)
    }

    private fun setTintMask(item: Item?) {
        val tintColor = item?.hotSpotTemplate?.getValidTintColor()
        // With no tint color, the whole container is hidden and no drawables are built.
        if (tintColor == null) {
            tintMaskContainer?.let { if (it.visibility != View.GONE) it.visibility = View.GONE }
            return
        }

        val cornerRadii = getDimenFloat(HotDrawableIds.tintMaskCornerRadius)
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        val day = Color.parseColor(tintColor.day)
        val night = Color.parseColor(tintColor.night)

        SkinHelper.setViewSkinListener(
            tintMaskSolid,
            SkinGradientDrawable.DrawableBuilder()
                .orientation(GradientDrawable.Orientation.LEFT_RIGHT)
                .fillDayColor(day)
                .fillNightColor(night)
                .cornerRadii(floatArrayOf(cornerRadii, cornerRadii, 0f, 0f, 0f, 0f, cornerRadii, cornerRadii))
                .build()
        )

        SkinHelper.setViewSkinListener(
            tintMask,
            SkinGradientDrawable.DrawableBuilder()
                .orientation(GradientDrawable.Orientation.LEFT_RIGHT)
                .fallbackFill(day, 0)
                .fallbackStroke(night, 0)
                .build()
        )

        // The container is shown only after both skin drawables are registered.
        tintMaskContainer?.let { if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE }
    }

    /**
     * 根据模板配置显示全遮罩
     */
    private fun setAlphaFullMask(item: Item?) {
        if (item?.hotSpotTemplate?.hasMask().isTrue()) {
            alphaMask?.let { if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE }
        } else {
            alphaMask?.let { if (it.visibility != View.GONE) it.visibility = View.GONE }
        }
    }

    override fun getSubTitle(subTitleText: String?): CharSequence? {
        // A null or empty subtitle returns null, so no tag is drawn.
        return if (subTitleText.isNullOrEmpty()) {
            null
        } else {
            SpannableStringBuilder().also {
                it.append(subTitleText)
                // The span covers only the subtitle text. With INCLUSIVE_EXCLUSIVE, text inserted
                // at the start would join the span, but text appended at the end would not.
                it.setSpan(
                    ColoredTagSpan(
                        getColorById(HotAttrIds.subTitleTagTextColor),
                        getDimenInt(HotDrawableIds.subTitleTagPadding),
                        getDimenInt(ResourceIds.tagCornerRadius)
                    ),
                    0,
                    subTitleText.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Because the span's end is exclusive, this trailing space stays outside the tag
                // and leaves a gap before whatever follows.
                it.append(" ")
            }
        }
    }

    override fun setItemData(item: Item?, subTitle: String?) {
        // The base binding runs first, and the template decorations are applied after it.
        super.setItemData(item, subTitle)
        setLeftQuote(item)
        setTintMask(item)
        setAlphaFullMask(item)
    }

    override fun adaptDensityNoScale() {
        super.adaptDensityNoScale()
        leftQuote.scaleLineSpacing(mark = false)
        leftQuote.scaleMaxWidth()
    }

    override fun getCoverImageProvider(): CoverImageBinder? = VideoCoverProviders.getCoverImageProvider(this)

    override fun createTitleBehavior(): TitleTextBehavior {
        // Replaces the base title behavior with one built for titles shown with the quote mark.
        return HotSpotQuoteTitleBehavior()
    }
}
