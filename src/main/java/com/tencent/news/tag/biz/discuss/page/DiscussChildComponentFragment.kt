/*
 * Shows one discussion list inside a tag page and switches between a floating publish entrance and
 * an empty state. The controller reaches this fragment through the single DiscussPageCallbackImpl
 * returned by getPageCallback. A "list shown" call adds the entrance above the list once and then
 * refreshes its data. An "empty shown" call removes it and shows an empty state whose button
 * routes to the text publish page. The entrance view is the only mutable state shared by the two
 * calls, and the tag and news items are re-read from the channel model on every access.
 */
package com.tencent.news.tag.biz.discuss.page

import android.os.Parcelable
import android.view.View

import com.tencent.news.autoreport.api.ReportPageHost
import com.tencent.news.autoreport.api.PageType
import com.tencent.news.autoreport.reportElementView
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.config.RemoteConfigHelper
import com.tencent.news.list.framework.logic.ListPage
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.news.list.NewsListLayouts
import com.tencent.news.oauth.PublishForbidGuard
import com.tencent.news.pubweibo.pojo.TextPicWeibo
import com.tencent.news.qnchannel.api.shouldHidePubEntrance
import com.tencent.news.qnchannel.api.getTagInfoItem
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.tag.module.TagResourceIdsB
import com.tencent.news.topic.pubweibo.tips.AbsPubEntranceView
import com.tencent.news.topic.pubweibo.tips.addWrappedEntranceView
import com.tencent.news.ui.page.component.GlobalListComponentFragment
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class DiscussChildComponentFragment: GlobalListComponentFragment(), ReportPageHost {

    interface DiscussStateCallback: ListPage.PageCallback {
        fun onEmptyViewShown()
        fun onListViewShown()
    }

    /**
     * Inside a DiscussListComponentFragment root this page reports no page type, and everywhere
     * else it reports a sub-tab.
     */
    override val navPageType: PageType
        get() = if ((this.getRootFragment() is DiscussListComponentFragment)) {
            PageType.NONE
        } else {
            PageType.SUB_TAB
        }

    /**
     * A getter, so every read asks the channel model again and nothing is cached.
     */
    private val newsItem: Item?
        get() = getChannelModel()?.let { it.getDetailItem() }

    private val tagInfoItem: TagInfoItem?
        get() = getChannelModel()?.let { it.getTagInfoItem() }

    /**
     * Created on the first list-shown call and set back to null when the empty state is shown.
     */
    private var pubEntranceView: AbsPubEntranceView? = null

    /**
     * One instance per fragment, so getPageCallback always hands out the same object.
     */
    private val pageCallbackImpl = DiscussPageCallbackImpl()

    override fun getPageCallback(): ListPage.PageCallback {
        return pageCallbackImpl
    }

    /**
     * Left empty, so this fragment sets no page info of its own.
     */
    override fun setPageInfo() {
    }

    override fun setStatusBarLightMode(isLightMode: Boolean) {
    }

    // Like the status bar above, the navigation bar is left to the root page that hosts this list.
    override fun setNavigationBarDarkMode(isDarkMode: Boolean) {
    }

    /**
     * Inner so it can read and replace the fragment's entrance field and items.
     */
    private inner class DiscussPageCallbackImpl : DiscussStateCallback {

        override fun onListViewShown() {
            // Copied into locals so the null check and setData see the same values, since each
            // getter re-reads the channel model.
            val tagInfoItem = tagInfoItem
            val newsItem = newsItem

            // Returns only when both are null; if just one is null, null is passed on to setData.
            if (tagInfoItem == null && newsItem == null) {
                LogFacade.e("DiscussChildComponentFragment", "onListViewShown: tagInfoItem and newsItem is all null")
                return
            }

            // Returns before any entrance work; an entrance added earlier is neither removed nor
            // updated.
            if (getChannelModel().shouldHidePubEntrance()) {
                return
            }
            // Only the first call adds a view, so on two list-shown calls the first adds and fills
            // the entrance and the second only refills it.
            if (pubEntranceView == null) {
                pubEntranceView = addWrappedEntranceView(recyclerFrameLayout, newsItem)
            }
            pubEntranceView?.setData(tagInfoItem, newsItem, getChannelModel()?.newsChannel, "discuss")
        }

        override fun onEmptyViewShown() {
            // The entrance and its wrapper are removed while the empty state is shown. The field is
            // cleared, so a later onListViewShown adds a new entrance view.
            ViewUtils.removeViewSafely(pubEntranceView?.parent as? View ?: pubEntranceView)
            pubEntranceView = null

            val nonNullImagePlaceholderUrl = RemoteConfigHelper.getInstance().remoteConfig.nonNullImagePlaceholderUrl

            // The trailing lambda handles the empty-state button click and receives the clicked
            // view as it.
            recyclerFrameLayout.showEmptyState(
                NewsListLayouts.emptyStateLayout,
                TagResourceIdsB.emptyTip,
                nonNullImagePlaceholderUrl.chat_detail_empty_day,
                nonNullImagePlaceholderUrl.chat_detail_empty_night,
                resources.getString(TagResourceIdsB.publishButtonText)
            ) { onPublishClicked(this@DiscussChildComponentFragment, it) }

            // The button and wrapper may be absent, so each report is made only when its view
            // exists.
            val view1 = recyclerFrameLayout.getEmptyButton()
            if (view1 != null) {
                view1.reportElementView("em_weibo_pub_entrance")
            }
            val view2 = recyclerFrameLayout.getEmptyWrapper()
            if (view2 != null) {
                view2.reportExposure("em_empty_btn"){ it.setEnableExposure(true) }
            }
        }

        /**
         * The collector's before and after calls bracket the click, and the after call runs even
         * when publishing is not allowed.
         */
        private fun onPublishClicked(fragment: DiscussChildComponentFragment, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            if (PublishForbidGuard.checkPublishAllowed()) {
                // Items that are not Parcelable are put as null, and the call-from string matches
                // the one given to the entrance's setData.
                RouterFacade.requestFromString(fragment.requireContext(), "/topic/pubweibo/text")
                    .putParcelable("KEY_TAG_ITEM", fragment.tagInfoItem as? Parcelable)
                    .putParcelable("com.tencent.news.write", fragment.newsItem as? Parcelable)
                    .putSerializable("key_item", TextPicWeibo())
                    .putInt("PUBLISH_TYPE", 0)
                    .putString("com.tencent.news.write.channel", fragment.getChannelModel()?.newsChannel)
                    .putInt("KEY_WEIBO_SOURCE", 0)
                    .putString("KEY_WEIBO_CALL_FROM", "discuss")
                    .go()
            }
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    companion object {

    }
}
