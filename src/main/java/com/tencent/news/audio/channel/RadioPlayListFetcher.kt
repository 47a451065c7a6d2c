/*
 * A singleton radio channel that fetches paged radio audio lists from the feed server, cleans up
 * each item and passes the result to one registered list listener along with an integer mode.
 * switchRadio stores the new channel and target, resets paging state, sends any saved
 * last-listened audio at once and starts the first request; requestNext asks for further pages
 * using the stored page cursor. The response callback drops results for a channel or target that
 * is no longer current and updates hasNext and the cursor. While a last-listened id is pending, it
 * keeps requesting pages until that audio turns up or the pages run out. One AtomicBoolean allows
 * a single request at a time, and every callback path clears it first.
 */
package com.tencent.news.audio.channel

import com.tencent.news.audio.api.AudioPlayListLoader
import com.tencent.news.audio.jsapi.AudioProgressStore
import com.tencent.news.audio.module.RadioListRet
import com.tencent.news.audio.tingting.pojo.TingTingChannel
import com.tencent.news.basic.ability.callbackError
import com.tencent.news.constants.UrlConstants
import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.protocol.ChannelModelUtils
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.GsonUtils
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import java.util.concurrent.atomic.AtomicBoolean

object RadioPlayListFetcher : TingTingChannel() {

    /**
     * Captures the channel, target and switch flag at request time so onSuccess can compare them
     * with the fetcher's current values when the response arrives.
     */
    class RadioListCallback(
            val requestChannelId: String,
            val requestTargetId: String,
            val isSwitchRequest: Boolean// 切换电台的请求
    ) : ResponseCallback<RadioListRet> {
        /**
         * The flag is cleared before anything else so a later request is not blocked; the error
         * goes to the callback stored by switchRadio, if there is one.
         */
        override fun onCanceled(request: TNRequest<RadioListRet>?, result: CommandResult<RadioListRet>?) {
            isRequesting.set(false)
            AudioChannelLogger.log("request radio list failed, canceled")
            callback?.let {
                callbackError("request radio list failed", it)
            }
        }

        override fun onError(request: TNRequest<RadioListRet>?, result: CommandResult<RadioListRet>?) {
            isRequesting.set(false)
            AudioChannelLogger.log("request radio list failed, network error")
            callback?.let {
                callbackError("request radio list failed", it)
            }
        }

        override fun onSuccess(request: TNRequest<RadioListRet>?, result: CommandResult<RadioListRet>?) {
            isRequesting.set(false)
            val ret = result?.data
            if (ret != null) {
                val cid = requestChannelId
                val tid = requestTargetId
                val switch = isSwitchRequest

                // A missing code counts as a failure, the same as any non-zero code.
                if (ret.code == null || ret.code != 0) {
                    AudioChannelLogger.log("request radio list failed, error code: ${ret.code}")
                    callback?.let {
                        callbackError("request radio list failed", it)
                    }
                } else {
                    // isRequesting is already cleared, so dropping a stale result here leaves the
                    // newer channel's request free to run.
                    if (cid != channelId || tid != targetId) {
                        // 切换了电台, 不需要处理请求结果
                        AudioChannelLogger.log("radio switched, ignore last result")
                        return
                    }
                    ret.has_next?.let {
                        hasNext = it
                    }
                    // The cursor changes only when more pages exist; otherwise transferData keeps
                    // its previous value.
                    if (ret.has_next == true) {
                        transferData = ret.list_page_param ?: ""
                    }

                    onAudioListChange?.let {
                        val dataList = ret.data?.radio_list
                        // Mode 1 is a switch's first page, 2 is a switch page sent while the
                        // last-listened audio is still being looked for, and 3 is any other page,
                        // including the continuation requests below. preProcessData sets hasNext
                        // to false on an empty list, which overrides the has_next value assigned
                        // above.
                        it(preProcessData(dataList), if (switch) {
                            if (findingLastListening) {
                                2 // 正在查找上次播放
                            } else {
                                1
                            }
                        } else {
                            3
                        })
                    }

                    // With no saved id there is nothing to look for, so paging goes back to normal
                    // load-more.
                    if (lastListeningId.isEmpty()) {
                        findingLastListening = false
                        AudioChannelLogger.log("stop request for no last id.")
                        return
                    }
                    // Matching uses the raw server list, so the audio counts as found even if
                    // preProcessData filtered it out for lacking a voice_url.
                    val contain = ret.data?.radio_list?.any {
                        it.id == lastListeningId
                    } ?: false
                    if (contain) {
                        lastListeningId = ""
                        findingLastListening = false
                        AudioChannelLogger.log("[Found] this request result contains last listening audio, reset id.")
                        return
                    } else if (lastListeningId.isNotEmpty()) {
                        if (ret.has_next == true) {
                            AudioChannelLogger.log("[Continue quest] request if has next")
                            // isRequesting was cleared at the top, so this chained request passes
                            // the gate and sends the cursor stored above.
                            requestRadioList(cid, tid, false)
                        } else {
                            AudioChannelLogger.log("[Not found] cannot find last audio all through the pages.")
                            lastListeningId = ""
                            findingLastListening = false
                            // Mode 4 with an empty list tells the listener the search ended
                            // without a match.
                            onAudioListChange?.let {
                                it(emptyList(), 4)
                            }
                        }
                    }
                }
            } else {
                AudioChannelLogger.log("request radio list failed, no response data")
                callback?.let { callbackError("request radio list failed", it) }
            }
        }
    }

