/*
 * Shows a routed list page of further content tied to a detail item handed over in the launching
 * intent, with its list cache keyed by that item's id. onParseIntentData must run before the
 * cache, channel model and page reporter are built, because each of them reads detailItem or
 * channel. The cache made in onCreateCache is removed by the same page key in onDestroy. Dislikes
 * confirmed through the click delegate are reported and then removed from the list, either for one
 * item or for every item by the same author. Most PageDataListener callbacks only forward to the
 * interface defaults.
 */
package com.tencent.news.topic.recommend.ui.fragment.subhistory

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.news.arch.getCacheItem
import com.tencent.news.cache.UserFocusCache
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.cache.item.NewsCacheManager
import com.tencent.news.channel.model.ChannelInfo
import com.tencent.news.config.DislikeOptionId
import com.tencent.news.framework.list.GuestFocusFilter
import com.tencent.news.framework.list.mvp.BaseListPresenter
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.mainpage.tab.recommend.RecommendLayoutIds
import com.tencent.news.model.pojo.IContextInfoProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.qnchannel.api.setDetailItem
import com.tencent.news.qnchannel.model.ChannelInfo as QnChannelInfo
import com.tencent.news.qnrouter.ShellRouter
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResIds
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.ui.listitem.ListContextInfoBinder
import com.tencent.news.ui.listitem.ListItemHelper2
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.ui.listitem.DislikeReportHelper
import com.tencent.news.ui.page.component.FragmentPageReporter
import com.tencent.news.ui.page.component.GlobalListComponentFragment
import com.tencent.news.ui.page.component.GlobalListModel
import com.tencent.news.ui.page.component.PageReportInfo
import com.tencent.news.ui.page.component.ReportPageTypeProvider
import com.tencent.news.ui.view.titlebar.TitleBarType1
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.remotevalue.RemoteValues
import com.tencent.news.shareprefrence.PrefsHelper
import rx.functions.Func1

@LandingPage(
    candidateType = 2,
    path = ["/sub/history/list"],
    alias = ["718"],
    extraRegister = [ShellRouter::class],
)
class SubHistoryFragment : GlobalListComponentFragment(), PageDataListener {

    private var detailItem: Item? = null
    /**
     * Starts as an empty string but becomes null when the intent extra is missing or is not a
     * String; getChannel turns null back into "".
     */
    private var channel: String? = ""

    override fun getChannel(): String = channel ?: ""

    override fun getLayoutResID(): Int = RecommendLayoutIds.RECOMMEND_LAYOUT_ID_13

    /**
     * The detail item's id serves both as channelPageKey in the channel model and as the key whose
     * caches are removed on destroy.
     */
    fun getPageKey(): String? {
        return ItemStaticMethod.safeGetId(detailItem)
    }

    override fun onAllDataReady(data: Any?, extra: Any?) {
        super<PageDataListener>.onAllDataReady(data, extra)
    }

    override fun onCreateCache(): AbsNewItemCache {
        // Builds a new channel model for the cache, so detailItem must already be parsed for the
        // page key to be set.
        return getCacheItem(getChannelModel(), 55)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The title is set only after super.onCreateView, because mRoot exists only once super has
        // run.
        mRoot.findViewById<TitleBarType1>(ResIds.title_bar).setTitleText("更多内容")
        return mRoot
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears this page's cached list under the same key the channel model was given, so the
        // cache is not reused after the page closes.
        NewsCacheManager.getInstance().removeCachesByChannel(getPageKey())
    }

    override fun onMainListDataUpdate(success: Boolean, data: Any?) {
        super<PageDataListener>.onMainListDataUpdate(success, data)
    }

    override fun onPageDataUpdate(success: Boolean, data: Any?) {
        super<PageDataListener>.onPageDataUpdate(success, data)
    }

    override fun onParseIntentData(intent: Intent?) {
        super.onParseIntentData(intent)
        // The safe casts yield null rather than throwing when an extra is absent or of another
        // type.
        detailItem = intent?.extras?.get("com.tencent.news.detail") as? Item
        channel = intent?.extras?.get("com.tencent_news_detail_chlid") as? String

        // Switches the page type of the item's related context providers through the companion
        // extension changeToSecondTimeline.
        detailItem?.let { item ->
            ListContextInfoBinder.applyToRelated(item) { provider -> provider.changeToSecondTimeline() }
        }
    }

    override fun onStartFetchMainListData(queryType: Int) {
        super<PageDataListener>.onStartFetchMainListData(queryType)
    }

    override fun onStartFetchPageData() {
        super<PageDataListener>.onStartFetchPageData()
    }

    override fun onStructPageDataUpdate(success: Boolean, data: Any?) {
        super<PageDataListener>.onStructPageDataUpdate(success, data)
    }

    override fun onSubListDataUpdate(
        success: Boolean,
        append: Boolean,
        list: List<Item>,
        data: Any?,
        queryType: Int
    ) {
        super<PageDataListener>.onSubListDataUpdate(success, append, list, data, queryType)
        // Only this query type posts a video reset, and it goes through the task dispatcher, so
        // the reset runs after the current update returns.
        if (queryType == 2) {
            TaskBridge.getDispatcher().post {
                pauseVideo(this)
            }
        }
    }

