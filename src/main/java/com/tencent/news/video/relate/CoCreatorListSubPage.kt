/*
 * Shows a co-creator list as a sub page inside a SubPagePanel. The constructor inflates the layout
 * and wires up the recycler list, the close button and a blank footer. open() reads the intent
 * extras, turns each guest into a list item, attaches the root view to the panel, reports the
 * page, fills the adapter and binds the focus-all button. The focus-all callback posts a
 * write-back with code 3, and the RxBus subscription from open() catches it and rebinds the
 * button. detach() drops that subscription and hides the view, so it belongs after open().
 */
package com.tencent.news.video.relate

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.biz.common.video.VideoBizIds
import com.tencent.news.biz.common.video.VideoBizLayouts
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.hideView
import com.tencent.news.extension.inflateView
import com.tencent.news.focus.api.FocusGuideApi
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.createEvent
import com.tencent.news.handy.event.dispatchEvent
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPage
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPagePanel
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import rx.Subscription

class CoCreatorListSubPage(val context: Context) : SubPage {
    /**
     * Only used by the focus-all callback to send the refresh-focus event; stays null until
     * setEventDispatcher3 is called.
     */
    private var dispatcher: EventDispatcher2<*>? = null
    /**
     * Set in open(); until then a close click does nothing, because hide() is called through a
     * safe call.
     */
    private var parentSubPage: SubPagePanel? = null

    private val adapter by lazy {
        NewsListView("")
    }
    /**
     * A blank view as tall as footerHeight, added below the last list row to leave space at the
     * end.
     */
    private val footerView by lazy {
        View(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getDimenPixels(ResourceIds.footerHeight)
            )
        }
    }
    lateinit var rootView: View
    lateinit var pullRefreshLayout: PullRefreshRecyclerFrameLayout
    lateinit var closeButton: View
    lateinit var focusAllButton: View
    /**
     * Created in open() and released in detach(), so write-back events stop reaching a page that
     * is no longer shown.
     */
    var subscription: Subscription? = null

    init {
        rootView = inflateView(VideoBizLayouts.coCreatorListLayout, context)
        pullRefreshLayout = rootView.findViewById(VideoBizIds.pullRefreshLayout)
        closeButton = rootView.findViewById(ResIds.closeButton)
        focusAllButton = rootView.findViewById(VideoBizIds.focusAllButton)
        closeButton.setOnClickListener(this::onCloseClicked)
        pullRefreshLayout.pullRefreshRecyclerView.setHasHeader(false)
        pullRefreshLayout.pullRefreshRecyclerView.initView()
        pullRefreshLayout.pullRefreshRecyclerView.adapter = adapter
        pullRefreshLayout.pullRefreshRecyclerView.setOnItemClickListener { view, position ->
            onItemClick(view, position)
        }
        pullRefreshLayout.pullRefreshRecyclerView.addFooterView(footerView)
    }

    override fun detach() {
        subscription?.unsubscribe()
        subscription = null
        PageReport.traversePage(rootView)
        hideView(rootView)
    }

    override fun setEventDispatcher3(dispatcher: EventDispatcher2<*>?) {
        this.dispatcher = dispatcher
    }

    override fun open(
        subPagePanel: SubPagePanel,
        bundle: Intent?
    ) {
        parentSubPage = subPagePanel
        // Each missing string extra becomes an empty string; a missing guest list leaves both
        // guestList and items null.
        val channel = bundle?.getStringExtra("PARAM_KEY_CHANNEL_ID") ?: ""
        val articleType = bundle?.getStringExtra("PARAM_KEY_ARTICLE_TYPE") ?: ""
        val articleId = bundle?.getStringExtra("PARAM_KEY_ARTICLE_ID") ?: ""
        val guestList = bundle?.getParcelableArrayListExtra<GuestInfo>("PARAM_KEY_GUEST_LIST")
        val items: List<Item>? = guestList?.map {
            ItemClassifier.guestInfoToItem(it).apply {
                picShowType = 65
            }
        }
        subPagePanel.getRootView().addView(rootView)
        rootView.reportViewClick("pg_cocreator", channel) {
            it.addParam("article_type", articleType).addParam("article_id", articleId)
        }
        adapter.setChannel(channel)
        // items is null when no guest list was passed.
        adapter.addListAndPrepare(items).refresh2()
        subscription = RxBus.getDefault().toObservable(ListWriteBackEvent::class.java)
            .subscribe { event ->
                // code 3 is the write-back posted after following from the focus-all button
                if (event.code == 3) {
                    focusAllBtnUpdate(guestList)
                }
            }
        // Binds the button once right away, because the subscription only reacts to later code 3
        // write-backs.
        focusAllBtnUpdate(guestList)
        closeButton.reportViewClick("em_close")
    }

    /**
     * FocusGuideApi is looked up on each call, and nothing is bound if no implementation is
     * registered. The callback posts write-back code 3 with message "om" and dispatches the
     * refresh-focus event. Since open() subscribes to code 3, each callback leads to another call
     * here with the same guest list.
     */
    private fun focusAllBtnUpdate(guestList: List<GuestInfo>?) {
        Services.get(FocusGuideApi::class.java)?.showGuide(focusAllButton, guestList) {
            ListWriteBackEvent.create(3).setMessage("om").post()
            createEvent("event_id_refresh_focus_state")
                .dispatchEvent(dispatcher)
        }
    }

    /**
     * Wraps hide() between the collector's before and after click hooks, so click reporting
     * surrounds the action.
     */
    private fun onCloseClicked(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        parentSubPage?.hide()
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun onItemClick(view: View, position: Int) {
        // Clicks on positions with no item, such as the footer, are ignored.
        val item = adapter.getItemAt(position) ?: return
        RouterFacade.requestForItem(context, item).start()
    }
}
