/*
 * Starts audio playback from a news detail page. prepareDetailAudio queues an audio item built
 * from the current news into the channel's fetcher, and loadChannelAudio sets the channel's play
 * list. Before the queue reset, a refresh subscription is made so the companion handler can
 * replace the play list once a fresh, non-cached event for the same channel arrives. On failure or
 * an empty result, it retries with news_news_top. item, detail, scene and startFrom are shared
 * state read by that later handler.
 */
package com.tencent.news.audio

import android.content.Context
import android.text.TextUtils

import com.tencent.news.audio.list.AudioLogger
import com.tencent.news.audio.report.AudioReportHelper
import com.tencent.news.audio.tingting.fetcher.TingTingDataRefreshEvent
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.audio.tingting.pojo.TingTingChannel
import com.tencent.news.audio.tingting.utils.AudioPlayUtils
import com.tencent.news.audio.tingting.utils.TingTingChannelManager
import com.tencent.news.audio.tingting.utils.TingTingFetcherCache
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.utils.TtsTextBuilder
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.SubscriptionHelper

class AudioDetailHelper(
    private var item: Item?,
    private var detail: SimpleNewsDetail?,
    private var scene: Int?
) {
    /**
     * This is the entry source copied onto the channel when the play list is set.
     * handleDetailClick overwrites it, and onDetailClick passes an empty string.
     */
    var startFrom: String? = ""
    private val subscriptionHelper: SubscriptionHelper = SubscriptionHelper()
    fun onDetailClick(channelString: String, context: Context) {
        handleDetailClick(channelString, context, "")
    }

    fun handleDetailClick(channelString: String, context: Context, startFrom: String?) {
        if (item == null) return
        this.startFrom = startFrom
        AudioReportHelper.recordAppStart(
            "detailClick",
            ItemStaticMethod.safeGetId(item),
            channelString,
            ""
        )
        // 准备当前新闻的音频资源数据，随后会播放这条音频 。
        prepareDetailAudio(channelString)

        // 加载频道列表的音 频
        loadChannelAudio(channelString)

        AudioReportHelper.buttonClickWithChannel(
            "detailBtn",
            channelString,
            ""
        ).report()
    }

    fun prepareDetailAudio(channelString: String) {
        if (detail == null || item == null) return
        // 为当前新闻抓取一条音频数据
        val actualChannelStr = TingTingChannelManager.resolveChlid(channelString)
        // If no fetcher is cached for the resolved channel id, nothing is queued and no
        // subscription is made.
        val fetcher = TingTingFetcherCache.getFetcherById(actualChannelStr) ?: return
        // The handler is registered before resetWithItem and receives the resolved channel id, not
        // the raw channelString.
        subscriptionHelper.subscribe(TingTingDataRefreshEvent::class.java) { event: TingTingDataRefreshEvent? ->
            onChannelFetched(
                actualChannelStr,
                this,
                event
            )
        }
        detail!!.updateRadioInfoForItem(item)
        // 没有音频数据
        if (StringUtil.isEmpty(ItemStaticMethod.getVoiceId(item))) {
            // With no voice id, a TTS audio article is built from the detail text; fillTtsTitle is
            // called on the item before its TTS title is read.
            val text = detail!!.text
            TtsTextBuilder.fillTtsTitle(item!!, text, detail!!.ssml_info)
            // A listen count of 0 is treated as unset and taken from the detail.
            if (item!!.listenCount == 0L) {
                item!!.listenCount = detail!!.listenCount
            }
            val title = TtsTextBuilder.getTtsTitle(item!!)
            val audioItem = ItemHelper.Helper.createTtsAudioArticle(item!!, text, title)

            // 插队播放音频数据
            fetcher.resetWithItem(channelString, audioItem)
        } else {
            val audioItem = ItemHelper.Helper.createDetailAudioArticle(item!!)

            // 插队播放音频数据
            fetcher.resetWithItem(channelString, audioItem)
        }
    }

    /**
     * 频道音频列表获取失败时，改用 news_news_top 频道的音频数据
     */
    fun fallbackToNewsTop(channelString: String) {
        // When the channel already is news_news_top, no retry is made.
        if ("news_news_top" != channelString) {
            prepareDetailAudio("news_news_top")
        }
    }

    /**
     * Sets the play list starting at item's id. The channel may be null, in which case
     * buildAudioList yields the single-item fallback list.
     */
    fun loadChannelAudio(channelString: String) {
        if (item == null) return
        // 加载播放列表
        val channel = TingTingChannelManager.findOrCreateChannel(
            channelString
        )
        channel?.let {
            it.startFrom = startFrom
        }
        AudioPlayUtils.setPlayList(
            buildAudioList(channel),
            item!!.id,
            channel
        )
    }

    /**
     * Returns the channel's cached items when there are any. Otherwise it returns a one-element
     * list holding a parcel clone of item, with articletype set to "706".
     */
    fun buildAudioList(channel: TingTingChannel?): List<Item> {
        if (channel != null) {
            val array = TingTingFetcherCache.getItems(channel)
            if (array != null && !array.isEmpty()) {
                return array
            }
        }
        val safeItem = ItemStaticMethod.deepCloneByParcel(item)
        safeItem.articletype = "706"
        val items = ArrayList<Item>()
        items.add(safeItem)
        return items
    }

    fun unsubscribeIfSubscribed() {
        if (subscriptionHelper.isSubscribed()) {
            subscriptionHelper.clearSubscription()
        }
    }

    companion object {
        /**
         * Ignores null events, cached events, and events for a different chlid. When
         * actualChannelStr is empty, every event is ignored.
         */
        private fun onChannelFetched(
            actualChannelStr: String,
            audioDetailHelper: AudioDetailHelper,
            event: TingTingDataRefreshEvent?
        ) {
            if (event == null) {
                return
            }
            // A null event channel gives an empty chlid, which never matches a non-empty
            // actualChannelStr.
            val eventChannelStr =
                if (event.channel != null) event.channel.chlid else ""
            if (TextUtils.isEmpty(
                    actualChannelStr
                ) ||
                actualChannelStr != eventChannelStr ||
                event.fromCache
            ) {
                return
            }
            // The subscription is dropped at the first matching fresh event, so later refreshes do
            // not reset the play list again.
            audioDetailHelper.unsubscribeIfSubscribed()
            if (event.success) {
                val channel = TingTingChannelManager.findOrCreateChannel(eventChannelStr)
                // A non-null scene from the constructor is applied to the channel before its items
                // are read.
                val scene = audioDetailHelper.scene
                if (scene != null && channel != null) {
                    channel.scene = scene
                }
                val items =
                    channel?.let { TingTingFetcherCache.getItems(it) }
                // A success with no cached items is handled like a failure and falls back to
                // news_news_top.
                if (CollectionUtils.isEmpty(items)) {
                    // server error, fetch empty audio list.
                    AudioLogger.getInstance().info(
                        "AudioHelper",
                        "server error, Fetch empty audio list. " +
                                " channel: %s",
                        eventChannelStr
                    )
                    audioDetailHelper.fallbackToNewsTop(actualChannelStr)
                } else {
                    if (channel != null) {
                        channel.startFrom = audioDetailHelper.startFrom
                    }
                    // This branch is reached only with non-empty items, which requires a non-null
                    // channel, so channel!! holds.
                    PlayListManager.getInstance().setPlayList(
                        audioDetailHelper.buildAudioList(channel),
                        channel!!
                    )
                }
            } else {
                AudioLogger.getInstance().info(
                    "AudioHelper",
                    "server error, cannot found fetch audio list. channel: %s", eventChannelStr
                )
                audioDetailHelper.fallbackToNewsTop(actualChannelStr)
            }
        }
    }
}
