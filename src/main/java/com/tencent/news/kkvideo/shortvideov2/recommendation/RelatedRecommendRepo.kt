/*
 * Keeps related-video lists keyed by owner item id and fetches them from getVideoRelateList, with
 * ad feeds attached through a lazily created AdFeedsHelper. requestRelated puts a fresh entry in
 * the cache and submits the request. On success or error, handleResponse stores the list and
 * resumes any coroutine parked in waitForResponse. getRelatedItems copies the stored list and lets
 * the ad loader merge ads into that copy, while removeItem and clearAll edit or drop entries. The
 * map keeps insertion order, so cacheItems evicts the earliest-added entry once the configured
 * maximum is reached.
 */
package com.tencent.news.kkvideo.shortvideov2.recommendation

import android.os.Bundle
import com.tencent.news.ads.api.AdStreamController
import com.tencent.news.api.attachAdFeeds
import com.tencent.news.api.NewsListRequestFactory
import com.tencent.news.core.tads.feeds.AdCgiParams
import com.tencent.news.extension.isTrue
import com.tencent.news.list.model.BaseChannelModel
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.tad.business.manager.AdFeedsHelper
import com.tencent.news.utils.LogUtils
import com.tencent.news.video.relate.utils.CareRelateVideoConfig
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import kotlin.coroutines.suspendCoroutine

/**
 * 相关推荐数据仓库
 */
class RelatedRecommendRepo {

    /**
     * Keyed by owner item id; linkedMapOf keeps insertion order, which cacheItems relies on to
     * find the oldest entry.
     */
    private val cache = linkedMapOf<String, RelateRecommendRepoInstance>()
    /**
     * Created on the first call that passes a non-empty channel, then reused, even when a later
     * call passes a different channel.
     */
    private var adLoader: AdFeedsHelper? = null

    companion object {
        private const val TAG = "RelatedRecommendDataRepo"

        /**
         * 请求源
         */
        private const val REQUEST_FROM = "detail"
    }

    /**
     * 获取广告加载器
     * @param newsChannel 频道ID
     */
    private fun getAdLoader(newsChannel: String?): AdFeedsHelper? {
        // With no channel there is no ad loader, so every caller's ad step is skipped through the
        // null result.
        if (newsChannel.isNullOrEmpty()) {
            return null
        }

        if (adLoader == null) {
            adLoader = createAdLoader(newsChannel)
        }

        return adLoader
    }

    /**
     * 创建广告加载器
     * @param newsChannel 频道ID
     */
    private fun createAdLoader(newsChannel: String): AdFeedsHelper? {
        val adStreamController = Services.call(AdStreamController::class.java)
        val streamModel = BaseChannelModel()
        streamModel.newsChannel = newsChannel

        return adStreamController.createAdLoader(
            streamModel,
            133,
            newsChannel
        )
    }

    /**
     * 移除item
     * @param owner 主视频
     * @param itemWillBeRemoved 待移除的item数据
     */
    fun removeItem(owner: Item?, itemWillBeRemoved: Item?) {
        if (owner == null || itemWillBeRemoved == null) {
            return
        }

        // Only the cached list is edited, and nothing happens when the owner has no entry. Lists
        // already returned by getRelatedItems are copies and still hold the item.
        cache[owner.id]?.run {
            relateItemList?.remove(itemWillBeRemoved)
        }
    }

    /**
     * 请求相关推荐
     *
     * @param owner 主视频
     * @param initData 视频数据
     */
    fun requestRelated(owner: Item?, initData: Bundle?, newsChannel: String?) {
        if (owner == null || initData == null) {
            return
        }

        val itemId = owner.id

        // A non-empty cached list stops the request here. An empty or missing list lets a new
        // request go out, including the empty list left by a failed one.
        if (cache[itemId]?.relateItemList?.isNotEmpty() == true) {
            return
        }

        val privacyService = Services.get(PrivacyService::class.java)

        // Nothing is requested unless the privacy policy is reported accepted.
        if (!privacyService?.isPolicyAccepted().isTrue()) return

        if (initData.getBoolean("is_fake_video_item") ||
            owner.getExtraDataParcel("is_fake_video_item") == true
        ) {
            // 假卡片不请求相关推荐
            return
        }

        if (initData.getBoolean("from_preload")) {
            // 预加载数据不请求相关推荐
            return
        }

        if (initData.getBoolean("key_from_relate_page")) {
            return
        }

        // The old entry is reset before it is replaced. Removing it first also puts the new entry
        // at the end of the insertion order, so it is not the next one evicted.
        cache.remove(itemId)?.reset()
        cache[itemId] = RelateRecommendRepoInstance(owner, true)

        // cgi stays null when there is no channel. It is given both to attachAdFeeds and to the
        // parser, so the parser can load ads for this same request.
        val cgi = getAdLoader(newsChannel)?.createAdReqData(2)

        val request = NewsListRequestFactory.createRequest<RelatedRecommendList>(
            "getVideoRelateList", "news_video_relate", owner,
            // from
            REQUEST_FROM,
            // pageType
            "normalList"
        )

        request.attachAdFeeds(2, cgi)

        // Parsing happens in the request's JSON parser, so ads are loaded from the decoded list
        // before onSuccess sees the result.
        request.jsonParser { data ->
            parseRelatedList(cgi, this, newsChannel, data)
        }.response(object : ResponseCallback<RelatedRecommendList> {
            override fun onSuccess(
                request: TNRequest<RelatedRecommendList>?,
                result: CommandResult<RelatedRecommendList>?
            ) {
                // A null result or list counts as empty, so the entry is still finished and any
                // waiter is resumed.
                handleResponse(itemId, result?.data?.newslist.orEmpty())
            }

            override fun onError(
                request: TNRequest<RelatedRecommendList>?,
                result: CommandResult<RelatedRecommendList>?
            ) {
                // An error stores an empty list as well, which lets a later requestRelated try
                // again.
                handleResponse(itemId, emptyList())
            }

            override fun onCanceled(
                request: TNRequest<RelatedRecommendList>?,
                result: CommandResult<RelatedRecommendList>?
            ) {
            }
        })

        cache[itemId]?.request = request
        request.submit()
    }

