/*
 * Keeps a morning-post page's model and recent-tag records in step with the page state. On
 * creation it starts two flows. Each `pageData` change reports the page's tag to the tag listener,
 * recent-tag records and local history on the IO dispatcher. Each `MorningPostTagInfo` event may
 * replace the page model and fetch page 0. That refresh happens only when `setRecommendItems` has
 * stored a list whose first item matches the event's original tag.
 */
package com.tencent.news.biz.morningpost.page

import com.tencent.news.qnchannel.api.getTagInfoItem
import android.content.Intent
import android.os.Parcelable
import com.airbnb.mvrx.Loading
import com.tencent.news.biz.morningpost.loader.MorningPostPageDataHolder
import com.tencent.news.biz.oppofold.MorningPostTagInfo
import com.tencent.news.data.tagInfoToItem
import com.tencent.news.discovery.RecentTagRecorder
import com.tencent.news.discovery.TagSelectListener
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.tag.takeIfIdValid
import com.tencent.news.news.list.api.LocalHistoryApi
import com.tencent.news.page.framework.data.repo.GlobalPageRepository
import com.tencent.news.page.framework.presentation.GlobalPageState
import com.tencent.news.page.framework.presentation.GlobalPageViewModel
import com.tencent.news.qnchannel.api.ChannelPageHelper
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tag.follow.RecentReadTagManager
import com.tencent.news.utilshelper.SubscriptionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MorningPostPageViewModel(state: GlobalPageState) : GlobalPageViewModel(state) {
    private val subscriptionHelperLazy = lazy { SubscriptionHelper() }
    private val subscriptionHelper: SubscriptionHelper
        get() = subscriptionHelperLazy.value

    init {
        viewModelScope.launch {
            addToRecentReadTag()
        }

        subscriptionHelper.subscribe(MorningPostTagInfo::class.java) { t ->
            doPageRefresh(t.getTagInfo(), t.getDefaultTagInfo(), t.getTagName())
        }
    }

    private suspend fun addToRecentReadTag(): Job = withContext(Dispatchers.IO) {
        // Runs on every `pageData` change and reads the tag from the latest state through
        // `awaitState`.
        onEach(GlobalPageState::pageData) {
            val tagInfoItem = awaitState().pageModel.getTagInfoItem()
            Services.get(TagSelectListener::class.java)?.onTagSelected(tagInfoItem)
            tagInfoItem.let {
                RecentTagRecorder.recordTag(it)
                RecentReadTagManager.addRecentReadTag(it)
                val localHistoryApi = Services.call(LocalHistoryApi::class.java)
                localHistoryApi?.containsHistoryItem(it?.tagInfoToItem())
            }
        }
    }

    fun setRecommendItems(tagItems: List<TagInfoItem>) = setState {
        copy(recommendList = tagItems)
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing the subscription stops later events from calling `doPageRefresh` on a cleared
        // view model.
        subscriptionHelper.clearSubscription()
    }

    private fun doPageRefresh(originalTagInfoItem: TagInfoItem?, tagInfoItem: TagInfoItem?, channelId: String?) {
        withState {
            val firstItem = it.recommendList?.firstOrNull()
            // Events for another tag are ignored. An empty or null `recommendList` gives a null
            // `firstItem`, so the refresh goes ahead only if the original tag id is also null.
            if (firstItem?.tagId != originalTagInfoItem?.tagId) return@withState
            tagInfoItem.takeIfIdValid()?.let { tagInfoItem ->
                val newPageDataHolder = MorningPostPageDataHolder()
                // The new holder is filled by parsing an intent that carries the tag item and the
                // channel id.
                newPageDataHolder.doParser(Intent().apply {
                    putExtra("com.tencent.news.detail", tagInfoItem.tagInfoToItem() as? Parcelable)
                    putExtra("com.tencent_news_detail_chlid", channelId)
                })

                ChannelPageHelper.setPageModel(newPageDataHolder, newPageDataHolder)

                setState {
                    copy(
                        pageModel = newPageDataHolder,
                    )
                }
                val repository = GlobalPageRepository(newPageDataHolder)
                // `it` is the state captured before `setState`. If that state's request is still
                // loading, no fetch starts, though the page model has already been replaced.
                if (it.pageRequest is Loading<*>) return@withState

                // Fetches page 0 from the new holder's repository and reduces the result into
                // state.
                reduce(repository.fetch(0), 0)
            }
        }
    }
}
