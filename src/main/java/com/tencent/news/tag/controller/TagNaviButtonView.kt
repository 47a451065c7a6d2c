/*
 * A single channel button that inflates its own layout and keeps its selected flag in the bound
 * ChannelInfo's ext_info map, under "isSelect" as "1" or "0". Because the flag lives on the data
 * object, it stays with that object. setData reads the flag to style the button, and
 * setButtonSelect writes it and restyles. The click handler forwards clicks only from buttons that
 * are not selected.
 */
package com.tencent.news.tag.controller

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.tencent.news.extension.findChildView
import com.tencent.news.qnchannel.model.ChannelInfo
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.module.TagResourceIdsA
import com.tencent.news.tag.module.TagViewIds
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class TagNaviButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Resolved lazily, after init has inflated the layout into this view.
     */
    private val title by lazy { findChildView(TagViewIds.tagViewId081, this) as TextView }

    var channelInfo: ChannelInfo? = null
        private set

    init {
        LayoutInflater.from(context).inflate(TagResourceIdsA.resId054, this, true)
    }

    fun setData(data: ChannelInfo) {
        this.channelInfo = data
        title.setText(data.channel_name)
        updateSelectionViewState(isButtonSelect(data))
    }

    private fun updateSelectionViewState(isSelected: Boolean) {
        if (isSelected) {
            SkinHelper.setTextColorRes(title, AttrRes2.attrGroup4Sub6)
            title.paint.isFakeBoldText = true
            SkinHelper.setViewBackgroundRes(this, ResIdsPrimary.resId2130905663)
        } else {
            SkinHelper.setTextColorRes(title, AttrRes2.attrGroup4Sub9)
            title.paint.isFakeBoldText = false
            SkinHelper.setViewBackgroundRes(this, ResIdsPrimary.resId2130905664)
        }
    }

    fun onNavButtonClick(onClick: (TagNaviButtonView) -> Unit) {
        this.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            // Nothing is forwarded when no channel is bound or the button is already selected; the
            // click itself leaves the flag unchanged.
            channelInfo?.let { if (!isButtonSelect(it)) onClick.invoke(this) }
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    /**
     * With no bound channel, neither the flag nor the styling changes.
     */
    fun setButtonSelect(isSelected: Boolean) {
        channelInfo?.let { item ->
            if (item.ext_info == null) {
                item.ext_info = HashMap()
            }
            item.ext_info!!["isSelect"] = if (isSelected) "1" else "0"
            updateSelectionViewState(isSelected)
        }
    }

    /**
     * Creating the map here means reading the flag also modifies the item. Any value other than
     * "1", including a missing one, counts as unselected.
     */
    private fun isButtonSelect(item: ChannelInfo): Boolean {
        if (item.ext_info == null) {
            item.ext_info = HashMap()
        }
        return item.ext_info!!["isSelect"] == "1"
    }
}