    /**
     * 一个切换电台, 包含该电台的所有signal
     */
    var channelId = ""
    var targetId = ""
    var tagName = ""
    /**
     * In the code shown, this is only invoked on failures.
     */
    private var callback: ((Map<String, Any?>) -> Unit)? = null // 用于切换电台后回调
    var isUserClick = false // 用于判断是否是用户点击

    var hasNext = true
    /**
     * Page cursor sent as list_page_param; it is empty for the first page after reset.
     */
    private var transferData = ""
    private val isRequesting = AtomicBoolean(false)

    override fun isAudioChannel(): Boolean {
        return true
    }

    /**
     * Combines chlid, the current channelId and cacheType, so switching the radio changes the id.
     */
    override fun getUniqueId(): String {
        return "${chlid}_${channelId}_$cacheType"
    }

    override fun getAudioChannelList(): List<Item> {
        return AudioChannelManager.getChannelItems()
    }

    override fun hasNext(): Boolean {
        return hasNext
    }

    /**
     * Reads the local map filled by setExtraData, not ChannelModelUtils.
     */
    override fun getExtraData(extraKey: String?): Any? {
        return strExtraData[extraKey]
    }

    private var onAudioListChange: ((List<Item>, Int) -> Unit)? = null
    
    /**
     * First it parses the video duration, for example "03:25" → 205 s. If that still gives 0, it
     * estimates from text length: a title of 10 characters plus an abstract of 40 gives 50 * 0.2 +
     * 0.5 = 10.5, which becomes 10. Nothing changes when playingRadioInfo_2 is null.
     */
    private fun handleDuration(item: Item) {
        if ((item.playingRadioInfo_2?.voice_timelen ?: 0L) == 0L) {
            item.playingRadioInfo_2?.run {
                val setDuration = item.videoChannel?.video?.duration ?: ""
                voice_timelen = transformDurationToSecond(setDuration)
            }
        }
        
        if (item.playingRadioInfo_2?.voice_timelen == 0L) {
            // 无法获取到时长时, 使用每字0.2s来估算
            item.playingRadioInfo_2?.run {
                val totalLen = (item.title?.length?:0) + (item.abstract?.length?:0)
                voice_timelen = (totalLen * 0.2f + 0.5).toLong()
            }
        }
    }

    /**
     * A null list gives an empty result and leaves hasNext unchanged, while an empty list also
     * sets hasNext to false. Items are changed in place, then any item without a voice_url is
     * removed.
     */
    private fun preProcessData(list: List<Item>?): List<Item> {

        list?.let {
            if (it.isEmpty()) {
                hasNext = false
            }

            return it.map {
                it.playingRadioInfo_2?.run {
                    voice_id = it.id
                }
                handleDuration(it)
                ItemClassifier.setLikeRadioArticleType(it)
                it
            }.filter {
                val voiceUrl = it.playingRadioInfo_2?.voice_url
                voiceUrl != null && voiceUrl.isNotEmpty()
            }
        }
        return emptyList()
    }

