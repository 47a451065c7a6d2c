/*
 * Hosts the Q&A event sub-tab list: a QaEventSubPresenter drives a QaEventSubTabFrameLayout found
 * in the inflated root, and a RecyclerScrollInterceptor over that layout's recycler view is
 * exposed as the nested scroll target. Intent parsing stores a detail item on the channel model
 * before the view is built. On view creation the content id is filled in, then the presenter is
 * built and registered for page lifecycle; on view destruction it is unregistered and dropped.
 */
package com.tencent.news.qa.event.view.page

import android.content.Intent
import com.tencent.news.arch.getCacheItem
import com.tencent.news.channel.model.ChannelInfo
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.ViewExtensions
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.event.EventResIdsB
import com.tencent.news.qnchannel.api.entityId
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.getIntExtra
import com.tencent.news.qnchannel.api.getContentId
import com.tencent.news.qnchannel.api.setDetailItem
import com.tencent.news.qnchannel.api.setContentId
import com.tencent.news.qndetail.scroll.NestedScrollTargetProvider
import com.tencent.news.res.ResIds
import com.tencent.news.ui.module.core.AbsBaseFragment
import com.tencent.news.ui.page.component.RecyclerScrollInterceptor
import com.tencent.news.ui.page.component.ReportPageTypeProvider
import com.tencent.news.utils.AppUtil

class QaEventSubTabFragment : AbsBaseFragment(), NestedScrollTargetProvider {

    private var presenter: QaEventSubPresenter? = null

    /**
     * Resolved on first use, so mRoot must already be inflated; when channel int extra 123 is
     * non-zero the divider after the last item is turned off.
     */
    private val recyclerFrameLayout by lazy {
        (ResIds.E1.findChildView(mRoot) as QaEventSubTabFrameLayout).apply {
            if (getChannelModel().getIntExtra(123, 0) != 0) {
                baseRecyclerItemDecoration.enableSeparator = false
            }
        }
    }

    /**
     * Built on the first getNestedScrollTarget call, which also resolves recyclerFrameLayout, so
     * it must not be asked for before mRoot exists.
     */
    private val consumer by lazy {
        RecyclerScrollInterceptor(recyclerFrameLayout.recyclerView)
    }

    override fun getNestedScrollTarget(): RecyclerScrollInterceptor = consumer

    override fun getLayoutResID(): Int {
        return EventResIdsB.resId4
    }

    override fun insertData(item: Item?, position: Int) {
        // The position argument is not passed on; the presenter always gets 0 and -1, and nothing
        // happens once the presenter has been cleared.
        presenter?.replaceItem(item, 0, -1)
        SchedulerDispatch.postNow { ViewExtensions.scrollToTop(recyclerFrameLayout.recyclerView) }
    }

    /**
     * Channel info is fixed up first because initPresenter hands the channel model to the
     * presenter, and the presenter is registered before super.onPageCreateView runs.
     */
    override fun onPageCreateView() {
        applyChannelInfo()
        initPresenter()
        registerPageLifecycleBehavior(presenter)
        super.onPageCreateView()
    }

    override fun onPageDestroyView() {
        // After the presenter is cleared, later insertData calls only schedule the scroll.
        super.onPageDestroyView()
        unRegisterPageLifecycleBehavior(presenter)
        presenter = null
    }

    override fun onParseIntentData(intent: Intent?) {
        // A missing channel model fails in debug only; otherwise parsing continues and the safe
        // calls below skip the write.
        if (getChannelModel() == null) AppUtil.throwIfDebug("没有传channelModel")
        // The intent's detail item wins; with no intent or no such extra, the model's current
        // detail item is written back unchanged.
        val detailItem = intent?.getParcelableExtra<Item>("com.tencent.news.detail") ?: getChannelModel().getDetailItem()
        getChannelModel()?.setDetailItem(detailItem)
    }

    override fun setPageInfo() {
        ReportPageTypeProvider(this).setPageInfo()
    }

    private fun applyChannelInfo() {
        getChannelModel()?.let {
            // True only for a non-null, empty content id: an empty id is replaced by the entity
            // id, while a null id is left alone.
            if (it.getContentId()?.isNotEmpty() == false) {
                val entityId = getChannelModel().entityId
                if (!entityId.isNullOrEmpty()) {
                    (getChannelModel() as? ChannelInfo)?.setContentId(entityId)
                }
            }
        }
    }

    private fun initPresenter() {
        val listView = NewsListView(getChannelModel()?.newsChannel ?: "")
        // Throws if getChannelModel() is null, so the fallback ChannelInfo below never applies.
        val itemCache = getCacheItem(getChannelModel()!!, 35)
        // Passing recyclerFrameLayout here resolves the lazy view, so this must run after the root
        // is inflated.
        this.presenter = QaEventSubPresenter(
            recyclerFrameLayout, getChannelModel() ?: ChannelInfo(),
            pageStatus, itemCache, listView
        )
    }

    companion object
}
