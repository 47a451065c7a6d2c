/*
 * Draws a row's rank badge from three child views found once at construction, with the number
 * text's font applied in init. bindData hides the container for a null item. Otherwise it shows
 * the one-based rank: ranks 1 to 3 get their own background drawable with the default size and
 * color, and every other rank gets no background, a fixed color and a different text size. Each
 * bind sets size, color and background again, so a reused view never keeps an earlier rank's
 * style.
 */
package com.tencent.news.kkvideo.shortvideov2.rank

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getColorById
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.extension.getDrawableById
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.res.CommonResourceIds
import com.tencent.news.res.ResourceIds

/**
 * 排行号码视图 Holder
 */
internal class RankNumberViewHolder(convertView: View) {
    private val rankContainer: View = ShortVideoIds.rankContainerId.findChildView<View>(convertView)
    private val rankBackground: View = ShortVideoIds.rankBackgroundId.findChildView<View>(convertView)
    private val rankNumberText: TextView = ShortVideoIds.rankNumberTextId.findChildView<TextView>(convertView)

    init {
        rankNumberText.applyTextFont()
    }

    /**
     * 绑定数据
     */
    fun bindData(rankItem: CareVideoRankItem?) {
        if (rankItem == null) {
            if (rankContainer.visibility != View.GONE) {
                rankContainer.visibility = View.GONE
            }
            return
        }

        if (rankContainer.visibility != View.VISIBLE) {
            rankContainer.visibility = View.VISIBLE
        }

        // getRankIndex is 0-based: index 0 becomes rank 1 with the first background, and index 3
        // becomes rank 4 and falls to the else branch.
        val rankIndex = rankItem.getRankIndex() + 1
        // 设置号码
        rankNumberText.text = "$rankIndex"

        var textSize = getDimenFloat(ResourceIds.rankNumberTextSize)
        var textColor = CommonResourceIds.rankNumberTextColor.getColorById()
        var background: Drawable? = null

        when (rankIndex) {
            1 -> {
                background = CommonResourceIds.rankFirstBackground.getDrawableById()
            }

            2 -> {
                background = CommonResourceIds.rankSecondBackground.getDrawableById()
            }

            3 -> {
                background = CommonResourceIds.rankThirdBackground.getDrawableById()
            }

            else -> {
                textColor = Color.parseColor("#F19900")
                textSize = getDimenFloat(ResourceIds.rankNumberOtherTextSize)
            }
        }

        rankNumberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        rankNumberText.setTextColor(textColor)
        // A null background here clears any drawable left from a top-three rank.
        rankBackground.background = background
    }
}
