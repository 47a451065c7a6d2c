/*
 * Runs an AI chat screen's message list. It builds the AigcChatAdapter from the launching Intent
 * and sends the first question. ChatStreamCallback then collects each streamed answer chunk from
 * AigcChatDataLoader and posts it on to update the last row. That last adapter row is the shared
 * state: isReadyToSend, the network listener and the stream handlers all read it to tell whether a
 * reply is pending and which row to overwrite. Pulling down prepends earlier history, while a
 * touch interceptor and a scroll listener show and hide a text-selection action bar.
 * initWithIntent must run first because adapter is lateinit; the bind and scroll-listener methods
 * need its RecyclerView, and unregisterListeners undoes the request and listener registrations.
 */
package com.tencent.news.aigc.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.UiThread
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.aigc.AigcChatAdapter
import com.tencent.news.core.list.trace.AigcTrace
import com.tencent.news.core.page.biz.aigc.AigcChatDataLoader
import com.tencent.news.core.page.biz.aigc.model.AigcArticleInfo
import com.tencent.news.core.page.biz.aigc.model.AigcBaseResponse
import com.tencent.news.core.page.biz.aigc.model.AigcCommonResp
import com.tencent.news.core.page.biz.aigc.model.AigcFeedBackRequestData
import com.tencent.news.core.page.biz.aigc.model.AigcHistoryRequestData
import com.tencent.news.core.page.biz.aigc.model.ArticleData
import com.tencent.news.core.page.biz.aigc.model.FeedBackModel
import com.tencent.news.core.page.biz.aigc.model.Reason
import com.tencent.news.core.extension.ResultEx
import com.tencent.news.core.extension.ResultExFactory
import com.tencent.news.core.platform.api.NetworkRequest2
import com.tencent.news.extension.ActionDispatch
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.isNotFalse
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.report.api.ReportDispatcher
import com.tencent.news.res.R
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import com.tencent.news.ui.view.RecyclerViewHelper
import com.tencent.news.ui.view.TouchInterceptor
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.webview.selection.actionbar.ActionBarManager
import com.tencent.news.webview.selection.actionbar.IActionBarDataProvider
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.renews.network.netstatus.NetStatusHelper
import com.tencent.renews.network.netstatus.NetStatusListener
import com.tencent.renews.network.netstatus.NetStatusManager
import com.tencent.renews.network.netstatus.NetworkStatus
import kotlin.jvm.internal.Ref
import kotlin.math.abs

@SuppressLint("ClickableViewAccessibility")
class AigcChatPresenter(activity: FragmentActivity, private val containerProvider: () -> ViewGroup) : AbsPullRefreshRecyclerView.PullToRefreshListener {

    companion object {
        /**
         * Router path opened by openAigcSettings, which passes the current session id as the
         * sessionId parameter.
         */
        const val ACTION_SOURCE = "/page/aigc/settings"
        const val TAG = "AigcChatPresenter"
        private const val DEFAULT_SCENE = "chat"
        private const val DEFAULT_SENTENCE = ""
    }

    /**
     * Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT; built once and reused for every
     * attach in showActionBar.
     */
    private val actionBarParamsLazy = lazy { FrameLayout.LayoutParams(-1, -2) }
    /**
     * Created on first use by showActionBar or dismissActionBar; its own action-bar callback
     * detaches it.
     */
    private val actionBarManagerLazy = lazy { ActionBarManager(activity).apply { setActionBarCallBack { detach() } } }
    /**
     * Vertical distance a move must exceed before the interceptor dismisses an attached action
     * bar: the platform touch slop minus 5 pixels, read once on first use.
     */
    private val threshold by lazy { ViewConfiguration.get(activity).scaledTouchSlop - 5 }

    /**
     * Holds the session id, the history page counter and the feedback model; every network request
     * in this class goes through it.
     */
    private val dataLoader = AigcChatDataLoader()

