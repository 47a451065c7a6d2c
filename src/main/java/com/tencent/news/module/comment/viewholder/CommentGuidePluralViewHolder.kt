/*
 * Shows a comment guide card with a title, a rotating recommended phrase and two actions.
 * bindCommentList takes the first comment of the hot-comment holder and keeps its item in
 * commentItem. It stops early, without wiring listeners or reports, when either is missing. The
 * change button advances pageIndex, and showRecommendText wraps it back to zero past the end of
 * recList. The say area opens the publish dialog with the shown phrase, while the publish button
 * posts that phrase directly, going through login first when the user is not logged in.
 */
package com.tencent.news.module.comment.viewholder

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.commentlist.CommentListIds
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.dataholder.HotCommentDataHolder
import com.tencent.news.module.comment.manager.CommentController
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.module.comment.pojo.CommentPublishObj
import com.tencent.news.module.comment.utils.CommentViewHelper
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber
import com.tencent.news.publish.api.PublishNavigator
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.renews.network.netstatus.NetStatusHelper
import rx.Subscriber

/**
 * 带推荐语切换和发布按钮的引导样式
 */
class CommentGuidePluralViewHolder constructor(view: View) : BaseViewHolder<ListItemHolder>(view) {
    private lateinit var rootView: View
    private lateinit var titleView: TextView
    private lateinit var sayView: View
    private lateinit var hintView: TextView
    private lateinit var changeButton: Button
    private lateinit var publishButton: Button

    private lateinit var loginListener: AbsLoginSubscriber

    private var commentItem: Item? = null
    /**
     * Not reset on rebind, so a recycled holder starts from its previous index, and
     * showRecommendText wraps it if it is out of range for the new list.
     */
    private var pageIndex: Int = 0

    init {
        rootView = view
        titleView = view.findViewById(ResIds.oa)
        sayView = view.findViewById(ResIds.n0)
        hintView = view.findViewById(CommentListIds.hintId)
        changeButton = view.findViewById(CommentListIds.changeId)
        publishButton = view.findViewById(ResIds.R5)

        // Created once per holder and reused for every login request; on success it reads hintView
        // at that moment, so whatever phrase is shown then is the one sent.
        loginListener = object : AbsLoginSubscriber() {
            override fun onLoginSuccess(loginFrom: String?) {
                sendComment(hintView.text.toString())
            }
        }
    }

    override fun onBindContent(data: ListItemHolder?) {
        bindCommentList(data as HotCommentDataHolder?)
    }

    internal fun bindCommentList(holder: HotCommentDataHolder?) {
        // A missing holder, comment item, comment list or first comment ends the bind with the
        // views left as they were.
        val comment: Comment = CollectionUtils.getArrayOrNull(holder?.getCommentItem()?.comments, 0) ?: return
        commentItem = comment.item
        if (commentItem == null) return
        titleView.text = comment.title
        showRecommendText(comment.recList)

        // The root only forwards to the collector hooks, so the whole card reports clicks without
        // acting on them.
        rootView.setOnClickListener {
            // [start]: 1.埋点上报
            EventCollector.getInstance().onViewClickedBefore(it)
            // [end]
            // [start]: 3.通知埋点
            EventCollector.getInstance().onViewClicked(it)
            // [end]
        }

        sayView.setOnClickListener { v ->
            // [start]: 1.埋点上报
            EventCollector.getInstance().onViewClickedBefore(v)
            // [end]
            // [start]: 2.特殊业务处理
            commentItem?.let {
                // The shown phrase goes in the final position with an empty fifth argument; the
                // single-line style passes the title fifth and an empty string last.
                Services.get(PublishNavigator::class.java)?.createPublishDialogWithTags(getContext3(), it, dataKey, false, "", hintView.text.toString())
            }
            // [end]
            // [start]: 3.通知埋点
            EventCollector.getInstance().onViewClicked(v)
            // [end]
        }
        // The listener captures this bind's comment; with three phrases, pageIndex goes 0, 1, 2,
        // 3, and showRecommendText turns 3 back into 0, so the phrases cycle.
        changeButton.setOnClickListener { v ->
            // [start]: 1.埋点上报
            EventCollector.getInstance().onViewClickedBefore(v)
            // [end]
            // [start]: 2.特殊业务处理
            pageIndex++
            showRecommendText(comment.recList)
            // [end]
            // [start]: 3.通知埋点
            EventCollector.getInstance().onViewClicked(v)
            // [end]
        }
        publishButton.setOnClickListener { v ->
            // [start]: 1.埋点上报
            EventCollector.getInstance().onViewClickedBefore(v)
            // [end]
            // [start]: 2.特殊业务处理
            sendOrLogin(hintView.text.toString())
            // [end]
            // [start]: 3.通知埋点
            EventCollector.getInstance().onViewClicked(v)
            // [end]
        }

        addReport()
    }

