/*
 * Shows a vertical list of recommended audio items inside one grid cell and plays them through a
 * fixed radio channel. The init block builds a LikeRadioChannel config, hands the same object to a
 * RadioListObserver, attaches the NewsListView adapter to the RecyclerView and wires the play-all,
 * refresh and item-click listeners. Bound data flows from the held LikeRadioGridItem's
 * moduleItemList into the adapter. A successful refresh replaces both the adapter rows and that
 * list in place, so later play requests use the refreshed items. Player state callbacks redraw the
 * play icon and label from whether this channel is playing.
 */
package com.tencent.news.likeradio

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.news.audio.tingting.play.AudioListPlayerState
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.audio.tingting.utils.AudioPlayUtils
import com.tencent.news.audio.tingting.utils.TingTingChannelManager
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.findChildView
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.likeradio.base.LikeRadioBaseViewHolder
import com.tencent.news.likeradio.common.LikeRadioChannel
import com.tencent.news.likeradio.common.LikeRadioRequestParam
import com.tencent.news.likeradio.common.RadioListObserver
import com.tencent.news.likeradio.utils.LikeRadioTextUtils
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.mainpage.tab.news.NewsTabIdRes
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.topic.WeatherView
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.weather.model.WeatherDataWrapper

class TodayRecommendViewHolder(itemView: View) : LikeRadioBaseViewHolder<LikeRadioGridItem>(itemView), WeatherView {

    private val adapter = NewsListView("radio")
    val channel: LikeRadioChannel

    val list by lazy {
        findChildView<RecyclerView>(NewsTabIdRes.recommendList, itemView)
    }

    val playTotal by lazy {
        findChildView<View>(NewsTabIdRes.playTotal, itemView)
    }

    val playStatus by lazy {
        findChildView<TextView>(NewsTabIdRes.playStatus, itemView)
    }

    val playIcon by lazy {
        findChildView<IconFontView>(ResIds.i5, itemView)
    }

    val changeRandom by lazy {
        findChildView<View>(NewsTabIdRes.changeRandom, itemView)
    }

    private val playController: RadioListObserver

    init {
        // The channel object and the observer share one config, so the play checks in isPlaying
        // and onItemClick refer to the same channel the observer loads for.
        val myConfig = LikeRadioChannel()
        myConfig.chlid = "news_news_audio"
        myConfig.currentChannelType = "tab_news_article_bottom_audio"
        myConfig.setCacheType(myConfig.cacheType)
        channel = myConfig
        playController = RadioListObserver(myConfig)
        // This request and the one in onRefreshClick differ only in the two trailing booleans
        // (true here, false there) and in the success and failure callbacks passed there.
        playController.applyConfig(
            LikeRadioRequestParam("tab_news_article_bottom_audio", null, 4, "radio_channel_aiting", true, true)
        )
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        list.adapter = adapter

        playTotal.setOnClickListener { onPlayAllClick() }

        changeRandom.setOnClickListener { onRefreshClick() }

        adapter.setItemClickAction { holder, itemHolder -> onItemClick(holder as? BaseViewHolder<*>, itemHolder as? ListItemHolder) }
    }

    override fun onAudioListPlayerStateChange(state: AudioListPlayerState) {
        super.onAudioListPlayerStateChange(state)
        // Both the icon and the label read isPlaying at call time, so they follow whichever
        // channel the shared player now reports.
        LikeRadioTextUtils.setPlayStateText(this, playIcon, isPlaying())
        playStatus.text = if (isPlaying()) "播放中" else "一键收听"
    }

    override fun onBindContent(data: ListItemHolder) {
        bindModel(data as LikeRadioGridItem)
    }

    fun bindModel(model: LikeRadioGridItem?) {
        // A null model or null item clears the list and shows zero rows.
        val list = model?.item?.moduleItemList ?: emptyList<Item>()
        adapter.clearData()
        adapter.addListAndPrepare(list).refresh2()
    }

    fun isPlaying(): Boolean {
        return TingTingChannelManager.isCurrentlyPlaying(channel)
    }

    private fun onRefreshFail(rsp: Int, msg: String?, tipsMsg: String?) {
        ToastHelper2.getInstance().showShort("刷新失败")
    }

    private fun onRefreshClick() {
        playController.refresh(
            LikeRadioRequestParam(
                "tab_news_article_bottom_audio", null, 4, "radio_channel_aiting", false, false,
                ::onRefreshListData, ::onRefreshFail
            )
        )
    }

    private fun onPlayAllClick() {
        if (isPlaying()) {
            PlayListManager.getInstance().stopPlayback()
        } else {
            // The map returns each original item after marking it, so the stored list's items are
            // changed in place, not copied.
            val modelList = (currentData as LikeRadioGridItem).item.moduleItemList
            val itemList = modelList.map {
                ItemClassifier.fillRadioVoiceIds(it)
                ItemClassifier.setLikeRadioArticleType(it)
                it
            }
            // With no items nothing starts; otherwise playback begins at the first item's id.
            if (itemList.isEmpty()) return
            AudioPlayUtils.setPlayList(itemList, itemList.first().id, channel)
        }
    }

    private fun onRefreshListData(listData: List<Item>?) {
        // A null or empty result keeps the rows already shown.
        if (listData.isNullOrEmpty()) return
        adapter.clearData()
        adapter.addListAndPrepare(listData).refresh2()
        // The held model's list is replaced too, so play-all and item taps after a refresh queue
        // the new items rather than the old ones.
        val mListData = (currentData as LikeRadioGridItem).item.moduleItemList
        mListData?.clear()
        mListData?.addAll(listData.orEmpty())
    }

    // Tapping the item that is already playing in this channel stops playback instead of restarting it.
    private fun onItemClick(holder: BaseViewHolder<*>?, itemHolder: ListItemHolder?) {
        val newsItemHolder = itemHolder as? NewsListItem
        // Both checks must pass: this channel is playing and the tapped item's id is the current
        // one. A tap on any other item falls through and starts a new queue.
        if (TingTingChannelManager.isCurrentlyPlaying(channel) &&
            PlayListManager.getInstance().isCurrentIdLoading(newsItemHolder?.item?.id)
        ) {
            PlayListManager.getInstance().stopPlayback()
            return
        }
        val modelList = (currentData as LikeRadioGridItem).item.moduleItemList
        val itemList = modelList.map {
            ItemClassifier.fillRadioVoiceIds(it)
            ItemClassifier.setLikeRadioArticleType(it)
            it
        }
        // The whole list is queued again, starting at the tapped item's id.
        AudioPlayUtils.setPlayList(itemList, newsItemHolder?.item?.id, channel)
    }

    /**
     * Returns a fixed false; taps are handled by the play-all and refresh views and the adapter's
     * item action set in init.
     */
    override fun allowClick(): Boolean {
        return false
    }

    /**
     * Empty body: the weather view callbacks do nothing in this holder.
     */
    override fun showWeather(weatherDataWrapper: WeatherDataWrapper?) {
    }

    override fun updateItemState(iforceRefresh: Boolean, item: Item?) {
    }
}
