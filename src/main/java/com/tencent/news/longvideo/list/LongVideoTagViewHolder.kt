/*
 * View holder for a long-video row that adds a tag badge and its own subtitle handling to
 * LongVideoActionViewHolder. bindExtras reads the up label of the currently bound item and hides
 * the tag when the label has no word. Otherwise it calls applyTagStyle, which chooses the text
 * color and a rounded left-to-right gradient background from the label's type name. An empty
 * subtitle is hidden but keeps its place in the layout.
 */
package com.tencent.news.longvideo.list

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinUtil
import com.tencent.news.skin.setBackgroundDrawables
import com.tencent.news.skin.setTextColors
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.VideoResourceIds

class LongVideoTagViewHolder(itemView: View) : LongVideoActionViewHolder(itemView) {

    private val tagView: TextView = itemView.findViewById(VideoResourceIds.longVideoTag)

    override fun getTitleColorRes(): Int {
        return ResColors.titleColor
    }

    /**
     * Reads the label from currentItem rather than from the item parameter, passing an empty
     * string to getUpLabel.
     */
    override fun bindExtras(item: Item) {
        val leftBottomLabel = currentItem.getUpLabel("")
        val text = leftBottomLabel?.word
        if (text.isNullOrEmpty()) {
            ViewUtils.setVisibilityValue(tagView, View.GONE)
        } else {
            ViewUtils.setVisibilityValue(tagView, View.VISIBLE)
            // The not-null assertion holds because a non-empty word can only come from a non-null
            // label.
            applyTagStyle(leftBottomLabel!!, text)
        }
    }

    override fun setSubTitle(item: Item) {
        val title = StringUtil.nullToEmpty(item.subTitle)
        // An empty subtitle becomes INVISIBLE, which keeps its layout space, instead of collapsing
        // as GONE would.
        if (title.isEmpty()) {
            ViewUtils.setVisibilityValue(subTitleView, View.INVISIBLE)
        } else {
            ViewUtils.setTextOrGone(subTitleView, title)
        }
    }

    fun applyTagStyle(leftBottomLabel: ListItemLeftBottomLabel, text: String?) {
        tagView?.text = text

        // Only the exact type name longVideo_tag gets the title color and the first gradient.
        // Every other type name, including null, gets a fixed text color and the second gradient.
        if ("longVideo_tag" == leftBottomLabel.typeName) {
            SkinUtil.setTextColorRes(tagView, ResColors.titleColor)
            setBackgroundDrawables(tagView, GradientDrawable().apply {
                cornerRadius = DimenUtils.getDimension(ResourceIds.tagCornerRadius)
                shape = GradientDrawable.RECTANGLE
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                colors =
                    intArrayOf(Color.parseColor("#3377FF"), Color.parseColor("#2B65D9"))
            })
        } else {
            setTextColors(tagView, Color.parseColor("#551B00"))
            setBackgroundDrawables(tagView, GradientDrawable().apply {
                cornerRadius = DimenUtils.getDimension(ResourceIds.tagCornerRadius)
                shape = GradientDrawable.RECTANGLE
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                colors =
                    intArrayOf(Color.parseColor("#FFE59F"), Color.parseColor("#F2CA5B"))
            })
        }
    }
}
