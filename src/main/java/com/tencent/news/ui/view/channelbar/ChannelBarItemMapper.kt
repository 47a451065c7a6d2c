/*
 * Wraps channel models as channel bar items, each answering the ChannelItem interface from its
 * model's own fields and extras. toChannelBarItems maps a whole list, and toChannelBarItem
 * computes each item's lottie style once when it wraps the model. Display name, navigation tag and
 * equality all fall back to, or compare against, the wrapped model.
 */
package com.tencent.news.ui.view.channelbar

import android.widget.TextView
import com.tencent.news.channelbar.ChannelBarLottie
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.channelbar.ChannelItemHelper
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.getBooleanExtra
import com.tencent.news.list.protocol.getChannelExtraString
import com.tencent.news.qnchannel.api.ChannelInfoHolder
import com.tencent.news.qnchannel.api.ChannelInfoUtils
import com.tencent.news.utils.lang.ObjectUtils

object ChannelBarItemMapper {

    /**
     * A null list yields null, and null entries are dropped, so [a, null, b] gives two items.
     */
    @JvmStatic
    fun toChannelBarItems(models: List<IChannelModel?>?): List<ChannelItem>? {
        return models?.mapNotNull { model ->
            model?.toChannelBarItem()
        }
    }

    fun IChannelModel.toChannelBarItem(): ChannelItem {
        // The style is computed once here and stored, so later changes to the model's channel info
        // don't reach an existing item.
        val channelBarInfo = createChannelBarInfo()
        return ModelItem(this, channelBarInfo)
    }

    // Only channels that carry a non-blank lottie url get a lottie style
    fun IChannelModel.createChannelBarInfo(): ChannelBarLottie? {
        // Models that are not holders, or that hold no channel info, get no style.
        val holder = this as? ChannelInfoHolder ?: return null
        val channelInfo = holder.channelInfo ?: return null
        // A url of only spaces counts as missing, so that channel gets null.
        val lottieUrl = ChannelInfoUtils.getLottieUrl(channelInfo)?.takeIf { it.isNotBlank() } ?: return null
        return ChannelBarLottie(lottieUrl, ChannelInfoUtils.getLottieWidth(channelInfo))
    }

    /**
     * getExtraData hands back the wrapped model, and equals compares against that value.
     */
    class ModelItem(
        val model: IChannelModel,
        private val channelBarInfo: ChannelBarLottie?,
    ) : ChannelItem {
        override fun getChannelKey(): String = model.getChannelKey()

        override fun getChannelName(): String? = model.getChannelName()

        override fun getChannelShowType(): Int = model.getChannelShowType()

        override fun isVisibleItem(): Boolean {
            // Boolean extras read false unless the model sets them.
            return model.getBooleanExtra(11, false)
        }

        override fun isNavigable(): Boolean {
            return model.getBooleanExtra(181, false)
        }

        override fun getIconUrl(): String {
            return model.getChannelExtraString(180)
        }

        override fun getChannelStyle(): ChannelBarLottie? = channelBarInfo

        // Falls back to the description when no display name is set
        override fun getDisplayName(): String {
            // Blank counts as unset, so a display name of "  " is replaced by the description read
            // from extra 9.
            return (model.getChannelExtraString(10).takeIf { it.isNotBlank() }
                ?: getDescription())
        }

        override fun getDescription(): String {
            return model.getChannelExtraString(9)
        }

        override fun getNavTag(): String {
            // A blank tag at extra 14 defers to ChannelItemHelper, which is passed this item.
            return model.getChannelExtraString(14).takeIf { it.isNotBlank() }
                ?: ChannelItemHelper.getNavigationTag(this)
        }

        override fun getExtraData(): Any? = getChannelModel()

        fun getChannelModel(): IChannelModel = model

        override fun isFixed(): Boolean = ChannelItemHelper.isChannelFixed(this)

        override fun bindLabel(label: TextView?, isSelected: Boolean?) {
            ChannelItemHelper.applyLabelState(this, label, isSelected)
        }

        override fun equals(other: Any?): Boolean {
            // Two ModelItems are equal when their models are equal. Any other object is compared
            // through its extra data, or through null when it is not a ChannelItem.
            return ObjectUtils.objectsEqual(model, (other as? ChannelItem)?.getExtraData())
        }
    }
}
