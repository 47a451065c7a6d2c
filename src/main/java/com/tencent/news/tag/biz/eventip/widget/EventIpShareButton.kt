/*
 * A title-bar share icon that opens the share dialog for whichever item was last reported through
 * onPlayItemSelected. The icon is created hidden, and nothing in this class makes it visible. A
 * tap reads currentItem, so no dialog opens until an item has been selected.
 */
package com.tencent.news.tag.biz.eventip.widget

import android.content.Context
import android.util.TypedValue
import android.view.View
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.extension.getStringById
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.res.ResourceIds
import com.tencent.news.share.ShareDialogHolder
import com.tencent.news.share.utils.ShareThumbUtils
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.biz.eventip.api.EventIpPlayItemCallback
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class EventIpShareButton(context: Context, holder: ShareDialogHolder) : EventIpPlayItemCallback {
    /**
     * Null until the first onPlayItemSelected call; while it is null a tap only reports the click.
     */
    private var currentItem: Item? = null

    val iconView: IconFontView = IconFontView(context).apply{
        visibility = View.GONE
        text = getStringById(ResourceIdTable.icon_font_share_edit_normal)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimenFloat(ResourceIds.titleBarIconSize))
        SkinHelper.setTextColorRes(this, AttrRes2.defaultIconColor)
        // The two EventCollector calls surround the handler, so a click is reported even when no
        // item is set.
        setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            currentItem?.let { item ->
                holder.shareDialog.apply{
                    setShareItemInfo(item, "")
                    val shareOptions = ShareThumbUtils.buildThumbArray(item, null)
                    setHiddenOptions(shareOptions)
                    setExcludedOptions(shareOptions)
                    // The dialog is anchored on this icon view, and the page area is set only
                    // after the dialog is shown.
                    showWithParams(context, 180, iconView, null, -1)
                    setPageArea("titleBar")
                }
            }
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    override fun bindItem(position: Int, item: Item, preload: Boolean) {
        super.bindItem(position, item, preload)
    }

    /**
     * Only stores the item for the next tap; it neither shows the icon nor refreshes an open
     * dialog.
     */
    override fun onPlayItemSelected(item: Item) {
        currentItem = item
    }

    override fun onFinished() {
        super.onFinished()
    }
}