    /**
     * Last ACTION_DOWN position, used both for the slop check and to place the action bar in
     * showActionBar.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f

    private lateinit var adapter: AigcChatAdapter
    /**
     * When false, scheduled bottom scrolls do nothing; sending a message turns it on, while
     * dragging the list or sending feedback turns it off.
     */
    private var autoScroll = true
    /**
     * Creation time in whole seconds (milliseconds divided by 1000), sent as msg_create_time with
     * every history request and never changed afterwards.
     */
    private var createTime: Long = System.currentTimeMillis() / 1000

    /**
     * isAttached is true from showActionBar until the next posted dismiss; actionBarPending lets
     * the first finger release after showing pass and makes the next one dismiss.
     */
    private var isAttached = false
    private var actionBarPending = false

    /**
     * Stream of the current chat request; replaced on each send, cancelled on teardown or when a
     * chunk reports an error.
     */
    private var pendingRequest: NetworkRequest2? = null

    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var netStatusListener: NetStatusListener? = null
    private var scrollStateListener: ((Boolean) -> Unit)? = null

    fun getFeedBackModel(): FeedBackModel? = dataLoader.loadFeedBackModel()

    /**
     * Each pull starts one history load; the refresh indicator is closed later in getHistory or
     * onHistoryLoaded.
     */
    override fun onPullToRefreshStart() = getHistory()

    override fun onPullToRefreshComplete() {}

