/*
 * Loads a long-video TV detail page from the gw/long_video/info endpoint and turns the response
 * into the flat item list the page shows. requestData empties the held items and starts
 * fetchMainList, whose request callbacks lead into handleResponse. handleResponse calls
 * buildItemList, stores the list and the parsed episode model together, and reports through
 * notifyIfComplete. A one-bit stateFlags mask records that the list has arrived, and clearFlags
 * drops that bit when there is no network or the request errors. The getters read from the last
 * adopted episodeModel, so they reflect only the response that was kept.
 */
package com.tencent.news.kkvideo.detail.longvideo.tv.model

import com.tencent.news.api.NewsListRequestFactory
import com.tencent.news.arch.IntegrationTestHelper
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.core.list.vm.getSeriesItemList
import com.tencent.news.core.list.vm.setCidPayStatus
import com.tencent.news.core.list.vm.setSvipAdvance
import com.tencent.news.core.list.vm.setVipPayMode
import com.tencent.news.data.ItemClassifier
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.LongVideoServiceLocator
import com.tencent.news.kkvideo.detail.longvideo.ip.model.IpSeasonLoader
import com.tencent.news.kkvideo.detail.longvideo.pojo.LongVideoModuleGroup
import com.tencent.news.kkvideo.detail.longvideo.pojo.LongVideoTvEpisodeModel
import com.tencent.news.kkvideo.detail.longvideo.pojo.TvLongVideoMatchData
import com.tencent.news.kkvideo.detail.longvideo.tv.buildVipBannerItem
import com.tencent.news.model.pojo.Intro
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.video.VideoPayStatus
import com.tencent.news.oauth.shareprefrence.VideoAuthPrefs
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.AppEnv
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ErrorMessageCallback
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.netstatus.NetStatusHelper