    /**
     * 等待相关推荐加载完毕
     *
     * @param owner 主视频
     * @return 是否加载结束
     */
    suspend fun waitForResponse(owner: Item?): Boolean {
        if (owner == null) {
            return false
        }

        // Returns false at once when there is no entry or no request in flight; otherwise it
        // suspends until handleResponse resumes it with true, or reset() resumes it with false.
        cache[owner.id].let {
            if (it == null || !it.isRequesting) {
                return false
            }

            // 等待数据请求返回的回调，此协程挂起，等待onResponse方法协程恢复
            return suspendCoroutine<Boolean> { continuation ->
                it.waitLoading = continuation
            }
        }
    }

    /**
     * 获取缓存的相关推荐列表
     *
     * @param owner 主视频
     * @param newsChannel 频道ID
     * @return item列表，广告需要 newsChannel
     */
    fun getRelatedItems(owner: Item?, newsChannel: String? = null): List<Item> {
        if (owner == null) {
            return emptyList()
        }

        // The cached list is copied so that ads merged by fillAdsIntoList never enter the cache. A
        // missing or empty list gives an empty result.
        return cache[owner.id]?.relateItemList?.let { list ->
            if (list.isEmpty()) return@let null

            val result = mutableListOf<Item>()
            result.addAll(list)

            // With no channel, or when no ad loader can be made, the copy is returned without ads.
            getAdLoader(newsChannel)?.fillAdsIntoList(result, list)

            result
        }.orEmpty()
    }

    /**
     * 解析相关推荐列表数据
     */
    private fun parseRelatedList(
        cgi: AdCgiParams?,
        repo: RelatedRecommendRepo,
        newsChannel: String?,
        data: String,
    ): RelatedRecommendList {
        val list = GsonProvider.getGsonInstance().fromJson(
            data, RelatedRecommendList::class.java
        )

        // Ads are loaded only when an ad request was built for this call.
        cgi?.request?.let { request ->
            repo.getAdLoader(newsChannel)?.loadAds(request, list)
        }

        return list
    }

    /**
     * 处理请求成功的回调
     */
    private fun handleResponse(itemId: String?, relateList: List<Item>) {
        LogUtils.logInfo(TAG, "request onResponse, itemId=$itemId, itemSize=${relateList.size}")

        // If clearAll or eviction removed the entry in the meantime, the response is discarded.
        cache[itemId]?.apply {
            // 重置拦截标记
            clearRelateInterceptFlag()

            // 缓存
            cacheItems(itemId, relateList)

            // The waiter is resumed with true and then cleared, because resuming the same
            // continuation a second time would throw.
            waitLoading?.apply {
                // 唤醒等待中的协程
                this.resumeWith(kotlin.runCatching { true })
            }

            // 置空
            waitLoading = null
            // 表示不在请求中
            isRequesting = false
        }
    }

    /**
     * 缓存最近播放的视频的相关
     */
    private fun cacheItems(itemId: String?, newslist: List<Item>) {
        // Example: with a maximum of 3 and entries A, B, C, where C is the current one, the size 3
        // meets the limit and A, the first inserted, is removed before C's list is stored.
        if (cache.size >= CareRelateVideoConfig.getMaxCacheSize()) {
            // 清理最早的视频相关
            cache.remove(cache.iterator().next().key)
        }

        cache[itemId]?.relateItemList = ArrayList(newslist)
    }


    /**
     * 清空所有的数据
     */
    fun clearAll() {
        // 真正的删除 相关
        // todo 需不需要根据热点tab，清理指定某条热点的相关
        for ((_, value) in cache) {
            // Each entry is reset before the map is emptied, because clearing the map alone would
            // skip reset.
            value.reset()
        }
        cache.clear()
    }

}
