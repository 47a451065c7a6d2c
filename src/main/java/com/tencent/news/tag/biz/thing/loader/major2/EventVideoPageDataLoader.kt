/*
 * Loads an event video page whose header and list come from one response. loadHeaderData only
 * stores its callback. loadListData builds a cached list whose results pass through
 * DataCallbackWrapper, which hands the head of a DetailDataItem to the stored header callback
 * before the list callback runs. The list model is a fixed channel bound to the page's selected
 * section, hot event cms id and String7 value, with 56 used both for setInt30 and createCacheItem.
 * loadHeaderData must run before results arrive, or the header data is dropped.
 */
package com.tencent.news.tag.biz.thing.loader.major2

import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.page.IDetailDataLoader
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.DataCallback
import com.tencent.news.page.framework.NewsCacheDataFetcher
import com.tencent.news.preloader.PreloadInterceptor
import com.tencent.news.qnchannel.api.getString7
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.getSelectedSectionId
import com.tencent.news.qnchannel.api.setBoolean164
import com.tencent.news.qnchannel.api.setString7
import com.tencent.news.qnchannel.api.setHotEventCmsId
import com.tencent.news.qnchannel.api.setInt31
import com.tencent.news.qnchannel.api.setInt30
import com.tencent.news.qnchannel.api.setLoadMoreEnabled
import com.tencent.news.qnchannel.api.setInt59
import com.tencent.news.qnchannel.api.setCanRefresh
import com.tencent.news.qnchannel.api.setSelectedSectionId
import com.tencent.news.qnchannel.api.setString60
import com.tencent.news.qnchannel.model.ChannelInfo
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.news.ui.page.component.createGlobalListModel
import com.tencent.news.ui.search.hotlist.subpage.detailpage.DetailDataItem
import com.tencent.news.data.ItemClassifier

class EventVideoPageDataLoader: PreloadInterceptor(), IDetailDataLoader {

    /**
     * This is set by loadHeaderData. The wrapper calls it null-safely, so it stays optional.
     */
    var callBackHeaderData: DataCallback? = null

    override fun loadHeaderData(data: DetailPageDataHolder, callBack: DataCallback): TNRequest<Any>? {
        callBackHeaderData = callBack
        // Returns no request, because the header is filled from the list response.
        return null
    }

    override fun loadListData(dataHolder: DetailPageDataHolder, callBack: DataCallback): AbsNewItemCache {
        val dataCallback = DataCallbackWrapper(dataHolder, this, callBack)
        // The first lambda builds the main list model from the page model. The second binds the
        // sub-tab fields onto a model against this holder.
        return NewsCacheDataFetcher(dataHolder, {
            createThingMainListModel(it)
        }, {
            bindThingSubTabDataWith(it, dataHolder)
        }, dataCallback).createCacheItem(56)
    }

    private fun createThingMainListModel(pageModel: IPageModel): IChannelModel {
        val channelInfo = ChannelInfo()
        channelInfo.channel_id = "all"
        channelInfo.channel_name = "热门"
        channelInfo.show_type = 143
        val listModel = createGlobalListModel(channelInfo, pageModel)
        bindThingSubTabDataWith(listModel, pageModel)
        return listModel
    }

    /**
     * Copies the section id, hot event cms id and String7 from the page model, and sets fixed
     * values, including refresh off and load more on.
     */
    private fun bindThingSubTabDataWith(channelModel: IChannelModel, pageModel: IChannelModel) {
        channelModel.setString60("bottom")
        channelModel.setInt31(13)
        channelModel.setInt59(1)
        channelModel.setInt30(56)
        channelModel.setSelectedSectionId(pageModel.getSelectedSectionId())
        channelModel.setHotEventCmsId(ItemClassifier.getHotEventCmsId(pageModel.getDetailItem()))
        // String7 is written by DataCallbackWrapper from each response's dataType, so models bound
        // after a response carry it.
        channelModel.setString7(pageModel.getString7())
        channelModel.setCanRefresh(false)
        channelModel.setLoadMoreEnabled(true)
        channelModel.setBoolean164(true)
    }

    override fun onCreateDataHolder(): DetailPageDataHolder {
        return EventVideoPageDataHolder()
    }

    class DataCallbackWrapper(
        val holder: DetailPageDataHolder,
        val loader: EventVideoPageDataLoader,
        val callback: DataCallback): DataCallback {

        override fun onResult(success: Boolean, data: Any?) {
            if (data is DetailDataItem) {
                // The response type is stored on the holder before any callback runs, so later
                // bindings read it.
                holder.setString7(data.dataType)
                loader.callBackHeaderData?.onResult(success, data.head)
            } else {
                // Other results still notify the header callback, with null data, so the header
                // side sees every outcome.
                loader.callBackHeaderData?.onResult(success, null)
            }
            // The list callback always runs last and receives the data unchanged.
            callback.onResult(success, data)
        }

        override fun onDataLoaded(list: List<IChannelModel>, key: String) {
            callback.onDataLoaded(list, key)
        }
    }
}
