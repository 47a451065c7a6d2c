/*
 * Draws a channel bar cell with a red-dot text view and an optional icon. bindData takes the
 * CarChannelModel out of the item's extra data. setSelectedState later reads that model to choose
 * the icon image and its content description, so the icon changes only after a binding that
 * supplied a model. Skin changes reach the cell through SkinHelper while it is attached and
 * through skin refreshes, and both recolor the text.
 */
package com.tencent.news.car.view

import android.view.View
import android.widget.ImageView
import androidx.annotation.CallSuper
import car.api.model.CarChannelModel
import com.tencent.news.car.CarViewRes
import com.tencent.news.car.utils.isTallScreen
import com.tencent.news.channelbar.ChannelBarHost
import com.tencent.news.channelbar.ChannelBarRefreshType
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.channelbar.itemview.ChannelBarBaseViewHolder
import com.tencent.news.channelbar.itemview.ChannelBarRedDotTextView
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.Skinnable

/**
 * 数据层：类型、特指频道
 * 显示层：图标、选中态、未选中态
 */
class CarChannelItemViewHolder(itemView: View) : ChannelBarBaseViewHolder(itemView), Skinnable {
    var icon: ImageView? = null
    var textView: ChannelBarRedDotTextView

    /**
     * 数据
     */
    var channelModel: CarChannelModel? = null

    init {
        // The icon is nullable, so a layout without it still works. The text view is declared
        // non-null, so the layout must contain it.
        icon = itemView.findViewById(CarViewRes.viewCarDesc)
        textView = itemView.findViewById(ResIds.channelBarTextView)
    }

    override fun applySkin() {
        textView.refreshTextViewColor()
    }

    @CallSuper
    override fun onViewAttached() {
        // Binding registers this holder so that applySkin runs on skin changes. onViewDetached
        // undoes this.
        SkinHelper.bindSkin(itemView, this)
        textView.refreshTextViewColor()
    }

    @CallSuper
    override fun onViewDetached() {
        SkinHelper.unbindSkin(itemView)
    }

    override fun onRefresh(refreshType: ChannelBarRefreshType?) {
        super.onRefresh(refreshType)
        // Only skin and page select or unselect refreshes recolor the text. Other refresh types
        // stop at the super call.
        if (ChannelBarRefreshType.SKIN == refreshType ||
            ChannelBarRefreshType.PAGE_SELECT == refreshType ||
            ChannelBarRefreshType.PAGE_UN_SELECT == refreshType
        ) {
            textView.refreshTextViewColor()
        }
    }

    override fun bindHandler(host: ChannelBarHost?) {
        super.bindHandler(host)
        textView.setChannelBarHandler(host)
    }

    override fun bindData(channelItem: ChannelItem) {
        super.bindData(channelItem)

        val extraData = channelItem.extraData
        // When the extra data is not a CarChannelModel, channelModel keeps whatever an earlier
        // binding stored, and the text view is not given this item.
        val carChannelModel = extraData as? CarChannelModel ?: return

        channelModel = carChannelModel
        textView.setData(channelItem)
    }

    override fun setSelectedState(isSelect: Boolean) {
        super.setSelectedState(isSelect)
        // The icon is updated before the text view gets its selected state and background.
        updateIcon(isSelect)

        textView.also {
            it.setItemSelected(isSelect)

            // The background goes through SkinHelper so the selected and unselected resources
            // follow the active skin.
            SkinHelper.setViewBackgroundRes(
                it,
                if (isSelect) ResIdsPrimary.bgChannelSelected else AttrRes2.bgChannelUnselected
            )
        }
    }

    override fun slideBy(direction: Boolean, scale: Float) {
        super.slideBy(direction, scale)
        // The slide is passed on to the text view so that its appearance follows the swipe.
        textView.slideBy(direction, scale)
    }

    fun updateIcon(isSelect: Boolean) {
        // On short screens the icon is hidden and nothing else happens. The takeIf checks skip
        // setting visibility when it is already in the wanted state.
        if (!isTallScreen()) {
            icon?.takeIf { it.visibility != View.GONE }?.run {
                visibility = View.GONE
            }
            return
        }
        icon?.takeIf { it.visibility != View.VISIBLE }?.run {
            visibility = View.VISIBLE
        }
        // With no model, the icon is shown but keeps its old image and description. For a selected
        // channel named "X", the icon uses startRes and the description becomes "已选择X频道".
        channelModel?.apply {
            val drawableRes = if (isSelect) startRes else endRes
            SkinHelper.setImageViewRes(icon, drawableRes)
            icon?.contentDescription =
                    if (isSelect) "已选择${channelName}频道" else "${channelName}频道"
        }
    }

    companion object {

        fun isCarShowType(channelItem: ChannelItem): Boolean {
            // Exactly these four show types, 404 to 407, count as car channels.
            return channelItem.channelShowType == 406
                    || channelItem.channelShowType == 404
                    || channelItem.channelShowType == 405
                    || channelItem.channelShowType == 407
        }

    }
}