class TvLongVideoModel(
    private var dataSource: LongVideoPageParams
) : TvDetailModel {

    /**
     * Bitmask of loaded parts: notifyIfComplete sets bits and clearFlags removes them.
     */
    private var stateFlags: Int = 0
    /**
     * Parsed response backing the getters; handleResponse replaces it only together with items.
     */
    private var episodeModel: LongVideoTvEpisodeModel? = null
    /**
     * Item list last handed to the callback. It is emptied at the start of each request, on error
     * and on cancel, and an empty list makes handleResponse treat the next response as the first
     * one.
     */
    private var items: MutableList<Item> = mutableListOf()
    private val detailContext: LongVideoServiceLocator = dataSource.services

    override fun getIntro(): Intro? = episodeModel?.intro

    /**
     * Recomputed on each read: the children of the first module with picShowType 175, or an empty
     * list when there is none.
     */
    override val episodes: List<Item>
        get() = findSeriesItems(episodeModel?.modules)

    /**
     * Same lookup as episodes, but for the first module with picShowType 174.
     */
    override fun getRelatedItems(): List<Item> = findOtherSeriesItems(episodeModel?.modules)

    override fun getPlayInfo(): IpSeasonLoader? = null

    override fun getMatchDataList(): List<TvLongVideoMatchData>? = episodeModel?.matchDataList

    /**
     * Copies the intro cover picture into syncCoverPic of each module child whose video has the
     * same syncCoverCms as the episode. It does nothing when either the picture or the key is null
     * or empty, and it visits only the direct children of each module.
     */
    private fun syncCoverPicture(episode: LongVideoTvEpisodeModel?) {
        val intro = episode?.intro
        val vid = intro?.coverPicture
        val syncCoverCms = episode?.syncCoverCms

        if (vid.isNullOrEmpty() || syncCoverCms.isNullOrEmpty()) {
            return
        }

        //  遍历所有modules中的item进行覆盖
        episode?.modules?.forEach { module ->
            module.moduleItemList?.forEach { item ->
                //  modules中的syncCoverCms一致才进行处理
                if (item.videoChannel?.video?.syncCoverCms == syncCoverCms) {
                    item.videoChannel?.video?.syncCoverPic = vid
                }
            }
        }

    }

    fun buildItemList(model: LongVideoTvEpisodeModel?): List<Item> {
        if (model == null) {
            return emptyList()
        }

        if (model.ret == -1) {
            return emptyList()
        }

        val data = mutableListOf<Item>()
        // When the store holds a play item, its video is changed in place with the response's cms
        // values, even if the list built below ends up empty.
        val state = detailContext.tvService
        // 在store中拿到playItem
        state?.videoData?.let { playItem ->
            //  通过playItem去同步videoInfo中的一些cms信息
            playItem.item.videoChannel.getVideo().columnIdCms = model.columnIdCms
            playItem.item.videoChannel.getVideo().syncCoverCms = model.syncCoverCms
        }

        val intro = model.intro
        // The banner and intro card need an intro. The banner also needs buildVipBannerItem to
        // return non-null, and the card needs a play item in the store.
        if (intro != null) {
            buildVipBannerItem(model)?.let { vipItem ->
                vipItem.putExtraData("ref_source", state?.videoData?.moduleTag)
                data.add(vipItem)
            }

            // 使用store中的videoInfo构建
            state?.videoData?.let {
                data.add(it.item.clone().apply {
                    // 剧集信息,使用videoInfo构建
                    setId("intro" + intro.title)
                    setSpid(model.syncCoverCms)
                    picShowType = 176
                    putExtraData("intro", intro)
                    title = intro.title
                })
            }

        }

        // 同步一次封面图
        syncCoverPicture(model)

        model.modules?.let { modules ->
            modules.forEach {
                // Modules with picShowType 390 are left out of the list, but the loop below still
                // tags them.
                if (!ItemClassifier.isPicShowType390(it)) {
                    data.add(it)
                }
            }

            modules.forEach {
                it.putExtraData("is_long_video_detail_data", true)
                // Missing union-cid or pay values fall back to "0" and VideoPayStatus.NORMAL.
                setVipPayMode(it, model.intro?.unionCidExtra?.vipPayMode ?: "0")
                setSvipAdvance(it, model.intro?.unionCidExtra?.svipAdvance ?: "0")
                setCidPayStatus(it, model.intro?.payStatus ?: VideoPayStatus.NORMAL.value)
            }
        }

        if (data.isEmpty()) {
            return emptyList()
        }
        // 版权信息,使用videoInfo构建
        state?.videoData?.let {
            data.add(it.item.clone().apply {
                setId("copyright_id" + title)
                title = "copyright_title" + title
                picShowType = 0
                articletype = "articletype_long_video_copyright"
            })
        }
        return data
    }

    private fun handleResponse(
        result: CommandResult<LongVideoTvEpisodeModel>?,
        callback: TvDetailModel.DataCallback,
        isFailure: Boolean
    ) {
        val episodeModel = result?.data
        val targetList = buildItemList(episodeModel)

        // First response since items was cleared: it is adopted even on failure or when empty, so
        // the callback is notified for it.
        if (CollectionUtils.isEmpty(items)) {
            this.episodeModel = episodeModel
            this.items.addAll(targetList)
            notifyIfComplete(DETAIL_ITEM_LIST_FLAG, callback)
            return
        }

        // Later responses replace the list only when they succeeded, are non-empty and differ from
        // what is held; otherwise the callback is not called.
        if (!isFailure && !CollectionUtils.isEmpty(targetList)
            && !isSameItems(items, targetList)
        ) {
            items.clear()
            items.addAll(targetList)
            this.episodeModel = episodeModel
            notifyIfComplete(DETAIL_ITEM_LIST_FLAG, callback)
        }
    }

    /**
     * Lists match only if both are non-empty and the same size, and each position has the same id
     * and child count, with each child sharing id, videoPayStatus and isVidPaid. Example: the same
     * three modules where one child's isVidPaid differs gives false, so handleResponse replaces
     * the list.
     */
    private fun isSameItems(a: List<Item>, b: List<Item>): Boolean {
        if (CollectionUtils.isEmpty(a) || CollectionUtils.isEmpty(b) || a.size != b.size) {
            return false
        }
        for (i in a.indices) {
            if (a[i].id != b[i].id) return false
            if (CollectionUtils.sizeOrZero(a[i].moduleItemList) != CollectionUtils.sizeOrZero(b[i].moduleItemList)) return false

            if (CollectionUtils.sizeOrZero(a[i].moduleItemList) != 0) {
                for (j in a[i].moduleItemList.indices) {
                    if (a[i].moduleItemList[j].id != b[i].moduleItemList[j].id) return false
                    if (a[i].moduleItemList[j].videoPayStatus != b[i].moduleItemList[j].videoPayStatus) return false
                    if (a[i].moduleItemList[j].isVidPaid != b[i].moduleItemList[j].isVidPaid) return false
                }
            }
        }
        return true
    }

    /**
     * ORs the bit in, and once every bit of DETAIL_DATA_FINISH_FLAG is set, hands the callback a
     * copy of items so later clear or addAll on the field does not touch what it received.
     */
    private fun notifyIfComplete(
        bit: Int,
        callback: TvDetailModel.DataCallback
    ) {
        stateFlags = stateFlags or bit
        if ((stateFlags and DETAIL_DATA_FINISH_FLAG) == DETAIL_DATA_FINISH_FLAG) {
            callback.onDataCompleted(ArrayList(items))
        }
    }

    /**
     * Removes the given bits and reports the loading state; isLoading defaults to false, which the
     * error path uses.
     */
    private fun clearFlags(
        flags: Int,
        callback: TvDetailModel.DataCallback,
        isLoading: Boolean = false
    ) {
        stateFlags = stateFlags and flags.inv()
        callback.onLoadingChanged(isLoading)
    }

    override fun requestData(
        group: LongVideoModuleGroup,
        callback: TvDetailModel.DataCallback
    ) {
        // Offline: the list bit is dropped and loading is reported as true, while items stay as
        // they were and no request is sent.
        if (!NetStatusHelper.isConnected()) {
            clearFlags(DETAIL_ITEM_LIST_FLAG, callback, true)
            return
        }

        // Emptying items makes handleResponse adopt the next response unconditionally.
        items.clear()
        fetchMainList(group, callback)
    }

    override fun release() {
    }

    private fun fetchMainList(
        group: LongVideoModuleGroup,
        callback: TvDetailModel.DataCallback
    ) {
        val request = NewsListRequestFactory.createRequest<LongVideoTvEpisodeModel>(
            "gw/long_video/info",
            dataSource.channel,
            group.item,
            "detail",
            "normalList"
        )

        // Outside the plus build, the body carries the module title as short_vid plus the video
        // account vuid and session. VIP fields are added only for a logged-in account.
        if (!AppEnv.isPlusVersion()) {
            request.addBodyParams("short_vid", group.moduleTitle.orEmpty())
            request.addBodyParams("vuid", VideoAuthPrefs.getVuid())
            request.addBodyParams("vusession", VideoAuthPrefs.getSession())
            if (VideoAuthPrefs.isLoggedIn()) {
                request.addBodyParams("is_vip", if (VideoAuthPrefs.isVip()) "1" else "0")
                request.addBodyParams("vip_start_date", VideoAuthPrefs.getVideoVipBeginTime())
                request.addBodyParams("vip_end_date", VideoAuthPrefs.getVideoVipEndTime())
                request.addBodyParams("vip_level", VideoAuthPrefs.getVideoVipLevel().toString())
            }
        }

        // Each JSON body is parsed through IntegrationTestHelper, with group.item and
        // EpisodeJsonParser passed along.
        request.setCacheType(0)
            .jsonParser { jsonString: String ->
                IntegrationTestHelper.loadWithTestOverride(group.item, jsonString, EpisodeJsonParser)
            }
            .response(object : ErrorMessageCallback<LongVideoTvEpisodeModel> {
                override fun onSuccess(
                    request: TNRequest<LongVideoTvEpisodeModel>?,
                    response: CommandResult<LongVideoTvEpisodeModel>?
                ) {
                    handleResponse(response, callback, false)
                }

                override fun onFailure(
                    request: TNRequest<LongVideoTvEpisodeModel>?,
                    response: CommandResult<LongVideoTvEpisodeModel>?,
                    message: String?
                ) {
                    // When this remote switch reads true, failures are dropped with no callback.
                    // Otherwise the failed response is handled with isFailure set, which can fill
                    // an empty page but never replaces held items.
                    if (RDConfig.getSwitch("disable_tv_long_video_cache", true, true)) {
                        return
                    }
                    handleResponse(response, callback, true)
                }

                override fun onError(
                    request: TNRequest<LongVideoTvEpisodeModel>?,
                    response: CommandResult<LongVideoTvEpisodeModel>?
                ) {
                    // Errors drop the items and the list bit and report loading as false, without
                    // calling onDataCompleted.
                    items.clear()
                    clearFlags(DETAIL_ITEM_LIST_FLAG, callback)
                }

                override fun onCanceled(
                    request: TNRequest<LongVideoTvEpisodeModel>?,
                    response: CommandResult<LongVideoTvEpisodeModel>?
                ) {
                    // Cancel only clears the items; the flags stay as they are and the callback is
                    // not called.
                    items.clear()
                }
            })
            .build()
            .start()
    }

    private fun findSeriesItems(list: List<Item>?): List<Item> {
        var result = emptyList<Item>()
        list?.let { modules ->
            for (item in modules) {
                if (ItemClassifier.isPicShowType175(item)) {
                    result = getSeriesItemList(item)
                    break
                }
            }
        }
        return result
    }

    private fun findOtherSeriesItems(list: List<Item>?): List<Item> {
        var result = emptyList<Item>()
        list?.let { modules ->
            for (item in modules) {
                if (ItemClassifier.isPicShowType174(item)) {
                    result = getSeriesItemList(item)
                    break
                }
            }
        }
        return result
    }

    companion object {
        private const val DETAIL_ITEM_LIST_FLAG = 1
        /**
         * The finish mask is the single list bit, so one delivered list completes the data.
         */
        private const val DETAIL_DATA_FINISH_FLAG = DETAIL_ITEM_LIST_FLAG
    }
}
