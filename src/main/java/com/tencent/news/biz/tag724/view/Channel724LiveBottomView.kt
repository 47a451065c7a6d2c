/*
 * Adapts the video bottom bar for live items in the 724 list. It uses a non-bold title at a fixed
 * size, always shows the description info and never shows the live icon. After each data bind, it
 * shows or hides the bottom info row and changes the bottom margin to match whether the
 * description view ended up visible.
 */
package com.tencent.news.biz.tag724.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.news.DrawableResIds
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.ModuleVideoBottomView

class Channel724LiveBottomView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : ModuleVideoBottomView(context, attrs) {

    private val bottomArea: View by lazy { findViewById<View>(ResIds.bottomArea) }

    init {
        // The minimum height keeps the bottom area from shrinking when the title or info row is
        // short or missing.
        bottomArea.minimumHeight = getDimenPixels(DrawableResIds.D63)
        ViewUtils.setFontBold(mVideoTitle, false)
        ViewUtils.setTextSizePx(mVideoTitle, getDimenPixels(ResourceIds.title_view_normal_title_new))
    }

    override fun initView() {
        super.initView()
        // Non-bold is also set in init, so the title stays regular weight whichever of the two
        // runs last.
        ViewUtils.setFontBold(mVideoTitle, false)
    }

    override fun setShowDescInfo(showDescInfo: Boolean) {
        // The argument is ignored, so description info is always requested.
        super.setShowDescInfo(true)
    }

    override fun setLiveIcon(item: Item?) {
        // The live icon is hidden whatever the item holds.
        mLiveIcon.hide()
    }

    override fun setData(item: Item?) {
        super.setData(item)
        // This check runs after the superclass bind so it sees the final description visibility.
        // For example, a visible description shows the info row with margin D14, and a hidden one
        // removes the row with margin D1.
        if (ViewUtils.isVisible(mDescView)) {
            // takeIf skips the setter when the visibility already matches.
            mBottomInfo?.takeIf { it.visibility != View.VISIBLE }?.run {
                visibility = View.VISIBLE
            }
            ViewUtils.setBottomMarginFromDimen(bottomArea, ResourceIds.D14)
        } else {
            mBottomInfo?.takeIf { it.visibility != View.GONE }?.run {
                visibility = View.GONE
            }
            ViewUtils.setBottomMarginFromDimen(bottomArea, ResourceIds.D1)
        }
    }

    override fun createTitleBehavior(): TitleTextBehavior {
        return TitleTextBehavior()
    }

    override fun doHideTitle() {
        super.doHideTitle()
        // When the title is hidden, the live animation mask is applied over the image.
        configMask(ResIdsPrimary.list_item_720_live_animation_image_mask)
    }

    override fun setVideoTitle(item: Item?) {
        titleBehavior.bindTitleView(mVideoTitle, "", item)
        // The text size level with flag is applied after binding so it replaces any size the bind
        // set.
        TextSizeHelper.applyTextSizeLevelWithFlag(mVideoTitle, 3, true)
    }
}
