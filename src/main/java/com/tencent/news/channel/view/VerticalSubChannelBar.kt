/*
 * Extends ChannelBar so that every list passed to initData first gets a synthetic sort entry added
 * or removed in place. The entry is appended only when three things hold: the last fixed channel
 * has no edit key, the list has more than five items, and more than one item passes the
 * top-channel check. Otherwise every existing entry is stripped out. The entry is an
 * EditChannelModel with a fixed key and name. The item view holder recognises that key and shows a
 * sort icon for it.
 */
package com.tencent.news.channel.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.tencent.news.channelbar.ChannelBar
import com.tencent.news.channelbar.ChannelBarLottie
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.channelbar.ChannelItemHelper
import com.tencent.news.channelbar.ChannelBar2
import com.tencent.news.extension.isFalse
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnchannel.api.ChannelInfoUtils
import com.tencent.news.qnchannel.api.channelInfo
import com.tencent.news.qnchannel.api.ChannelPageHelper
import com.tencent.news.utils.lang.CollectionUtils

class VerticalSubChannelBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ChannelBar(context, attrs) {
    private fun checkAndAddEditChannel(list: MutableList<ChannelItem>) {
        // An item is counted when its top-channel check, passed through isFalse, is true. For
        // items whose extra data is not an IChannelModel, the check is null.
        var visibleChannelCount = 0
        var hasEditKey = false
        for (channelItem in list) {
            if ((channelItem.getExtraData() as? IChannelModel)?.let { ChannelPageHelper.isTopChannel(it) }.isFalse()) {
                visibleChannelCount += 1
            }
            // hasEditKey is overwritten by each fixed channel, so only the last fixed channel in
            // the list decides it.
            if (ChannelPageHelper.isFixedChannel(channelItem.getExtraData() as? IChannelModel)) {
                hasEditKey = ChannelInfoUtils.hasEditKey(
                    (channelItem.getExtraData() as IChannelModel).channelInfo
                )
            }
        }
        // The sort entry is only shown for longer lists with more than one movable channel
        if (!hasEditKey && CollectionUtils.countOf(list) > 5 && visibleChannelCount > 1) {
            // For example, six items with two counted and no edit key get one entry appended at
            // the end; the contains check stops a second one on a repeated initData.
            if (!checkIfContainEditChannel(list)) {
                list.add(createEditChannelModel())
            }
        } else {
            // The edit entries are gathered first and removed afterwards, because removing while
            // iterating the list would throw ConcurrentModificationException. This branch also
            // drops an entry added earlier once the list no longer qualifies.
            val removeList: MutableList<ChannelItem> = ArrayList()
            for (channelItem in list) {
                if (SUB_CHANNEL_EDIT_KEY == channelItem.getChannelKey()) {
                    removeList.add(channelItem)
                }
            }
            list.removeAll(removeList)
        }
    }

    private fun checkIfContainEditChannel(channelList: MutableList<ChannelItem>): Boolean {
        for (channelItem in channelList) {
            if (SUB_CHANNEL_EDIT_KEY == channelItem.getChannelKey()) {
                return true
            }
        }
        return false
    }

    private fun createEditChannelModel(): ChannelItem {
        return EditChannelModel()
    }

    override fun setOnChannelBarClickListener(listener: ChannelBar2.OnChannelBarClickListener?) {
        super.setOnChannelBarClickListener(listener)
    }

    /**
     * The caller's list is changed in place before the base class sees it; a null list is passed
     * through unchanged.
     */
    override fun initData(list: MutableList<ChannelItem>?) {
        if (list != null) {
            checkAndAddEditChannel(list)
        }
        super.initData(list)
    }

    /**
     * A synthetic item with no extra data, so the IChannelModel safe casts in
     * checkAndAddEditChannel give null for it.
     */
    class EditChannelModel : ChannelItem {
        override fun getChannelKey(): String {
            return SUB_CHANNEL_EDIT_KEY
        }

        override fun getChannelName(): String {
            return SUB_CHANNEL_EDIT_NAME
        }

        override fun isFixed(): Boolean {
            return true
        }

        override fun getExtraData(): Any? {
            return null
        }

        // The rest as ChannelItemHelper gives them for any channel item.
        override fun getChannelShowType(): Int = ChannelItemHelper.getChannelType(this)

        override fun isVisibleItem(): Boolean = ChannelItemHelper.isChannelSelectable(this)

        override fun bindLabel(label: TextView?, bold: Boolean?) {
            ChannelItemHelper.applyLabelState(this, label, bold)
        }

        override fun isNavigable(): Boolean = ChannelItemHelper.isChannelEditable(this)

        override fun getIconUrl(): String = ChannelItemHelper.getChannelTag(this)

        override fun getChannelStyle(): ChannelBarLottie? = ChannelItemHelper.getChannelBadge(this)

        override fun getDisplayName(): String = ChannelItemHelper.getChannelSubtitle(this)

        override fun getDescription(): String = ChannelItemHelper.getChannelIconUrl(this)

        override fun getNavTag(): String = ChannelItemHelper.getNavigationTag(this)
    }

    companion object {
        /**
         * This key matches the "sub_channel_edit_key" literal that applySelectedStyle in the item
         * view holder compares against.
         */
        private const val SUB_CHANNEL_EDIT_KEY: String = "sub_channel_edit_key"
        private const val SUB_CHANNEL_EDIT_NAME: String = "分类排序"
    }
}
