/*
 * Builds the tab list of the my-team page from team tag events. The page subscribes to
 * HomeTeamTagListsEvent when its view is created and clears the subscription when the view is
 * destroyed. Each event appends one channel per tag to the list held as channel extra 141 of the
 * data holder. It then drops channels matching the extra tags and hands the changed list to the
 * dispatcher as ready tab data.
 */
package com.tencent.news.tag.biz.myteam.controller

import androidx.annotation.VisibleForTesting
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.list.protocol.getChannelExtra
import com.tencent.news.model.pojo.tag.TagInfoItemFull
import com.tencent.news.page.framework.GlobalPagePresenter
import com.tencent.news.page.framework.PageContext2
import com.tencent.news.qnchannel.api.setTagInfoItem
import com.tencent.news.qnchannel.api.setString119
import com.tencent.news.qnchannel.api.getString119
import com.tencent.news.qnchannel.api.ChannelPageHelper
import com.tencent.news.qnchannel.model.ChannelInfo
import com.tencent.news.tag.biz.hometeam.event.HomeTeamTagListsEvent
import com.tencent.news.tag.biz.myteam.loader.MyTeamPageDataHolder
import com.tencent.news.ui.page.component.GlobalListModel
import com.tencent.news.utilshelper.SubscriptionHelper

class MyTeamPagePresenter(model: IPageModel, context: PageContext2) : GlobalPagePresenter(model, context) {
    private val subscriptionHelper = SubscriptionHelper()
    /**
     * Backed by the page model: each read fetches the stored MyTeamPageDataHolder, and assigning
     * null leaves the stored one in place.
     */
    internal var dataHolder: MyTeamPageDataHolder?
        get() = ChannelPageHelper.getPageModel(pageModel, MyTeamPageDataHolder::class.java)
        set(value) {
            value?.let { ChannelPageHelper.setPageModel(pageModel, it) }
        }

    override fun onPageCreateView() {
        super.onPageCreateView()
        subscribeEvents()
    }

    override fun onPageDestroyView() {
        super.onPageDestroyView()
        unsubscribeEvents()
    }

    private fun buildChannelList(
        tagList: List<TagInfoItemFull>?,
        data: MutableList<IChannelModel>,
    ) {
        tagList?.forEach { item ->
            data.add(GlobalListModel(ChannelInfo().apply {
                // A tag with no basic block gets an empty channel id rather than null.
                channel_id = item.basic?.tagId.orEmpty()
                channel_name = item.basic?.tagName
                show_type = 167
            }, dataHolder?.getNewsChannel()).apply {
                // The vertical team icon is preferred over the basic tag icon. The same URL goes
                // into both extras below, so selected and unselected tabs share one image.
                val teamIcon = item.vertical?.vertical_data?.team_icon ?: item.basic?.tag_icon_url
                this.setTagInfoItem(item.basic)
                this.setString119(item.basic?.tagId)
                // unselected and selected tab icon
                setExtraData(9, teamIcon)
                setExtraData(10, teamIcon)
            })
        }
    }

    @VisibleForTesting
    fun handleHomeTeamEvent(event: HomeTeamTagListsEvent) {
        val tagList = event.tagList
        val extraTagList = event.extraTagList
        // The event is ignored, and nothing is dispatched, if extra 141 is missing or not a list.
        // The list is changed in place, so new channels follow the existing ones.
        val oldData = dataHolder.getChannelExtra(141, List::class.java)
        val data = oldData as? MutableList<IChannelModel>
        if (data != null) {
            buildChannelList(tagList, data)
            // Removal runs after appending, so an extra tag can match a channel added by this same
            // event as well as an older one.
            removeDuplicateChannels(extraTagList, data)
            dispatcher.onTabDataReady(data, "")
        }
    }

    private fun removeDuplicateChannels(
        extraTagList: List<TagInfoItemFull>?,
        data: MutableList<IChannelModel>,
    ) {
        // For each extra tag, only the first channel whose string 119 equals its tag id is
        // removed, and tags with no basic block remove nothing. Example: extras [A] applied to [A,
        // B, A] leave [B, A].
        extraTagList?.forEach { item ->
            val iterator = data.iterator()
            while (iterator.hasNext()) {
                val channel = iterator.next()
                if (channel is IChannelModel && item.basic?.let { channel.getString119() == it.tagId } == true) {
                    iterator.remove()
                    break
                }
            }
        }
    }

    private fun subscribeEvents() {
        // The guard stops a repeated create-view call from adding a second subscription.
        if (!subscriptionHelper.isSubscribed()) {
            subscriptionHelper.subscribe(HomeTeamTagListsEvent::class.java) { event ->
                handleHomeTeamEvent(event)
            }
        }
    }

    private fun unsubscribeEvents() {
        subscriptionHelper.clearSubscription()
    }
}
