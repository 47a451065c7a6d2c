/*
 * Fetches a full news article and its detail by id and hands the result to a DataFetcher callback.
 * Positional params give the id, scheme source, channel and an article-type flag, and each
 * optional one falls back to a default when absent or empty. On a server success the item is
 * adjusted, then cached together with its detail and timestamped before onData runs. A nonzero ret
 * code or an HTTP failure goes to onError. When offline, the request is handed to a network
 * listener, and a one-second timeout reports error 800.
 */
package com.tencent.news.detail

import android.text.TextUtils
import com.tencent.news.articleprovider.api.IFullNews
import com.tencent.news.audio.list.AudioListController
import com.tencent.news.cache.NewsDetailCache
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.FullNewsDetail
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.module.webdetails.webpage.datamanager.NewsDetailRequests
import com.tencent.news.newsdetail.cache.NewsDiskCache
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.data.DataFetcher
import com.tencent.news.startup.utils.StartFromManager
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.netstatus.NetStatusHelper
import com.tencent.renews.network.netstatus.NetStatusListener
import com.tencent.renews.network.netstatus.NetStatusManager
import com.tencent.renews.network.netstatus.NetworkStatus

@Service(service = DataFetcher::class, implName = "fullNewsFetcher", singleton = false)
class FullNewsFetcher : DataFetcher<IFullNews> {

    override fun fetch(callback: DataFetcher.DataCallback<IFullNews>?, extraParams: HashMap<String, String>?, vararg params: String) {
        // An empty params array is reported as error 400 without building a request.
        if (CollectionUtils.isEmptyArray(params)) {
            callback?.onError(400, "no params")
            return
        }

        // params is non-empty here, so index 0 exists.
        val id = params[0]
        if (id == null) {
            callback?.onError(400, "no id")
            return
        }
        // Example: params ("a1", "", "ch") give schemeFrom "other" because the second is empty,
        // channelId "ch" and articleType "false".
        val schemeFrom: String = if (params.size > 1 && !params[1].isNullOrEmpty()) {
            params[1]!!
        } else {
            "other"
        }
        val channelId: String = if (params.size > 2 && !params[2].isNullOrEmpty()) {
            params[2]!!
        } else {
            "news_news_top"
        }
        // Only the exact string "true" later records the start article type.
        val articleType: String = if (params.size > 3 && !params[3].isNullOrEmpty()) {
            params[3]!!
        } else {
            "false"
        }

        val request = NewsDetailRequests.buildFullNewsCommand(object : ResponseCallback<Any> {

            override fun onSuccess(request: TNRequest<Any>, result: CommandResult<Any>) {
                val fullNewsDetailTNData = result.data as FullNewsDetail
                val retcode = fullNewsDetailTNData.mDetail.ret
                // Any ret other than the string "0" is a server-level failure and skips caching.
                if ("0" != retcode) {
                    LogFacade.error("FullNewsFetcher", "getFullNews serverResponseError: " + result.extra + " | retcode= " + result.httpCode + " | mId= " + id)
                    callback?.onError(StringUtil.parseIntOrZero(retcode), fullNewsDetailTNData.mItem.toString())
                    return
                }

                val item = fullNewsDetailTNData.mItem
                val mDetail = fullNewsDetailTNData.mDetail

                item.schemeFrom = schemeFrom
                if (!AudioListController.getInstance().isAudioEnabled) { // 如果音频功能关闭,将所有音频类数据屏蔽掉
                    ItemHelper.Helper.checkAudioFunctionDisable(item)
                }

                // Item以及Detail一起放入缓存
                item.commentNum = ItemStaticMethod.getCommentOrPushCommentCount(item).toString() + ""
                // Item and detail are saved together so that a later cache read gets both; this
                // and the cache-time mark both happen before onData.
                val cache = NewsDetailCache(item)
                cache.setDetail(mDetail)
                cache.save()

                if (TextUtils.equals("true", articleType)) {
                    StartFromManager.setStartArticleType(ItemStaticMethod.safeGetArticleType(item))
                }

                // The timestamp uses the key built from the same item that was just cached.
                NewsDiskCache.markCacheTime(NewsDetailCache.buildCacheKey(item))
                callback?.onData(fullNewsDetailTNData)
            }

            // Cancellation reports nothing to the caller.
            override fun onCanceled(request: TNRequest<Any>, result: CommandResult<Any>) {
            }

            override fun onError(request: TNRequest<Any>, result: CommandResult<Any>) {
                LogFacade.error("FullNewsFetcher", "getFullNews httpError: " + result.extra + " | retcode= " + result.httpCode + " | mId= " + id)
                callback?.onError(result.statusCode, result.extra)
            }

        }, id, schemeFrom, channelId, extraParams).build()

        // When connected, onComplete is signalled before the request starts.
        if (NetStatusHelper.isConnected()) {
            callback?.onComplete()
            request.start()
        } else {
            retryWhenNetworkRestored(request, callback)
        }
    }

    /**
     * 当前网络不可用，等待网络恢复后重试
     *
     * @param request  详情请求
     * @param callback 请求回调
     */
    private fun retryWhenNetworkRestored(
        request: TNRequest<*>,
        callback: DataFetcher.DataCallback<IFullNews>?
    ) {
        // lateinit lets the timeout runnable and the listener refer to each other.
        lateinit var listener: NetStatusListener

        // Runs after 1000 ms unless the listener removes it first, and then reports error 800.
        val discardRunnable = Runnable({
            NetStatusManager.getInstance().addNetStatusListener(listener)
            LogFacade.warnMessage("FullNewsFetcher", "没有等到网络恢复，退出")
            callback?.onError(800, "no internet")
        })

        listener = object : NetStatusListener {
            // Acts only once NetStatusHelper reports a connection; it then cancels the timeout,
            // signals onComplete and starts the deferred request.
            override fun OnNetStatusChanged(before: NetworkStatus, after: NetworkStatus) {
                if (NetStatusHelper.isConnected()) {
                    TaskBridge.getDispatcher().removeCallbacks(discardRunnable)
                    LogFacade.warnMessage("FullNewsFetcher", "监听到网络连接成功，自动进行重试")
                    callback?.onComplete()
                    request.start()
                    NetStatusManager.getInstance().addNetStatusListener(this)
                }
            }
        }

        NetStatusManager.getInstance().removeNetStatusListener(listener)

        // Example: with no connection event within 1000 ms, the caller receives onError(800, "no
        // internet").
        TaskBridge.getDispatcher().postDelayed(discardRunnable, 1000)
    }
}