    override fun onTabDataReady(
        list: List<IChannelModel>,
        channelId: String,
        refresh: Boolean
    ) {
        super<PageDataListener>.onTabDataReady(list, channelId, refresh)
    }

    override fun getPageInfoManager(): ReportPageTypeProvider {
        // Built lazily and kept. The first call captures detailItem and the channel as they are at
        // that moment.
        pageInfoManager?.let {
            return it
        }
        val pageInfo = PageReportInfo(detailItem, "pg_detail", getChannel())
        return FragmentPageReporter(this, pageInfo).also { pageInfoManager = it }
    }

    override fun getItemClickDelegate(): ListItemHost {
        return object : ListItemHelper2(context, getChannel()) {
            override fun onDislikeConfirmed(item: Item, view: View, dislikeString: String) {
                // The message depends on the item: adverts get one text; otherwise it is empty
                // when the remote switch is on, and the other text when it is off.
                DislikeReportHelper.reportDislike(
                    item, this@SubHistoryFragment.getChannel(),
                    if (item.isAdvert()) "将减少类似内容出现" else if (RemoteValues.isEnabledByDefault()) "" else "将减少此类推荐"
                )
                // onItemShare is overridden below to run the dislike removal, so a confirmed
                // dislike always ends with the item being removed.
                onItemShare(item, view)
            }

            override fun onItemShare(item: Item, view: View) {
                super.canDislikeItem(item)
                removeItemFromDataForDislike(item)
            }
        }
    }

    /**
     * 隐藏不喜欢item
     */
    private fun removeItemFromDataForDislike(item: Item) {
        dislikeItem(item)
        // The item id is stored in the dislike preferences after the list has been updated.
        PrefsHelper.addRssDislikeId(ItemStaticMethod.safeGetId(item))
    }

    private fun dislikeItem(item: Item?) {
        // Removal of a whole author happens only when the selected option matches this id; a null
        // item or any other choice only refreshes the item view.
        if (item != null
            && DislikeOptionId.DislikeOptionChecks.containsDislikeOption(item.getSelectedDislikeOption(), "50011")
        ) {
            val subGuestInfo = GuestInfoUtils.getGuestInfo(item)
            // The guest must be valid and must not be the current user, so the user's own items
            // are never removed as a group.
            if (GuestInfoUtils.isAvailable(subGuestInfo) && !GuestInfoUtils.isCurrentUser(subGuestInfo)) {
                UserFocusCache.getInstance().updateSubCount(subGuestInfo, subGuestInfo.subCount.toString() + "")

                //把所有该主头的文章都删除掉
                val filters: MutableList<Func1<Item, Boolean>> = ArrayList()
                // The filter matches items by the guest's focus id. For example, three items from
                // that author are all removed by a single filter pass.
                filters.add(GuestFocusFilter(subGuestInfo.userFocusId) as Func1<Item, Boolean>)
                postApplyData(filters, 0)
            } else {
                (mListPresenter as? BaseListPresenter)?.refreshItemView(item)
            }
        } else {
            (mListPresenter as? BaseListPresenter)?.refreshItemView(item)
        }
    }

    // 延迟按过滤条件移除条目，列表为空时切换到无数据状态
    private fun postApplyData(filters: List<Func1<Item, Boolean>>?, code: Int) {
        // A null or empty filter list schedules nothing.
        if (CollectionUtils.isEmpty(filters)) {
            return
        }
        // The presenter is read again inside the delayed block, so a presenter that is no longer a
        // BaseListPresenter is skipped after 300 ms.
        AppUtil.postToMainThreadDelayed({
            (mListPresenter as? BaseListPresenter)?.removeItemsByFilters(filters, code)
            val baseNewsListPresenter = mListPresenter as? BaseListPresenter
            val adapter = baseNewsListPresenter?.adapter
            // The empty-state switch happens only if an adapter exists and reports zero items. A
            // non-empty list keeps its current status.
            if (baseNewsListPresenter != null && adapter?.dataCount == 0) {
                mListPresenter.onStatusChanged(3, false)
            }
        }, 300L)
    }

    override fun getChannelModel(): ChannelInfo {
        // A fresh model is built on every call: the channel id and name are fixed, while the
        // channel string, detail item and page key come from the parsed intent.
        return GlobalListModel(
            QnChannelInfo().also {
                it.channel_id = "news_sub_more_history"
                it.channel_name = "更多内容"
            },
            getChannel()
        ).also {
            it.setDetailItem(detailItem)
            it.channelPageKey = getPageKey().orEmpty()
        }
    }

    override fun needCheckChannelModel(): Boolean = false

    override fun useClickVideoCover(): Boolean = false

    companion object {

        @JvmStatic
        fun IContextInfoProvider.changeToSecondTimeline() {
            getContextInfo().changePageType("second_timeline")
        }

        @JvmStatic
        private fun pauseVideo(fragment: SubHistoryFragment) {
            // Re-initialises the video view only when videoLogic is non-null; otherwise the call
            // does nothing.
            fragment.videoLogic?.initView()
        }

    }

}
