/*
 * A FrameLayout poster card that shows a hot-list title, a summary, a rank badge and a heat count.
 * The constructor inflates the layout into this view, and the lazy child lookups resolve against
 * it on first use. The Item-based setData reads five extra-data values from the item and forwards
 * them to the explicit setData, which fills the texts and shows or hides the badges. adaptDensity
 * rescales sizes, margins and padding of the same children.
 */
package com.tencent.news.share.view.poster

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.tencent.news.biz.share.ShareDrawables
import com.tencent.news.biz.share.ShareIds
import com.tencent.news.biz.share.ShareLayoutIds
import com.tencent.news.extension.getDrawableById
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.extension.toLongOrZero
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.res.ResIds
import com.tencent.news.skin.core.SkinInternalHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.scaleMargins
import com.tencent.news.utils.view.scalePadding
import com.tencent.news.utils.view.scaleTextSize
import com.tencent.news.utils.view.scaleWidth

class PosterHotDetailShareView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PosterShareContent {

    /**
     * Resolved once on first access; this works because init has already inflated the children
     * into this view.
     */
    private val mTitle: TextView by lazy {
        findViewById(ShareIds.titleId)
    }

    private val mSummary: TextView by lazy {
        findViewById(ShareIds.summaryId)
    }

    private val mRank: TextView by lazy {
        findViewById(ShareIds.rankId)
    }

    private val mHeat: TextView by lazy {
        findViewById(ShareIds.heatId)
    }

    private val mHotArea: View by lazy {
        findViewById(ShareIds.hotAreaId)
    }

    init {
        SkinInternalHelper.setSkinAttrTag(this, context, attrs)
        // Attaching to this view as root is what lets the lazy findViewById calls above find the
        // children.
        LayoutInflater.from(context).inflate(ShareLayoutIds.hotDetailLayout, this, true)
    }

    override fun adaptDensity() {
        findViewById<View?>(ResIds.contentId).scaleWidth()
        mTitle.scaleTextSize()
        mHotArea.scaleMargins()
        mRank.scalePadding(false)
        mRank.scaleTextSize()
        mHeat.scaleTextSize()
        mSummary.scaleMargins(mark = false)
        mSummary.scaleTextSize()
    }

    override fun setData(title: String?, item: Item?) {
        // A null item leaves the current contents untouched; the title parameter is ignored and
        // the title comes from the item's extra data.
        if (item == null) return
        // Any extra value of an unexpected type becomes null through the safe casts.
        setData(
            item.getExtraData("EXTRA_POST_TITLE") as? String,
            item.getExtraData("EXTRA_POST_DESC") as? String,
            item.getExtraData("EXTRA_POST_RANKING") as? Number,
            item.getExtraData("EXTRA_POST_HEAT") as? Number,
            item.getExtraData("EXTRA_POST_IS_GRAY_COLOR") as? Boolean
        )
    }


    fun setData(
        title: String?,
        summery: String?,
        ranking_: Number?,
        heat_: Number?,
        isGray: Boolean?
    ) {
        mTitle.text = title
        mSummary.text = summery

        val rankInt = ranking_.toIntOrZero()
        val heatLong = heat_.toLongOrZero()
        // The area stays visible if either badge has content; for example rank 3 with heat 0 shows
        // only the rank badge.
        mHotArea.isVisible = rankInt > 0 || heatLong > 0

        mRank.isVisible = rankInt > 0
        mRank.text = rankInt.takeIf { it > 0 }?.let { "热榜TOP$it" } ?: ""
        // A null or false gray flag picks the normal background.
        val rankBgResId = if (isGray.isTrue()) {
            ShareDrawables.rankBgGray
        } else {
            ShareDrawables.rankBgNormal
        }
        mRank.background = getDrawableById(rankBgResId)

        mHeat.isVisible = heatLong > 0
        // A positive heat is formatted by StringUtil.formatLongCount before the suffix; zero or
        // less clears the text and hides the badge.
        mHeat.text = heatLong.takeIf { it > 0 }?.let { i ->
            "${StringUtil.formatLongCount(i)}热度"
        } ?: ""
    }

    /**
     * Comment-based data goes straight to the PosterShareContent implementation.
     */
    override fun setData(comments: Array<Comment>, item: Item?) =
        super.setData(comments, item)
}
