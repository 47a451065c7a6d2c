/*
 * Controls a TagHomeTeamView on a tag page, showing or hiding it from header data and choosing
 * between an add-team prompt and the team list. setDataHolder must come first, because
 * requestHeaderData and bindHeader both read pageDataHolder. Header data comes from
 * TagDataLoader's callback into bindHeader, which applies page info to the related sport teams and
 * then updates visibility. subscribeEvents reloads the header whenever a HomeTeamCategoryEvent
 * carries tag ids, and unsubscribeEvents stops that.
 */
package com.tencent.news.tag.biz.hometeam.controller

import android.view.View
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.tag.TagHeaderModel
import com.tencent.news.model.pojo.tag.TagInfoItemFull
import com.tencent.news.model.pojo.tag.TagVerticalInfo
import com.tencent.news.page.framework.DataCallback
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.getDetailChannelId
import com.tencent.news.tag.biz.hometeam.event.HomeTeamCategoryEvent
import com.tencent.news.tag.biz.hometeam.view.TagHomeTeamView
import com.tencent.news.tag.loader.TagDataLoader
import com.tencent.news.tag.loader.TagPageDataHolder
import com.tencent.news.ui.listitem.ListContextInfoBinder
import com.tencent.news.utilshelper.SubscriptionHelper

class TagHomeTeamPresenter(
    @JvmField var homeTeamView: TagHomeTeamView?
) {
    
    @JvmField
    var pageDataHolder: TagPageDataHolder? = null
    @JvmField
    val subscriptionHelper: SubscriptionHelper = SubscriptionHelper()
    
    /**
     * The view receives the holder's detail item and channel id.
     */
    fun setDataHolder(dataHolder: TagPageDataHolder) {
        this.pageDataHolder = dataHolder
        homeTeamView?.setPageInfo(
            dataHolder.getDetailItem(),
            dataHolder.getDetailChannelId()
        )
    }
    
    /**
     * The team list is refreshed only while the view is visible. Hiding it leaves the old list
     * content in place.
     */
    fun updateVisibility(
        homeTeamData: TagVerticalInfo?,
        relateSportTeams: List<TagInfoItemFull>?
    ) {
        if(isHomeTeamVisible(homeTeamData)) {
            homeTeamView?.visibility = View.VISIBLE
            showTeamList(relateSportTeams)
        } else {
            homeTeamView?.visibility = View.GONE
        }
    }
    
    /**
     * A null or empty team list shows the add-home-team prompt instead.
     */
    fun showTeamList(relateSportTeams: List<TagInfoItemFull>?) {
        if (relateSportTeams.isNullOrEmpty()) {
            homeTeamView?.showAddHomeTeamView()
        } else {
            homeTeamView?.showHomeTeamList(relateSportTeams)
        }
    }
    
    /**
     * A null holder or missing vertical_data counts as hidden. Only a value of exactly 1 shows the
     * view.
     */
    fun isHomeTeamVisible(homeTeamData: TagVerticalInfo?): Boolean {
        return homeTeamData?.vertical_data?.show_home_team ==1
    }
    
    /**
     * Does nothing until setDataHolder has run. A failed load leaves the view as it is.
     */
    fun requestHeaderData() {
        pageDataHolder?.let {
            TagDataLoader().loadHeaderData(it, object : DataCallback {
                override fun onDataLoaded(
                    channelModels: List<IChannelModel>,
                    loadDataSourceType: String
                ) {
                }
    
                override fun onResult(success: Boolean, result: Any?) {
                    if (success) {
                        bindHeader(result, true)
                    }
                }
            })
        }
    }
    
    fun bindHeader(result: Any?, isNew: Boolean) {
        // The cast assumes a TagHeaderModel, and any other result type throws ClassCastException.
        val headerModel = result as TagHeaderModel
        val tagInfoData = headerModel.data
        if (tagInfoData != null) {
            // Both binder calls run before updateVisibility, so relate_sportteams has been
            // processed before it reaches the view.
            ListContextInfoBinder.copyPageInfoFromTagInfos(
                pageDataHolder.getDetailItem(),
                tagInfoData.relate_sportteams
            )
            ListContextInfoBinder.setPageTypeForTagInfos(
                pageDataHolder.getDetailItem(),
                tagInfoData.relate_sportteams
            )
            updateVisibility(tagInfoData.vertical, tagInfoData.relate_sportteams)
        }
    }
    
    /**
     * The guard keeps repeated calls from adding duplicate handlers.
     */
    fun subscribeEvents() {
        if (!subscriptionHelper.isSubscribed()) {
            // Reload the header when the home team list changes
            subscriptionHelper.subscribe(HomeTeamCategoryEvent::class.java) {
                // Events with a null or empty tag list are ignored.
                it.tagIdList?.takeIf { valueList->
                    valueList.isNotEmpty()
                }?.also {
                    requestHeaderData()
                }
            }
        }
    }
    /**
     * After clearing, subscribeEvents can subscribe again.
     */
    fun unsubscribeEvents() {
        subscriptionHelper.clearSubscription()
    }
}