    /**
     * Ends the refresh as failed without any request when offline or while an answer is still
     * arriving. Once the loader's page counter passes 5, no request is made and onHistoryLoaded
     * receives an empty list with a freshly created result.
     */
    private fun getHistory() {
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showShort(AppUtil.getString5(R.string.toast_net_work_failed2))
            ((adapter.recyclerView as? AbsPullRefreshRecyclerView))?.onRefreshComplete(false)
            return
        }
        if (!isReadyToSend()) {
            ToastHelper2.getInstance().showShort("正在回答中,请稍等")
            ((adapter.recyclerView as? AbsPullRefreshRecyclerView))?.onRefreshComplete(false)
            return
        }
        // QIMEI36 takes the report service's session id, or an empty string when the service or id
        // is missing.
        AigcHistoryRequestData().apply {
            QIMEI36 = Services.get(ReportDispatcher::class.java)?.getSessionId().orEmpty()
            msg_create_time = createTime
        }.let { requestData ->
            if (dataLoader.page > 5) {
                onHistoryLoaded(0, emptyList(), ResultExFactory.createResult())
            } else {
                // The loader's callback is posted through ActionDispatch before reaching
                // onHistoryLoaded, which is marked @UiThread and changes the adapter.
                dataLoader.queryHistory(requestData) { nextPage, response, result ->
                    ActionDispatch.postAction {
                        onHistoryLoaded(nextPage, response, result)
                    }
                }
            }
        }
    }

    /**
     * Builds a local-only HISTORY_TIPS row whose text lives in localMsg; such a row in last place
     * still counts as ready to send.
     */
    private fun createHistoryTip(msg: String = "下拉查看历史对话"): AigcCommonResp =
            AigcCommonResp().apply {
                type = AigcCommonResp.Type.HISTORY_TIPS
                localMsg = msg
            }

    /**
     * Does nothing while a reply is pending, so the settings page is not opened mid-answer.
     */
    fun openAigcSettings() {
        if (isReadyToSend()) {
            RouterFacade.requestFromString(AppUtil.getGlobalApplication(), ACTION_SOURCE)
                    .withParam("sessionId", dataLoader.sessionId)
                    .start()
        }
    }

    /**
     * Order matters: the adapter is created, a history tip goes in first so isReadyToSend is true,
     * then sendChatMessage adds the opening question and its reply slot, and only then is the
     * network listener registered. Missing extras fall back to an empty sentence, empty context
     * and the chat scene.
     */
    fun initWithIntent(intent: Intent): AigcChatAdapter {
        adapter = AigcChatAdapter(this)
        appendResponse(createHistoryTip())
        sendChatMessage(
                sentence = intent.getStringExtra("sentence") ?: DEFAULT_SENTENCE,
                sentenceContext = intent.getStringExtra("sentenceContext") ?: "",
                scene = intent.getStringExtra("scene") ?: DEFAULT_SCENE,
                articleData = ArticleData().apply {
                    // Article extras id, title, article_type and url are passed through as given,
                    // possibly null.
                    cmsid = intent.getStringExtra("id")
                    title = intent.getStringExtra("title")
                    article_type = intent.getStringExtra("article_type")
                    url = intent.getStringExtra("url")
                }
        )
        registerNetStatusListener()
        return adapter
    }

    private fun registerNetStatusListener() {
        netStatusListener = object : NetStatusListener {
            override fun OnNetStatusChanged(p0: NetworkStatus?, p1: NetworkStatus?) {
                // Acts only when the new status does not report a network.
                if (!p1?.hasNetwork().isNotFalse()) {
                    if (adapter.dataCount < 1) {
                        return
                    }
                    // If the last row is a reply still streaming without error and sits right
                    // after a CHAT_SEND, it is flagged as failed and redrawn, which also lets
                    // isReadyToSend accept a new question.
                    val resp = adapter.getItem(adapter.dataCount - 1) as? AigcCommonResp ?: return
                    if (isPendingReplyType(resp) && !resp.isMsgRecvCompleted && !resp.hasError && shouldMarkReplyError(resp)) {
                        resp.hasError = true
                        adapter.changeItem(resp, adapter.dataCount - 1)
                    }
                }
            }
        }.also {
            NetStatusManager.getInstance().addNetStatusListener(it)
        }
    }

    /**
     * True when the row before the last is the user's CHAT_SEND, meaning the last row is the reply
     * slot of the latest question.
     */
    private fun isPreviousItemSend(): Boolean {
        return (adapter.getItem(adapter.dataCount - 2) as? AigcCommonResp)?.type == AigcCommonResp.Type.CHAT_SEND
    }

    /**
     * Accepts a PROMPT only when the last row is a pending reply with the same non-empty msgId, so
     * prompts for another message are dropped.
     */
    private fun isPromptForPendingReply(resp: AigcCommonResp): Boolean {
        if (resp.type != AigcCommonResp.Type.PROMPT) return false
        val item = adapter.getItem(adapter.dataCount - 1) as? AigcCommonResp ?: return false
        return isPendingReplyType(item) && StringUtil.isEqualNonEmpty(item.msgId, resp.msgId)
    }

    /**
     * PROCESS and CHAT_RECEIVE rows both occupy the reply slot while an answer is being produced.
     */
    private fun isPendingReplyType(resp: AigcCommonResp?): Boolean {
        val type = resp?.type
        return type == AigcCommonResp.Type.CHAT_RECEIVE || type == AigcCommonResp.Type.PROCESS
    }

    /**
     * Checks that resp belongs in the reply slot: resp and the last row are reply types, the row
     * before is CHAT_SEND, and the last row has no msgId yet, shares resp's msgId, or resp carries
     * an error. Example: the fresh placeholder has no msgId, so the first chunk with msgId m1
     * passes and replaces it; later m1 chunks pass because the slot now holds m1.
     */
    private fun shouldMarkReplyError(resp: AigcCommonResp): Boolean {
        if (!isPendingReplyType(resp)) return false
        val prev = adapter.getItem(adapter.dataCount - 2) as? AigcCommonResp ?: return false
        val last = adapter.getItem(adapter.dataCount - 1) as? AigcCommonResp ?: return false
        return prev.type == AigcCommonResp.Type.CHAT_SEND && isPendingReplyType(last) && (last.msgId.isNullOrEmpty() || StringUtil.isEqualNonEmpty(last.msgId, resp.msgId) || resp.hasError)
    }

    @UiThread
    private fun onHistoryLoaded(nextPage: Int, messages: List<AigcCommonResp>?, result: ResultEx) {
        val recyclerView = adapter.recyclerView as? AbsPullRefreshRecyclerView ?: return
        // Any failure signal closes the refresh as failed and leaves the list untouched.
        if (!result.succeed || result.errorCode != 0 || result.error != null) {
            ToastHelper2.getInstance().showShort("加载失败，请稍后重试")
            recyclerView.onRefreshComplete(false)
            return
        }
        val hasMoreData = !messages.isNullOrEmpty()
        // The previous pull tip is removed first so it does not stay between pages.
        adapter.removeItem(findHistoryTipIndex())
        // Only the first history page (nextPage 2) gets a separator tip, placed at index 0 before
        // the messages are prepended so it ends up between history and the current chat.
        if (nextPage == 2 && hasMoreData) {
            adapter.addItem(createHistoryTip("以上为历史对话"), 0)
        }
        // Prepends the whole page above everything already present.
        adapter.addDataBefore(messages)
        val message = if (hasMoreData) "下拉查看历史对话" else "没有更多了"
        // A fresh pull tip goes above the new page only when more may follow; an empty page gets
        // no tip and shows a toast instead.
        if (hasMoreData) {
            adapter.addItem(createHistoryTip(message), 0)
        }
        recyclerView.onRefreshComplete(true)
        // With no more data the pull header is turned off.
        recyclerView.setHasHeader(hasMoreData)
        if (hasMoreData) {
            // Example: 10 loaded messages give target index 12 (messages plus 2), offset by the
            // list height minus the D42 dimension.
            RecyclerViewHelper.scrollToOffset(
                    recyclerView, (messages?.size ?: 0) + 2,
                    recyclerView.height - getDimenPixels(R.dimen.D42)
            )
        }
        if (!hasMoreData) {
            ToastHelper2.getInstance().showShort("没有更多了")
        }
    }


    fun refreshAdapter() = adapter.notifyDataSetChanged()

    fun setScrollStateListener(scrollStateListener: ((Boolean) -> Unit)?) {
        this.scrollStateListener = scrollStateListener
    }

    /**
     * Only a PROMPT in the last row is removed; nothing else is touched.
     */
    fun removePromptItem() {
        if (adapter.dataCount >= 1) {
            val lastItem = adapter.getItem(adapter.dataCount - 1) as? AigcCommonResp
            if (lastItem != null) {
                if (lastItem.type == AigcCommonResp.Type.PROMPT) {
                    adapter.removeItem(lastItem)
                }
            }
        }
    }

    /**
     * Posts to the main thread with a 30 ms delay; autoScroll is read only when the scroll
     * actually runs.
     */
    private fun scheduleScrollToBottom() {
        AppUtil.postToMainThreadDelayed({ scrollToBottomIfEnabled() }, 30L)
    }

    /**
     * The local session id is cleared while the parameter id is sent to the server. The appended
     * CLEAR_SESSION row makes isReadyToSend true even while the call is in flight, and the call's
     * result is ignored.
     */
    fun clearSession(sessionId: String) {
        dataLoader.sessionId = ""
        removePromptItem()
        appendResponse(AigcCommonResp().apply {
            type = AigcCommonResp.Type.CLEAR_SESSION
        })
        scheduleScrollToBottom()
        dataLoader.requestSession(sessionId, ClearSessionCallback())
    }

    /**
     * Always appends at the end, the row that every readiness and reply check reads.
     */
    fun appendResponse(resp: AigcCommonResp) {
        adapter.addItem(resp, adapter.dataCount)
    }

    /**
     * Used when the stream reports CLEAR_SESSION: the local session id is cleared, and if the last
     * row is a pending reply it is flagged as failed and followed by a CLEAR_SESSION row.
     */
    fun cancelPendingReply() {
        dataLoader.sessionId = ""
        (adapter.getItem(adapter.dataCount - 1) as? AigcCommonResp)
            ?.takeIf { isPendingReplyType(it) }
            ?.let { pending ->
                pending.hasError = true
                adapter.changeItem(pending, adapter.dataCount - 1)
                appendResponse(AigcCommonResp().apply {
                    type = AigcCommonResp.Type.CLEAR_SESSION
                })
                scheduleScrollToBottom()
            }
    }

    private class ClearSessionCallback : (AigcBaseResponse?, ResultEx) -> Unit {
        override fun invoke(response: AigcBaseResponse?, result: ResultEx) {
            // 无需处理返回结果
        }
    }

    /**
     * Registers this presenter for pull-to-refresh and installs a touch interceptor whose methods
     * both return false, so it only tracks touches for the action bar and never consumes them.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun bindRecyclerListeners() {
        (adapter.recyclerView as? AbsPullRefreshRecyclerView)?.setOnPullToRefreshListener(this)
        (adapter.recyclerView as? PullRefreshRecyclerView)?.setListViewTouchEventHandler(object : TouchInterceptor {
            override fun interceptTouch(event: MotionEvent, consumed: Boolean): Boolean {
                event?.let {
                    when (it.action) {
                        MotionEvent.ACTION_DOWN -> {
                            touchDownX = event.x
                            touchDownY = event.y
                        }
                        // showActionBar clears actionBarPending, the next UP or CANCEL only sets
                        // it, and the one after that dismisses, so the release ending the gesture
                        // that opened the bar keeps it.
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            if (actionBarPending) {
                                dismissActionBar()
                            } else {
                                actionBarPending = true
                            }
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // Only vertical movement beyond threshold counts, and only while a bar
                            // is attached.
                            if (isAttached && isBeyondTouchSlop(it)) {
                                dismissActionBar()
                            }
                        }
                    }
                }
                return false
            }

            override fun handleTouch(event: MotionEvent?, consumed: Boolean) = false

            private fun isBeyondTouchSlop(event: MotionEvent): Boolean =
                    abs(event.y - touchDownY) > threshold
        })
    }

    /**
     * Ready when the list is empty, or the last row is a reply that finished or failed, or a
     * CLEAR_SESSION, PROMPT or HISTORY_TIPS row. A trailing CHAT_SEND, an unfinished reply, or a
     * last row that is not an AigcCommonResp gives false. Emptiness is judged by itemCount while
     * the last row is read at dataCount - 1.
     */
    fun isReadyToSend(): Boolean {
        if (adapter.itemCount > 0) {
            (adapter.getItem(adapter.dataCount - 1) as? AigcCommonResp)?.let {
                return isPendingReplyType(it) && (it.isMsgRecvCompleted || it.hasError) ||
                        it.type == AigcCommonResp.Type.CLEAR_SESSION || it.type == AigcCommonResp.Type.PROMPT || it.type == AigcCommonResp.Type.HISTORY_TIPS
            } ?: return false
        } else {
            return true
        }
    }

    /**
     * textProvider is called whenever the manager asks for the string, and no news detail is
     * supplied. The bar is attached to containerProvider's current container and moved to the last
     * ACTION_DOWN point; resetting actionBarPending means the next release only arms dismissal.
     */
    fun showActionBar(textProvider: () -> String) {
        getActionBarManager().let {
            it.setActionBarDataProvider(object : IActionBarDataProvider {
                override fun getString(): String? = textProvider()

                override fun getSimpleDetail(): SimpleNewsDetail? = null
            })
            it.switchActionBar(0)
            it.attach(containerProvider(), getActionBarParams())
            it.simpleMove(touchDownX.toInt(), touchDownY.toInt())
            isAttached = true
            actionBarPending = false
        }
    }

    /**
     * Posted to the RecyclerView so it runs after the current touch or scroll callback; nothing
     * happens while the adapter has no RecyclerView.
     */
    fun dismissActionBar() {
        adapter.recyclerView?.post {
            getActionBarManager().detach()
            isAttached = false
            actionBarPending = false
        }
    }

    /**
     * Call at teardown: cancels the streaming request and removes the network and scroll listeners
     * added earlier.
     */
    fun unregisterListeners() {
        pendingRequest?.cancel()
        pendingRequest = null
        NetStatusManager.getInstance().removeNetStatusListener(netStatusListener)
        scrollListener?.let {
            adapter.recyclerView.removeOnScrollListener(it)
        }
    }

    /**
     * Turns off auto-scroll, so scheduled bottom scrolls are skipped until the next send. Missing
     * msgId or sessionId become empty strings, and the caller gets true only when a response
     * arrives with code 0, delivered through SchedulerDispatch.postUtil.
     */
    fun doFeedback(resp: AigcCommonResp?, reasons: List<Reason>?, action: String, callback: (Boolean) -> Unit) {
        autoScroll = false
        dataLoader.sendFeedback(
                AigcFeedBackRequestData().apply {
                    this.action = action
                    idStr = resp?.msgId.orEmpty()
                    sessionid = resp?.sessionId.orEmpty()
                    details = reasons
                },
                callback = { response, _ -> SchedulerDispatch.postUtil { callback(response != null && response.code == 0) } }
        )
    }

    /**
     * Returns false and changes nothing while a reply is pending. Otherwise a trailing prompt is
     * dropped, the sentence and an empty CHAT_RECEIVE reply slot are appended, and the list jumps
     * to its end. A null or empty scene becomes chat.
     */
    fun sendChatMessage(sentence: String, sentenceContext: String?, scene: String?, articleData: ArticleData?): Boolean {
        if (!isReadyToSend()) return false
        val actualScene = if (scene.isNullOrEmpty()) "chat" else scene
        autoScroll = true
        removePromptItem()
        appendResponse(
                AigcCommonResp().apply {
                    type = AigcCommonResp.Type.CHAT_SEND
                    localMsg = sentence
                }
        )
        appendResponse(
                AigcCommonResp().apply {
                    type = AigcCommonResp.Type.CHAT_RECEIVE
                }
        )
        adapter.getRecyclerView()?.scrollToPosition(adapter.itemCount - 1)

        // Per-message stream state shared by every chunk of this request: the collected reply
        // text, whether an error chunk arrived, and the latest intercept wording.
        val replyBuilder = StringBuilder()
        val hasErrorMsgRef = Ref.BooleanRef()
        val interceptWordingRef = Ref.ObjectRef<String>()
        // An earlier stream is cancelled so that only one request feeds the reply slot.
        pendingRequest?.cancel()

        pendingRequest = dataLoader.requestChat(
                articleInfo = AigcArticleInfo().apply {
                    url = sentence
                    label = sentenceContext
                    text = actualScene
                    this.articleData = articleData
                },
                callback = ChatStreamCallback(hasErrorMsgRef, replyBuilder, this@AigcChatPresenter, interceptWordingRef)
        )

        return true
    }

    /**
     * Called once per streamed chunk. Text collection happens directly in invoke, while all
     * adapter work is posted through SchedulerDispatch.postUtil to handleStreamResult.
     */
    private class ChatStreamCallback(
            private val hasErrorMsgRef: Ref.BooleanRef,
            private val replyBuilder: StringBuilder,
            private val presenter: AigcChatPresenter,
            private val interceptWordingRef: Ref.ObjectRef<String>
    ) : (AigcCommonResp?, ResultEx) -> Unit {
        override fun invoke(resp: AigcCommonResp?, result: ResultEx) {
            // After the first error chunk, every later CHAT_RECEIVE chunk is dropped before
            // posting; the error chunk itself sets the flag, cancels the request and is still
            // posted so it can be shown.
            if (resp != null && result.succeed && resp.type == AigcCommonResp.Type.CHAT_RECEIVE) {
                if (hasErrorMsgRef.element) {
                    AigcTrace.logger.logDebug(TAG, "hasErrorMsg,return")
                    return
                }
                if (resp.hasError) {
                    hasErrorMsgRef.element = true
                    presenter.pendingRequest?.cancel()
                    AigcTrace.logger.logInfo(
                            TAG,
                            "queryRequest cancel request ${resp.code} ${resp.msg} ${resp.content}"
                    )
                } else {
                    // Chunks are appended in arrival order; for example, contents Hel then lo give
                    // Hello.
                    replyBuilder.append(resp.content)
                }
            }
            SchedulerDispatch.postUtil {
                handleStreamResult(result, resp, presenter, interceptWordingRef, replyBuilder)
            }
        }

        private fun handleStreamResult(
                result: ResultEx,
                resp: AigcCommonResp?,
                presenter: AigcChatPresenter,
                interceptWordingRef: Ref.ObjectRef<String>,
                replyBuilder: StringBuilder
        ) {
            // A failed or null chunk replaces the reply slot with a new error reply, but only when
            // the row before it is the user's question.
            if (!result.succeed || resp == null) {
                AigcTrace.logger.logDebug(TAG, "fail ${result.errorCode}-${result.msg} ")
                if (presenter.isPreviousItemSend()) {
                    presenter.adapter.changeItem(
                            AigcCommonResp().apply {
                                type = AigcCommonResp.Type.CHAT_RECEIVE
                                hasError = true
                            },
                            presenter.adapter.dataCount - 1
                    )
                }
                return
            }
            when (resp.type) {
                AigcCommonResp.Type.PROCESS -> {
                    AigcTrace.logger.logDebug(TAG, "enter PROCESS ${resp.processes?.message}")
                    // PROCESS chunks overwrite the last row without further checks.
                    presenter.adapter.changeItem(resp, presenter.adapter.dataCount - 1)
                }
                AigcCommonResp.Type.CHAT_RECEIVE -> {
                    // Once any chunk carries intercept wording, it replaces the collected text for
                    // the rest of this stream.
                    if (!resp.interceptWording.isNullOrEmpty()) {
                        interceptWordingRef.element = resp.interceptWording
                    }
                    AigcTrace.logger.logDebug(
                            TAG,
                            "enter CHAT_RECEIVE interceptWording ${interceptWordingRef.element}, content : ${resp.content}"
                    )
                    // localMsg holds the whole reply so far, not just this chunk; replyBuilder may
                    // already include later chunks by the time this posted code runs.
                    resp.localMsg =
                            if (!interceptWordingRef.element.isNullOrEmpty()) interceptWordingRef.element else replyBuilder.toString()
                    // The row is redrawn and a bottom scroll scheduled only when
                    // shouldMarkReplyError accepts resp for the slot after the latest question.
                    if (presenter.shouldMarkReplyError(resp)) {
                        presenter.adapter.changeItem(resp, presenter.adapter.dataCount - 1)
                        presenter.scheduleScrollToBottom()
                    }
                }
                AigcCommonResp.Type.PROMPT -> {
                    // Prompts are appended after the reply only when they carry the pending
                    // reply's msgId.
                    if (presenter.isPromptForPendingReply(resp)) {
                        presenter.appendResponse(resp)
                        presenter.scheduleScrollToBottom()
                    }
                }
                AigcCommonResp.Type.CLEAR_SESSION -> {
                    presenter.cancelPendingReply()
                }
                else -> {
                    // Other types are ignored.
                }
            }
        }
    }

    /**
     * Index counted among AigcCommonResp rows only, or -1 when there is no tip.
     */
    private fun findHistoryTipIndex(): Int =
            adapter.cloneListData().filterIsInstance<AigcCommonResp>().indexOfFirst { it.type == AigcCommonResp.Type.HISTORY_TIPS }

    /**
     * Kept in scrollListener so that unregisterListeners can remove it.
     */
    fun addScrollListener() {
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A user drag stops auto-scrolling until the next message is sent.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    autoScroll = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any scroll movement hides the action bar.
                dismissActionBar()
                // True while more content lies below; reported to the listener set by
                // setScrollStateListener.
                val canScrollVertically = adapter.recyclerView.canScrollVertically(1)
                scrollStateListener?.invoke(canScrollVertically)
            }
        }.also {
            adapter.recyclerView.addOnScrollListener(it)
        }
    }

    private fun getActionBarManager() = actionBarManagerLazy.value

    private fun getActionBarParams() = actionBarParamsLazy.value

    /**
     * Scrolls by Int.MAX_VALUE so the list reaches its end whatever its length; the cast requires
     * an AbsPullRefreshRecyclerView.
     */
    private fun scrollToBottomIfEnabled() {
        if (!autoScroll) {
            return
        }
        (adapter.getRecyclerView() as AbsPullRefreshRecyclerView).scrollListVerticalBy(Int.MAX_VALUE)
    }
}
