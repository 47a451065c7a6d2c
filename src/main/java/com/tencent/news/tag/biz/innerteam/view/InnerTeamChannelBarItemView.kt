/*
 * A channel bar item view that inflates its content layout into itself and shows the channel name.
 * It switches the title's skin resource between selected and unselected states and sets horizontal
 * padding by position. The title lookup is lazy, so it first runs after the init block has
 * inflated the layout that holds it.
 */
package com.tencent.news.tag.biz.innerteam.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.module.TagResourceIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class InnerTeamChannelBarItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var root: View? = null

    init {
        root = inflateFromGroup(TagResourceIds.innerTeamChannelBarItemContent, this, true)
    }

    private val title: TextView by lazy {
        findViewById(ResIds.titleTextId)
    }

    fun setData(item: ChannelItem?) {
        // A null item returns early and leaves the previous title text unchanged.
        if (item == null) {
            return
        }
        ViewUtils.setText(title, item.channelName)
    }

    fun setItemSelected(isCurrent: Boolean) {
        val textColorId = if (isCurrent) {
            ResIdsPrimary.selectedTextColor
        } else {
            AttrRes2.unselectedTextColor
        }
        // The chosen id is applied through SkinHelper.setViewBackgroundRes on the title view.
        SkinHelper.setViewBackgroundRes(title, textColorId)
    }

    /**
     * For example, with size 3, pos 0 gets edgeSpacing on the left and 0 on the right, pos 1 gets
     * itemSpacing on the left and 0 on the right, and pos 2 gets itemSpacing on the left and
     * edgeSpacing on the right. With size 1, the only item gets edgeSpacing on both sides.
     */
    fun setItemWithPos(pos: Int, size: Int) {
        val firstItem = pos == 0
        val lastItem = pos == size - 1
        ViewUtils.setPaddingLeft(root, if (firstItem) DimenUtils.getDimenPixelSize(ResourceIds.edgeSpacing) else DimenUtils.getDimenPixelSize(
            ResourceIds.itemSpacing))
        ViewUtils.setPaddingRight(root, if (lastItem) DimenUtils.getDimenPixelSize(ResourceIds.edgeSpacing) else 0)
    }
}
