/*
 * Loads a hot-event detail page as a header request plus cached list data. Both read the same
 * holder from onCreateDataHolder. The header request is built from the detail item's hot-event cms
 * id, the item and the channel, with two remote flags added. Its response is merged into the
 * detail item through fillEventInfo, and then page-open speed is reported. List data comes from a
 * news cache fetcher that turns responses into thing models and binds sub-tab data to that holder.
 */
package com.tencent.news.tag.biz.thing.loader.major2

import com.tencent.news.qnchannel.api.getDetailChannelId
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.page.IDetailDataLoader
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.search.EventMajor2Model
import com.tencent.news.page.framework.DataCallback
import com.tencent.news.page.framework.NewsCacheDataFetcher
import com.tencent.news.page.framework.RequestHolder
import com.tencent.news.preloader.PreloadInterceptor
import com.tencent.news.preloader.report.PageSpeedReporter
import com.tencent.news.tag.loader.TagRequestFactory
import com.tencent.news.utils.remotevalue.RemoteValues
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.TNRequestBuilder

open class EventDataLoader : PreloadInterceptor(), IDetailDataLoader {
    override fun onCreateDataHolder(): DetailPageDataHolder {
        return EventPageDataHolder()
    }

    private fun createTnRequest(data: DetailPageDataHolder): TNRequestBuilder<Any> {
        return TagRequestFactory.requestEventHead(
            ItemClassifier.getHotEventCmsId(data.getDetailItem()),
            data.getDetailItem(),
            data.getDetailChannelId(),
            null
        )
    }

    override fun loadHeaderData(data: DetailPageDataHolder, callBack: DataCallback): TNRequest<Any>? {
        val request = createTnRequest(data)
        // Both remote flags are sent as body params on every header request.
        request.addBodyParams("thing_header_style", RemoteValues.getThingHeaderStyle())
        request.addBodyParams("thing_multi_tab", RemoteValues.getThingMultiTab())
        return RequestHolder(
            request,
            {
                // fillEventInfo returns without changes for a non-EventMajor2Model response or a
                // null item, yet the page-open report below still runs.
                data.getDetailItem().fillEventInfo(it)
                PageSpeedReporter.reportPageOpen(javaClass.name)
            },
            callBack
        ).sendRequest()
    }

    override fun loadListData(data: DetailPageDataHolder, callBack: DataCallback): AbsNewItemCache {
        return NewsCacheDataFetcher(
            data,
            { ThingChannelModelHelper.createThingModel(it) },
            { ThingChannelModelHelper.bindSubTabData(it, data) },
            callBack
        ).createCacheItem(52)
    }

    /**
     * 热点事件数据填充器
     */
    companion object {

        /**
         * 将头部接口返回的事件信息与分享信息写入 [Item]
         */
        fun Item?.fillEventInfo(obj: Any?) {
            // A response of any other type leaves the item untouched.
            if (obj !is EventMajor2Model) {
                return
            }
            this ?: return

            // An existing hotEvent is kept; the response's hotEvent is taken only when none is
            // set.
            if (hotEvent == null && obj.hotEvent != null) {
                hotEvent = obj.hotEvent
            }

            // The id is replaced only when the response carries one; the empty fallback only
            // satisfies the nullable type.
            if (obj.id != null) {
                this.setId(obj.id ?: "")
            }

            this.contextInfo.changePageType("second_timeline")
            // The share fields are overwritten every time, so a response without share_config sets
            // all four to null.
            shareUrl = obj.share_config?.shareUrl
            shareImg = obj.share_config?.shareImg
            shareTitle = obj.share_config?.shareTitle
            shareContent = obj.share_config?.shareContent
            // These extras receive whatever the response holds, null included.
            putExtraData("POSTER_SHARE_IMG", obj.share_config?.postShareImg)
            putExtraData("ASPECT_RATIO", obj.share_config?.aspect_ratio)

            putExtraData("EXTRA_POST_TITLE", obj.hotEvent?.title)
            putExtraData("EXTRA_POST_DESC", obj.share_config?.share_desc)
            putExtraData("EXTRA_POST_HEAT", obj.share_config?.share_heat)

            putExtraData("EXTRA_POST_RANKING", obj.hotEvent?.ranking)
            putExtraData("EXTRA_POST_IS_GRAY_COLOR", obj.enableGreyMode())

            // 用返回的 hotEvent 补全 Item 中缺失的 cmsId 和 title
            obj.hotEvent?.let { rHotEvent ->
                val hotEvent = nonNullHotEvent
                // Only empty fields are filled, so a cmsId or title already on the item always
                // wins. An empty item cmsId with a non-empty response cmsId takes the response
                // value.
                if (hotEvent.cmsId.isNullOrEmpty() && rHotEvent.cmsId.isNullOrEmpty().not()) {
                    hotEvent.setCmsId(rHotEvent.cmsId)
                }

                if (hotEvent.title.isNullOrEmpty() && rHotEvent.title.isNullOrEmpty().not()) {
                    hotEvent.title = rHotEvent.title
                }

                // The merged object is assigned back, so the item ends up holding it as its
                // hotEvent.
                this.hotEvent = hotEvent
            }
        }
    }
}
