/*
 * Checks which video items may be downloaded and opens the Hippy download-selection page with
 * them. isDownloadable applies two gates in turn: DownloadChecker first, then the pay status of
 * the item's channel video. openDownloadPage filters the given list through isDownloadable. It
 * packs the remaining items, layout flag, playing index, title and definition into a
 * DownloadVideoList and routes to "/hippy/page" with that parcel and a config URL.
 */
package com.tencent.news.hippy.entry

import android.content.Context
import com.tencent.news.hippy.list.buildHippyUrl
import com.tencent.news.kkvideo.detail.longvideo.share.DownloadChecker
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.video.isEnableDownload
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.text.UrlUtils

object DownloadVideoHelper {
    @JvmStatic
    fun isDownloadable(item: Item?): Boolean {
        // 判断可不可下载

        if (!DownloadChecker.isDownloadable((item))) {
            return false
        }
        // A null item or a missing channel video leaves miniVideo null, and the pay-status
        // extension below is then called on a null receiver.
        val miniVideo = item?.videoChannel?.video
        // 判断是否可以付费下载
        if (!miniVideo?.payStatus.isEnableDownload()) {
            return false
        }
        return true
    }

    @JvmStatic
    fun openDownloadPage(
        context: Context,
        pageItem: Item,
        titleItem: Item?,
        items: List<Item>,
        isGridLayout: Boolean,
        playingIdx: Int,
        userSelectedDefinition: String
    ) {
        // Filtering keeps the original order of items and drops each one that fails either check.
        val filteredItems = ArrayList<Item>()
        for (item in items) {
            if (isDownloadable(item)) {
                filteredItems.add(item)
            }
        }
        val cacheConfigUrl = buildHippyUrl("hippy_react_list", "QNHippyReactList", "video_cache_select")
        // The grid flag is encoded as 1 for grid and 0 otherwise, and the title prefers
        // titleItem's title over pageItem's when the first one is empty.
        var downloadVideoInfo = DownloadVideoList(
            pageItem,
            filteredItems,
            if (isGridLayout) 1 else 0,
            playingIdx,
            StringUtil.firstNotEmpty(titleItem?.title, pageItem.title),
            userSelectedDefinition
        )

        RouterFacade.requestFromString(context, "/hippy/page")
            .putParcelable("download_video_info", downloadVideoInfo)
            .putString("configUrl",UrlUtils.appendQueryParam(cacheConfigUrl,"enableReactiveCache","1"))
            .go()
    }
}
