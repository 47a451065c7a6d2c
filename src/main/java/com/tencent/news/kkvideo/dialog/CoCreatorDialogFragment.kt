/*
 * Shows a full-screen, bottom-anchored dialog that lists guest profiles passed in through its
 * arguments bundle. The static show packs the channel id, guest list and article fields into that
 * bundle and hands the fragment to a PopupManager. initViews wires the clicks, the list adapter
 * and a footer, while bindData turns each guest into a list item, fills the adapter, attaches the
 * follow-all guide and sends the page reports. The views are lazy lookups on mRootView, so a read
 * before the root layout exists caches null for good.
 */
package com.tencent.news.kkvideo.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.biz.common.video.VideoIdsB
import com.tencent.news.biz.common.video.VideoIdsC
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.PopupManager
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.focus.api.FocusGuideApi
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIdSubset
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import kotlin.jvm.JvmStatic

/**
 * 说明: 共创人弹框
 */
class CoCreatorDialogFragment : BasePopDialogFragment() {
    val cancelView: View? by lazy {
        mRootView?.findViewById(ResIds.cancel)
    }

    val focusAllView: View? by lazy {
        mRootView?.findViewById(VideoIdsB.focusAll)
    }

    val recyclerFrameLayout: PullRefreshRecyclerFrameLayout? by lazy {
        mRootView?.findViewById(VideoIdsB.recyclerFrameLayout)
    }

    /**
     * Falls back to an empty string when the arguments or the key are missing; the adapter and the
     * page report both use this value.
     */
    val channelId: String by lazy {
        arguments?.getString(PARAM_KEY_CHANNEL_ID) ?: ""
    }

    val adapter: NewsListView by lazy {
        NewsListView(channelId)
    }

    /**
     * An empty spacer used only as the list footer: it matches the parent's width and takes its
     * height from the footerHeight dimension, leaving blank space below the last row.
     */
    val footerView: View by lazy {
        val view = View(context)
        val ptHeight = getDimenPixels(ResourceIds.footerHeight)
        val param = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ptHeight)
        view.layoutParams = param
        view
    }

    override fun getContentLayoutId(): Int {
        return VideoIdsC.coCreatorDialogLayout
    }

    override fun initViews() {
        super.initViews()
        // Tapping the root background dismisses the dialog, with the same click reporting as the
        // cancel view.
        mRootView?.setOnClickListener { onCancelClick(it) }
        cancelView?.setOnClickListener { onCloseClick(it) }
        recyclerFrameLayout?.pullRefreshRecyclerView?.setHasHeader(false)
        recyclerFrameLayout?.pullRefreshRecyclerView?.initView()
        recyclerFrameLayout?.pullRefreshRecyclerView?.adapter = adapter
        recyclerFrameLayout?.pullRefreshRecyclerView?.setOnItemClickListener { view, i ->
            onItemClick(view, i)
        }
        // The footer is added only after the adapter has been attached to the recycler view.
        recyclerFrameLayout?.pullRefreshRecyclerView?.addFooterView(footerView)
    }

    private fun onCancelClick(view: View) {
        // The before and after collector calls wrap dismissDialog, so the click is recorded around
        // the dismissal.
        EventCollector.getInstance().onViewClickedBefore(view)
        dismissDialog()
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun onCloseClick(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        dismissDialog()
        EventCollector.getInstance().onViewClicked(view)
    }

    override fun bindData() {
        super.bindData()
        // This is null when there are no arguments or no list, and then setItems receives null.
        val guestInfo: ArrayList<GuestInfo>? = arguments?.getParcelableArrayList(PARAM_KEY_GUEST_LIST)
        val data = guestInfo?.map { guest ->
            ItemClassifier.guestInfoToItem(guest).apply {
                // Each converted guest gets picShowType 65 before it reaches the adapter.
                picShowType = 65
            }
        }

        adapter.setItems(data).refresh2()

        val api = Services.get(FocusGuideApi::class.java)
        // The guide receives the view and the raw guest list; when it calls back, a
        // ListWriteBackEvent of type 3 is posted.
        api?.showGuide(focusAllView, guestInfo) {
            ListWriteBackEvent.create(3).setMessage("om").post()
        }

        autoReport()
    }

    fun autoReport() {
        // Article type and id are read again from the arguments and may be null if the caller
        // passed null.
        PageReport.PageReportBuilder()
            .setPage(mRootView, "pg_cocreator")
            .addParam("chl_id", channelId)
            .addParam("article_type", arguments?.getString(PARAM_KEY_ARTICLE_TYPE))
            .addParam("article_id", arguments?.getString(PARAM_KEY_ARTICLE_ID))
            .reportNow()

        // Element reports from this root are attached to the current page view as their logical
        // parent.
        ElementReporter.setLogicParent(mRootView, PageReport.getPageView(null))
        cancelView.reportViewClick("em_close")
    }

    fun onItemClick(view: View, i: Int) {
        // Returns quietly when the fragment is detached or the adapter has no item at position i.
        val context = context ?: return
        val item = adapter.getItemAt(i) ?: return
        RouterFacade.requestForItem(context, item)
            .navigate()
    }

    override fun onStart() {
        super.onStart()
        // Nothing is changed if the dialog or its window does not exist yet; otherwise the window
        // is stretched to full screen on every start.
        val window = dialog?.window ?: return
        val attr = window.attributes
        attr.width = WindowManager.LayoutParams.MATCH_PARENT
        attr.height = WindowManager.LayoutParams.MATCH_PARENT
        attr.gravity = Gravity.BOTTOM
        window.attributes = attr
        window.setWindowAnimations(ResourceIdSubset.bottomDialogAnimation)
    }

    override fun enableRealShow(): Boolean = true

    companion object {
        const val PARAM_KEY_CHANNEL_ID = "PARAM_KEY_CHANNEL_ID"
        const val PARAM_KEY_GUEST_LIST = "PARAM_KEY_GUEST_LIST"
        const val PARAM_KEY_ARTICLE_TYPE = "PARAM_KEY_ARTICLE_TYPE"
        const val PARAM_KEY_ARTICLE_ID = "PARAM_KEY_ARTICLE_ID"

        @JvmStatic
        fun show(context: Context, channelId: String, guestInfoList: List<GuestInfo>?,
                 articleType: String?, articleId: String?): Boolean {
            // A null list returns false and shows nothing; an empty list still opens the dialog
            // with an empty list.
            val guest = guestInfoList ?: return false
            val dialog = CoCreatorDialogFragment()
            val bundle = Bundle()
            bundle.putString(PARAM_KEY_CHANNEL_ID, channelId)
            // The list is copied into an ArrayList because putParcelableArrayList only accepts
            // that type.
            bundle.putParcelableArrayList(PARAM_KEY_GUEST_LIST, ArrayList(guest))
            bundle.putString(PARAM_KEY_ARTICLE_TYPE, articleType)
            bundle.putString(PARAM_KEY_ARTICLE_ID, articleId)
            dialog.arguments = bundle

            val pop = PopDialogItem.Builder(context).build()
            val manager = PopupManager(context)
            return dialog.showDialog(context, pop, manager)
        }
    }
}