    /**
     * The root exposure is tagged cmt_hint_type 2, which tells this card apart from the
     * single-line style's type 1.
     */
    fun addReport() {
        if (commentItem == null) {
            return
        }
        // [start]: 1.曝光上报
        rootView.reportExposure("em_cmt_hint") {
            it.putParam("cmt_hint_type", 2)
        }
        sayView.reportExposureOnce("em_cmt_say", true)
        // [end]
        // [start]：2.点击上报
        changeButton.reportViewClick("em_change")
        publishButton.reportViewClick("em_cmt_pub_btn")
        // [end]
    }

    /**
     * A null or empty list leaves both the hint and pageIndex unchanged.
     */
    fun showRecommendText(recList: List<String>?) {
        if (recList == null || recList.isEmpty()) {
            return
        }
        // pageIndex only ever grows, so this single upper check is the only wrap needed.
        if (pageIndex > recList.size - 1) {
            pageIndex = 0
        }
        val text = CollectionUtils.getOrNull(recList, pageIndex)
        // An empty entry keeps the previous hint text, although the index has already advanced
        // past it.
        if (TextUtils.isEmpty(text)) {
            return
        }
        hintView.text = text
    }

    fun sendOrLogin(text: String) {
        // A logged-in main account posts at once; otherwise login runs, and loginListener posts
        // after it succeeds.
        if (UserInfoManager.getUserInfo().isMainAvailable) {
            sendComment(text)
        } else {
            launchLogin()
        }
    }

    fun sendComment(text: String) {
        // With no item, nothing is sent, including from the login callback.
        commentItem?: return

        // 检测网络连接状态
        if (!NetStatusHelper.isConnected()) {
            // When offline, a toast is shown and publishing is skipped.
            ToastHelper2.getInstance().showSafe("\u65E0\u7F51\u7EDC\u8FDE\u63A5\n\u8BF7\u542F\u7528\u6570\u636E\u7F51\u7EDC")
        } else {
            // The publish object ties the text to this holder's data key and the bound item.
            var commentPublishObj: CommentPublishObj =
                    CommentViewHelper.buildPublishObj(text,
                            getDataKey(),
                            commentItem)

            CommentController.getInstance().publishComment(commentPublishObj, getContext3())
        }
    }

    fun launchLogin() {
        // 登录
        val activity = getContext3() as? Activity ?: return
        val bundle = Bundle()
        bundle.putString("login_guide_word", "\u4E00\u952E\u767B\u5F55\uFF0C\u53D1\u8868\u4F60\u7684\u8BC4\u8BBA")
        // loginListener is passed as the subscriber, so a successful login leads back to
        // sendComment; the guide word travels in the extras bundle.
        LoginHelper.startLoginRequest(LoginHelper.LoginRequest2(loginListener as Subscriber<LoginEvent>)
                .setActivity(activity)
                .setLoginFrom(2)
                .setPageType(101)
                .putExtras(bundle)
                .setBossFrom("report_comment")
        )
    }
}
