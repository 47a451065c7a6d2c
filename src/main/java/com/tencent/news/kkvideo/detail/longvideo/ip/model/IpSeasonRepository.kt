/*
 * Loads the episode list of one season of an IP long video at a time, caching it in the shared
 * SeasonStore and handing it to every listener waiting on that season. loadSingleSeason answers at
 * once from the store when it already holds episodes. Otherwise it starts a fetch, parks the
 * listener under the season id and returns a Registration that can detach it. fetchSeason sends at
 * most one request per season id at a time. SeasonResponseHandler fills seasonMap, notifies and
 * drops the waiting listeners, then clears the in-flight mark. The state lives in plain HashMap
 * and HashSet fields that the UI-thread entry points change.
 */
package com.tencent.news.kkvideo.detail.longvideo.ip.model

import androidx.annotation.UiThread
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.api.NewsListRequestFactory
import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.ip.model.IpSeasonLoader.SeasonListener
import com.tencent.news.kkvideo.detail.longvideo.ip.model.IpSeasonLoader.SeasonSubscription
import com.tencent.news.kkvideo.detail.longvideo.pojo.ArticleModuleItem
import com.tencent.news.kkvideo.detail.longvideo.pojo.LongVideoSeasonModel
import com.tencent.news.kkvideo.detail.longvideo.pojo.SeasonData
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.IpVideoIds
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.video.IpInfo
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.netstatus.NetStatusHelper

/**
 * 按季度获取IP剧集数据
 */
