/*
 * Fetches news items for a list of CMS ids by posting them to the news_feed/fetch_news_list
 * endpoint and parsing the JSON reply into NewsListRet with Gson. Progress and failure text goes
 * to messageCallback. When the request succeeds with code 0, the item list goes to listCallback.
 * Every failure path, including no network, calls doneCallback instead, so for any one call
 * listCallback and doneCallback are not both invoked.
 */
package com.tencent.news.audio.serviceimpl

import com.tencent.news.audio.api.AudioPlayListLoader
import com.tencent.news.audio.module.NewsListRet
import com.tencent.news.constants.UrlConstants
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.GsonUtils
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.netstatus.NetStatusHelper

@Service
class NewsListUpdater : AudioPlayListLoader {

    override fun loadPlayList(cmsIdList: String, sceneType: String,
                              listCallback: (List<Item>) -> Unit,
                              doneCallback: () -> Unit,
                              messageCallback: (String) -> Unit) {
        // Without a connection no request is built; the caller still gets a message and
        // doneCallback, synchronously, before this method returns.
        if (!NetStatusHelper.isConnected()) {
            // 无网
            messageCallback("not gonna refresh url for no network.")
            doneCallback.invoke()
            return
        }

        messageCallback("update audio url:${cmsIdList}")
        // responseOnMain(true) delivers the NewsListResponseCallback methods on the main thread,
        // so the caller's callbacks may touch UI.
        TNRequest.PostRequest<NewsListRet>(UrlConstants.readHostUrl + "news_feed/fetch_news_list")
            .addBodyParam("cms_id_list", cmsIdList)
            .addBodyParam("scene_type", sceneType)
            .responseOnMain(true)
            .jsonParser { parseNewsList(it) }
            .response(NewsListResponseCallback(messageCallback, listCallback, doneCallback))
            .build()
            .start()
    }

    /**
     * Holds the three caller callbacks and maps each request outcome to one of them plus a
     * message.
     */
    class NewsListResponseCallback(
        private val messageCallback: ((String) -> Unit),
        private val listCallback: (List<Item>) -> Unit,
        private val doneCallback: () -> Unit) : ResponseCallback<NewsListRet> {

        override fun onSuccess(tnRequest: TNRequest<NewsListRet>?, cr: CommandResult<NewsListRet>?) {
            val resultData = cr?.data
            if (resultData != null) {
                val code = resultData.code
                // A missing code counts as failure just like any non-zero one; for example code 5
                // sends "error code: 5" and then doneCallback.
                if (code == null || code != 0) {
                    messageCallback("update news list failed, error code: ${resultData.code}")
                    doneCallback.invoke()
                    return
                }
                val data = resultData.data
                // A successful reply with no data or no news_list still reaches listCallback, as
                // an empty list, and doneCallback is not called on this path.
                listCallback.invoke(data?.news_list ?: mutableListOf())
                return
            }
            messageCallback("update news list failed, no response data")
            doneCallback.invoke()
        }

        override fun onCanceled(tnRequest: TNRequest<NewsListRet>?, cr: CommandResult<NewsListRet>?) {
            messageCallback("update news list failed, canceled")
            doneCallback.invoke()
        }

        /**
         * Cancellation and network errors end the same way as a bad code, differing only in the
         * message text.
         */
        override fun onError(tnRequest: TNRequest<NewsListRet>?, cr: CommandResult<NewsListRet>?) {
            messageCallback("update news list failed, network error")
            doneCallback.invoke()
        }

    }

    companion object {
        @JvmStatic
        fun parseNewsList(content: String?): NewsListRet? {
            return if (content != null) GsonUtils.fromJson(content, NewsListRet::class.java) else null
        }
    }
}
