/*
 * Shows a full-width bottom popup that lists push feedback reasons for one news item and reports
 * the reason the user taps. The companion show packs the reason list and news id into the fragment
 * arguments, and bindData reads them back. It keeps the id in newsId and adds one tappable
 * TextView per reason, tagged with the reason type. Tapping a reason reports that type with
 * newsId, shows a toast and dismisses. Tapping the backdrop, the close button or the interest
 * entry also dismisses. Exposure reporting runs from initViews.
 */
package com.tencent.news.ui.view.pushfeedback

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.dialog.setFullWidthBottom
import com.tencent.news.model.pojo.PushFeedbackReason
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.report.api.ItemReportHelper
import com.tencent.news.res.ResIds
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.DimenUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class PushFeedbackDialogFragment : BasePopDialogFragment() {

    private var newsId: String? = null
    /**
     * Guards the panel exposure report so it is sent at most once per fragment instance.
     */
    private var reasonExposed = false

    /**
     * Each lazy view is looked up in mRootView on first access; if mRootView is null at that
     * moment, the null is cached for the fragment's lifetime.
     */
    private val container by lazy { mRootView?.findViewById<View>(DetailViewIds.push_feedback_container) }
    private val closeBtn by lazy { mRootView?.findViewById<View>(ResIds.close_btn) }
    private val feedbackReason by lazy { mRootView?.findViewById<ViewGroup>(DetailViewIds.push_feedback_reason) }
    private val interestManage by lazy { mRootView?.findViewById<View>(DetailViewIds.push_interest_manage) }

    override fun getContentLayoutId(): Int = DetailLayoutIds.push_feedback_dialog

    override fun initViews() {
        mRootView?.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            dismissDialog()
            EventCollector.getInstance().onViewClicked(it)
        }

        // Passing null still marks the container clickable, so taps inside the panel are consumed
        // there instead of reaching the root's dismiss listener.
        container?.setOnClickListener(null)
        closeBtn?.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            dismissDialog()
            EventCollector.getInstance().onViewClicked(it)
        }
        interestManage?.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            // Routes and dismisses only while a context is attached, because requireContext would
            // throw otherwise.
            if (context != null) {
                RouterFacade.requestFromString(requireContext(), "qqnews://article_9527?nm=NEWSJUMP_91039").open()
                dismissDialog()
            }
            EventCollector.getInstance().onViewClicked(it)
        }
        reportExposure()
    }

    override fun bindData() {
        val reasonList = arguments?.getParcelableArrayList<PushFeedbackReason>("push_feedback_reason")
        newsId = arguments?.getString("news_id")
        addReasonViews(reasonList)
    }

    override fun enableRealShow(): Boolean {
        return true
    }

    override fun onStart() {
        super.onStart()
        setFullWidthBottom()
    }

    private fun addReasonViews(reasonList: List<PushFeedbackReason>?) {
        // The first added reason gets reason_first_margin and later ones get reason_item_margin;
        // with three reasons the margins are first, item, item. The flag flips only when a view
        // was produced, so a skipped reason does not use up the first margin.
        var isFirstIndex = true
        reasonList?.forEach { reason ->
            generateTextView(reason)?.apply {
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DimenUtils.dimenToPx(ResIds.reason_item_height)
                )
                if (isFirstIndex) {
                    params.topMargin = DimenUtils.dimenToPx(ResIds.reason_first_margin)
                } else {
                    params.topMargin = DimenUtils.dimenToPx(ResIds.reason_item_margin)
                }
                feedbackReason?.addView(this, params)
                isFirstIndex = false
            }
        }
    }

    private fun generateTextView(reason: PushFeedbackReason): View? {
        // Inflated without a parent, so the layout params come only from the addView call in
        // addReasonViews.
        val view = layoutInflater.inflate(DetailLayoutIds.push_feedback_reason_item, null, false)
        // If the item layout's root is not a TextView, null is returned and the reason is skipped.
        val textView = view as? TextView
        textView?.text = reason.name
        // The click listener reads this tag back as the feedback id.
        textView?.tag = reason.type
        textView?.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            submitFeedback(it.tag as String)
            EventCollector.getInstance().onViewClicked(it)
        }
        textView?.reportExposureOnce("em_confirm", false) { it.putParam("feedback_id", reason.type) }
        return textView
    }

    private fun submitFeedback(feedbackId: String) {
        // A missing newsId is reported as an empty string.
        Services.get(ItemReportHelper::class.java)?.reportAction(feedbackId, newsId ?: "")
        // The comparison ignores case: "push_like_one" selects the first toast and any other id
        // selects the second.
        if (StringUtil.isSameIgnoreCase("push_like_one", feedbackId)) {
            ToastHelper2.getInstance().showIfEnabled("感谢反馈，我们会努力做到更好")
        } else {
            ToastHelper2.getInstance().showIfEnabled("感谢反馈，将减少此类内容的出现")
        }
        dismissDialog()
    }

    private fun reportExposure() {
        // Sets the logical parent before the panel's own exposure report.
        ElementReporter.setLogicParent(mRootView, PageReport.getPageView(null))
        if (!reasonExposed) {
            mRootView.let {
                ElementReporter.Builder()
                    .setElementWithId(it, "em_push_feedback_panel")
                    .setEnableExposure(true)
                    .report()
                ElementReporter.reportExposure(it, null)
            }
            reasonExposed = true
        }

        interestManage?.reportExposureOnce("em_setting_push_interest", false, null)
    }

    companion object {
        @JvmStatic
        fun show(context: Context, reasonList: List<PushFeedbackReason>?, newsId: String?): Boolean {
            // A null list shows nothing and returns false; an empty list still opens the dialog
            // with no reasons.
            reasonList ?: return false
            val fragment = PushFeedbackDialogFragment()
            val args = Bundle()
            args.putString("news_id", newsId ?: "")
            // Copied into an ArrayList because the Bundle stores parcelable lists only in that
            // type.
            args.putParcelableArrayList("push_feedback_reason", ArrayList(reasonList))
            fragment.arguments = args
            val item = PopDialogItem.Builder(context).build()
            // Returns whatever showDialog reports about showing the popup.
            return fragment.showDialog(context, item, PopupManager(context))
        }
    }
}