internal class IpSeasonRepository(
    private val params: LongVideoPageParams,
    private var ipItem: ArticleModuleItem,
    val seasonStore: SeasonStore
) : IpSeasonLoader {

    /**
     * Re-read on each request, so after updateIpItem the new moduleTitle is the ipId that later
     * fetches send and stamp on episode items.
     */
    private val ipId: String
        get() = ipItem.moduleTitle

    /**
     * Season ids with a request in flight; every response callback removes its id so a later load
     * can fetch again.
     */
    private val requestedSeasons: HashSet<String> = HashSet() // 防止重复发相同请求
    /**
     * Listeners waiting per season id; being a set, the same listener registered twice for one
     * season is called once.
     */
    private val pendingCallbacks: HashMap<String, MutableSet<SeasonListener>> = HashMap()

    @UiThread
    override fun loadSingleSeason(
        seasonId: String,
        listener: SeasonListener,
        source: String
    ): SeasonSubscription? {
        // The network check comes first, so offline the listener gets onDataError and null even
        // when the season is already cached.
        val isConnected = NetStatusHelper.isConnected()
        if (!isConnected) {
            listener.onDataError()
            return null
        }

        // Only a non-empty episode list counts as a hit; a season stored with a null or empty list
        // is fetched again. Null is returned because the listener has already been answered.
        return if (seasonStore.seasonMap[seasonId]?.episodeList?.isNotEmpty().isTrue) {
            listener.onDataCompleted(
                seasonStore.seasonMap[seasonId]?.episodeList ?: emptyList()
            )

            null
        } else {
            // A second call for a season already in flight skips the request here but still queues
            // its listener, so one response serves both.
            fetchSeason(seasonId, source)
            listener.onLoading()
            pendingCallbacks.getOrPut(seasonId) { HashSet() }.add(listener)
            Registration(seasonId, listener)
        }
    }

    private fun fetchSeason(seasonKey: String, source: String) {
        // 防止重复发请求
        if (requestedSeasons.contains(seasonKey)) return
        requestedSeasons.add(seasonKey)

        NewsListRequestFactory.createRequest<LongVideoSeasonModel>(
            "videoIp/getProgramByIP",
            params.channel,
            params.item,
            "detail",
            source
        )
            .jsonParser {
                parseSeasonModel(it)
            }
            .addUrlParams("ipId", ipId)
            .addUrlParams("seasonId", seasonKey)
            .response(SeasonResponseHandler(seasonKey))
            .submit()
    }

    /**
     * Drops waiting listeners and in-flight marks; a response still arriving then notifies nobody,
     * and the same season can be requested again.
     */
    @UiThread
    fun clear() {
        pendingCallbacks.clear()
        requestedSeasons.clear()
    }

    fun updateIpItem(item: ArticleModuleItem) {
        ipItem = item
    }

    private inner class SeasonResponseHandler(
        val seasonId: String

    ) : ResponseCallback<LongVideoSeasonModel> {

        @UiThread
        override fun onSuccess(
            request: TNRequest<LongVideoSeasonModel?>?,
            result: CommandResult<LongVideoSeasonModel?>?
        ) {
            val resultData = result?.data
            // Overwritten on every successful response, becoming null when the result carries no
            // data.
            seasonStore.seasonTitle = resultData?.getModuleName()

            // 缓存所有季度信息
            resultData?.getSeasonList()?.forEach { item ->
                item.index?.let { index ->
                    val seasonIcon = item.seasonPosterVT.orEmpty()
                    val seasonIconHz = item.seasonPosterHZ.orEmpty()
                    // getOrPut keeps an existing SeasonData, so name and posters from this list
                    // apply only to newly seen seasons; only the requested season gets its posters
                    // refreshed below, and only with non-empty values.
                    val targetData = seasonStore.seasonMap.getOrPut(index) {
                        SeasonData(
                            index,
                            item.name,
                            seasonIcon,
                            seasonIconHz
                        )
                    }
                    // index == seasonId剧集请求成功
                    if (index == seasonId) {
                        targetData.category = resultData.getCategory()

                        // 更新季度海报
                        if (!resultData.getSeasonPosterVT().isNullOrEmpty()) {
                            targetData.seasonPosterVT = resultData.getSeasonPosterVT()
                        }
                        if (!resultData.getSeasonPosterHZ().isNullOrEmpty()) {
                            targetData.seasonPosterHZ = resultData.getSeasonPosterHZ()
                        }

                        // News items without a non-empty spId are dropped. A null news list jumps
                        // out of the index let, so the season keeps its previous episodeList.
                        val episodeItemList =
                            resultData.getNewsList()?.mapNotNull { newsItem ->
                                newsItem.ipInfo?.spId
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.let { spId ->
                                        ArticleModuleItem(
                                            newsItem,
                                            spId,
                                            seasonId,
                                            ipId
                                        )
                                    }
                            } ?: return@let
                        targetData.episodeList = episodeItemList
                    }
                }
            }

            // If the response did not list the requested season, for example "2" when only "1"
            // came back, the listeners get an empty list.
            val episodeList = seasonStore.seasonMap[seasonId]?.episodeList ?: emptyList()

            val callbacks = pendingCallbacks.remove(seasonId)
            callbacks?.forEach { it.onDataCompleted(episodeList) }
            requestedSeasons.remove(seasonId)
        }

        @UiThread
        override fun onError(
            request: TNRequest<LongVideoSeasonModel?>?,
            result: CommandResult<LongVideoSeasonModel?>?
        ) {
            // Failure reaches the listeners as onDataError.
            val callbacks = pendingCallbacks.remove(seasonId)
            callbacks?.forEach { it.onDataError() }
            requestedSeasons.remove(seasonId)
        }

        @UiThread
        override fun onCanceled(
            request: TNRequest<LongVideoSeasonModel?>?,
            result: CommandResult<LongVideoSeasonModel?>?
        ) {
            // Cancellation, unlike an error, completes the listeners with an empty list.
            val callbacks = pendingCallbacks.remove(seasonId)
            callbacks?.forEach { it.onDataCompleted(emptyList()) }
            requestedSeasons.remove(seasonId)
        }
    }

    /**
     * Unregistering only removes the listener from the waiting set; the request keeps running and
     * its response still clears the entry.
     */
    private inner class Registration(val seasonKey: String, val listener: SeasonListener) :
        SeasonSubscription {
        override fun key(): String = seasonKey

        override fun unregister() {
            pendingCallbacks[seasonKey]?.remove(listener)
        }
    }

    companion object {
        /**
         * Gson parser used as the request's jsonParser.
         */
        private fun parseSeasonModel(json: String): LongVideoSeasonModel =
            GsonProvider.getGsonInstance().fromJson(json, LongVideoSeasonModel::class.java)
    }
}
