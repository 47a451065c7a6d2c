/*
 * Serves as the data loader for the morning-post detail page, built on the tag page framework.
 * onCreateDataHolder supplies a MorningPostPageDataHolder. loadListData hands that holder to a
 * NewsCacheDataFetcher together with createTagBottomListModel and configureChannelModel.
 * loadHeaderData sends a tag-bottom detail request, and updateMorningPostPageData copies the
 * parsed TagHeaderModel's related tags, events, sport teams and basic tag info onto the detail
 * item and the holder. Every method first asks PatchRedirectCenter for a redirector under key 463
 * and its own index; when one exists, the call and its result go to it and the local body is
 * skipped.
 */
package com.tencent.news.biz.morningpost.loader

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.page.IDetailDataLoader
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.model.pojo.tag.TagHeaderModel
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.page.framework.DataCallback
import com.tencent.news.page.framework.NewsCacheDataFetcher
import com.tencent.news.page.framework.RequestHolder
import com.tencent.news.preloader.PreloadInterceptor
import com.tencent.news.preloader.report.PageSpeedReporter
import com.tencent.news.qnchannel.api.setTagInfoItem
import com.tencent.news.qnchannel.api.getString119
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.tag.loader.TagRequestFactory
import com.tencent.news.ui.listitem.ListContextInfoBinder
import com.tencent.renews.network.base.command.TNRequest

open class MorningPostDataLoader : PreloadInterceptor(), IDetailDataLoader {
    init {
        val redirector = PatchRedirectCenter.getRedirector(463, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    /**
     * Unless redirected, the holder built here is a MorningPostPageDataHolder, so the two load
     * methods receive a holder whose constructor defaults are already set.
     */
    override fun onCreateDataHolder(): DetailPageDataHolder {
        val redirector = PatchRedirectCenter.getRedirector(463, 2.toShort())
        return if (redirector != null) {
            redirector.redirect(2.toShort(), this) as DetailPageDataHolder
        } else MorningPostPageDataHolder()
    }

    /**
     * The fetcher gets two builders: one makes the list model from the page model, and the other
     * adjusts a channel model using this same holder as the page model; fetchListData returns the
     * cache that backs the list.
     */
    override fun loadListData(
        data: DetailPageDataHolder,
        callBack: DataCallback
    ): AbsNewItemCache {
        val redirector = PatchRedirectCenter.getRedirector(463, 4.toShort())
        return if (redirector != null) {
            redirector.redirect(
                4.toShort(),
                this,
                data,
                callBack
            ) as AbsNewItemCache
        } else NewsCacheDataFetcher(
            data,
            { model: IPageModel -> createTagBottomListModel(model) },
            { model: IChannelModel ->
                configureChannelModel(
                    model, data
                )
            },
            callBack
        )
            .fetchListData(44)
    }

    /**
     * The request is keyed on the holder's getString119 value; RequestHolder receives both the
     * response handler and callBack, and sendRequest returns the live request.
     */
    override fun loadHeaderData(
        data: DetailPageDataHolder,
        callBack: DataCallback
    ): TNRequest<Any> {
        val redirector = PatchRedirectCenter.getRedirector(463, 3.toShort())
        return if (redirector != null) {
            redirector.redirect(
                3.toShort(),
                this,
                data,
                callBack
            ) as TNRequest<Any>
        } else RequestHolder(
            TagRequestFactory.requestTagBottomDetail(
                data.getString119(), null
            ), { `object`: Any?
                ->
                updateMorningPostPageData(
                    data,
                    `object`
                )
            },
            callBack
        )
            .sendRequest()
    }

    private fun updateMorningPostPageData(pageData: DetailPageDataHolder, obj: Any?) {
        val redirector = PatchRedirectCenter.getRedirector(463, 5.toShort())
        if (redirector != null) {
            redirector.redirect(
                5.toShort(),
                this,
                pageData,
                obj
            )
            return
        }
        // The page-open report is sent before the response type is checked, so it fires even when
        // nothing below is applied.
        PageSpeedReporter.reportPageOpen(
            javaClass.name
        )
        // A single safe-call chain filters out three cases: a response that is not a
        // TagHeaderModel, one with null data, and one with null basic info. In each case
        // tagInfoItem is null and no field is copied.
        val tagInfoItem: TagInfoItem? =
            if (obj is TagHeaderModel) obj.data?.basic else null
        if (tagInfoItem != null) {
            // The item may be null. It is passed to the binder calls unchanged, and only
            // setTagInfoItem below checks it for null.
            val item = pageData.getDetailItem()
            // The explicit cast here smart-casts obj to TagHeaderModel for the later calls. For
            // related tags and related events, page info is copied first and the page type is set
            // after; sport teams go through the tag-info variants.
            ListContextInfoBinder.copyPageInfoFromRelatedTags(
                item,
                (obj as TagHeaderModel).data.relate_taginfos
            )
            ListContextInfoBinder.copyPageInfoFromRelatedEvents(
                item,
                (
                        obj
                        ).data.relate_eventinfos
            )
            ListContextInfoBinder.setPageTypeForRelateTags(
                item,
                obj.data.relate_taginfos
            )
            ListContextInfoBinder.setPageTypeForRelateEvents(
                item,
                obj.data.relate_eventinfos
            )
            ListContextInfoBinder.copyPageInfoFromTagInfos(
                item,
                (
                        obj
                        ).data.relate_sportteams
            )
            ListContextInfoBinder.setPageTypeForTagInfos(
                item,
                obj.data.relate_sportteams
            )
            if (null != item) {
                item.setTagInfoItem(obj.data.basic)
            }
            // The holder gets the basic tag info even when the detail item is null.
            pageData.setTagInfoItem((
                        obj
                        ).data.basic
            )
        }
    }
}