    private fun requestRadioList(channel: String, target: String, isSwitchRequest: Boolean) {
        // A call made while another request is in flight is dropped, not queued.
        if (isRequesting.get()) {
            return
        }

        isRequesting.set(true)
        // responseOnMain makes RadioListCallback run on the main thread, where the fetcher's state
        // is read and written.
        TNRequest.PostRequest<RadioListRet>(UrlConstants.readHostUrl + "news_feed/channel_radio_list")
                .addBodyParam("channel_id", channel)
                .addBodyParam("target_id", target)
                .addBodyParam("forward", "1")
                .addBodyParam("scene_type", "radio_channel")
                .addBodyParam("list_page_param", transferData)
                .responseOnMain(true)
                .jsonParser { json ->
                    json?.let { GsonUtils.fromJson3(it, RadioListRet::class.java) }
                }
                .response(RadioListCallback(channel, target, isSwitchRequest))
                .build().apply {
                    start()
                }
    }

    override fun requestNext() {
        // Load-more is blocked while the chained last-listened search is paging, so the two cannot
        // compete for the single request slot.
        if (findingLastListening) {
            AudioChannelLogger.log("not load more for it is finding the last read listening")
            return
        }

        requestRadioList(channelId, targetId, false)
    }

    /**
     * The ids are stored before the request so the callback's staleness check passes. reset must
     * run before tryReturnLastListeningAudio because it clears findingLastListening, which that
     * method may set. reset also clears isRequesting, so an older in-flight response cannot block
     * this request, and that response is later discarded as stale.
     */
    fun switchRadio(channelId: String, targetId: String, tagName: String, isUserClick: Boolean, callback: (Map<String, Any?>) -> Unit) {
        this.channelId = channelId
        this.targetId = targetId
        this.tagName = tagName
        this.callback = callback
        this.isUserClick = isUserClick
        setExtraData("channelId", channelId)
        setExtraData("targetId", targetId)
        reset()
        lastListeningId = tryReturnLastListeningAudio(channelId, targetId)
        requestRadioList(channelId, targetId, true)
    }

    /**
     * "1:02:03" gives 3723 and "4:05" gives 245. A single field such as "45", or four or more
     * fields, gives 0, and non-numeric parts count as 0.
     */
    private fun transformDurationToSecond(formatTime: String): Long {
        val list = formatTime.split(":").map {
            it.toIntOrNull() ?: 0
        }
        val second = when (list.size) {
            2 -> list[0] * 60 + list[1]
            3 -> list[0] * 3600 + list[1] * 60 + list[2]
            else -> 0
        }
        return second.toLong()
    }

    fun reset() {
        hasNext = true
        transferData = ""
        findingLastListening = false
        isRequesting.set(false)
    }


    // EXTRA
    private val strExtraData = HashMap<String, Any?>()
    fun setChannelName(chlname: String) {
        this.chlname = chlname
    }

    /**
     * The value is written both to the shared channel model and to the local map read by
     * getExtraData.
     */
    override fun setExtraData(key: String, value: Any?) {
        ChannelModelUtils.setExtraData(this, key, value)
        strExtraData[key] = value
    }

    init {
        chlid = "news_news_audio"
    }

    override fun registerAudioListListener(onAudioListChange: (List<Item>, Int) -> Unit) {
        this.onAudioListChange = onAudioListChange
    }

    var findingLastListening = false
    var lastListeningId = ""
    /**
     * When progress is saved, the cached audio is sent at once as mode 1 with its progress
     * attached, and its audioId becomes the target of the page search. When there is no listener
     * yet, nothing is sent but the search still starts.
     */
    private fun tryReturnLastListeningAudio(channelId: String, targetId: String): String {
        AudioProgressStore.loadProgress(channelId, targetId)?.let {
            AudioChannelLogger.log("sent cached last listening item")
            findingLastListening = true
            it.audio.putExtraData("key_last_listening_progress", it.progress)
            onAudioListChange?.invoke(listOf(it.audio), 1)
            return it.audio.audioId
        } ?: run {
            AudioChannelLogger.log("No saved last listening item.")
            findingLastListening = false
            return ""
        }
    }

    /**
     * The lookup uses a safe call, so when no implementation is returned, neither listener is
     * called.
     */
    fun refreshItem(itemId: String, successListener: (List<Item>) -> Unit, errorListener: () -> Unit) {
        if (!AudioPlayListLoader::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        Services.get(AudioPlayListLoader::class.java, "_default_impl_", null)?.loadPlayList(itemId, "radio_channel", successListener, errorListener) {
            AudioChannelLogger.log(it)
        }
    }
}
