/*
 * Turns a list cell into a click target that starts playback and then opens a detail page. On
 * click it stores the channel model's detail item as the play page item and starts playback. It
 * then routes either to a freshly built voice item, when the channel is a post channel, or to the
 * item that the holder factory says follows this one. The channel model is not cached: each use
 * looks it up again through getItemLogic. The target id and channel model are attached to every
 * page it opens.
 */
package com.tencent.news.car.view

import android.content.Intent
import android.view.View
import car.api.model.CarChannelModel
import com.tencent.news.car.controller.CarAudioManager
import com.tencent.news.car.controller.CarChannelCache
import com.tencent.news.car.utils.CarItemUtils
import com.tencent.news.car.utils.isPostChannel
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnrouter.RouterFacade

/**
 * 音频
 */
class CarAudioViewHolder(itemView: View) : BaseNewsViewHolder<CarAudioItem>(itemView) {

    override fun onBindContent(holderItem: ListItemHolder?) {
        // A non-null item of another type makes this cast throw; a null item is passed on and
        // gives a listener that does nothing.
        val audioItem = holderItem as CarAudioItem?
        bindClickListener(audioItem)
    }

    fun getChannelModel(): CarChannelModel? {
        // This is a safe cast, so the model is null whenever the item logic is not a
        // CarChannelCache.
        val channelCache = getItemLogic() as? CarChannelCache
        return channelCache?.carChannelModel
    }

    fun startAudioPlayback() {
        // The play page item is updated before playback starts. A missing title is sent as an
        // empty string.
        CarItemUtils.updatePlayPageItem(getChannelModel().getDetailItem())
        CarAudioManager.startPlay("", getTargetId(), getCurrentData()?.getTitle() ?: "")
    }

    fun bindClickListener(audioItem: CarAudioItem?) {
        // The listener keeps the item passed at bind time, but it reads the channel model and
        // target id again when clicked.
        itemView.setOnClickListener { view ->
            if (audioItem != null) {
                startAudioPlayback()
                val item = getChannelModel().getDetailItem()
                // The voice item gets a new unique id, a greeting and the first thumbnail taken
                // from the detail item, an empty third argument and this cell's target id.
                if (item != null && isPostChannel(getChannelModel())) {
                    openItemWithChannel(
                        CarItemUtils.buildVoiceItem(
                            CarItemUtils.makeUniqueId("FakeUrlAudioStartItem"),
                            CarItemUtils.getGreeting(item),
                            "",
                            CarItemUtils.getFirstThumbnail(item),
                            getTargetId()
                        ),
                        audioItem.getTitle(),
                        getChannelModel()
                    )
                } else {
                    // Nothing opens if there is no factory, if the next item is not a
                    // NewsListItem, or if that item wraps no Item.
                    val factory = audioItem.getHolderFactory()
                    (factory?.getNextItem(audioItem) as? NewsListItem)?.getItem()?.let {
                        openItemWithChannel(it, audioItem.getTitle(), getChannelModel())
                    }
                }
            }
        }
    }

    fun getTargetId(): String {
        // The id falls back from target_id to the title and then to "". For example, a null
        // target_id and the title "A" give "A". Both casts throw unless the bound data is a
        // CarAudioItem.
        return (getCurrentData() as CarAudioItem).getItem()?.target_id ?: (getCurrentData() as CarAudioItem).getTitle() ?: ""
    }

    fun openItemWithChannel(item: Item, title: String?, model: CarChannelModel?) {
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities stacked above an existing instance of the
        // target. The channel model travels under the IChannelModel key.
        RouterFacade.requestForItemChannel(context3, item, title)
            .putExtra("com.tencent.news.list.protocol.IChannelModel", model)
            .putString("target_id", getTargetId())
            .putBoolean("hide_web_title", true)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .open()
    }

}
