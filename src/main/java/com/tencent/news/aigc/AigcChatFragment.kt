/*
 * Runs an AI chat page as a list fragment. onInitView reads the saved intent, keeps the screen on,
 * and builds an AigcChatPresenter that supplies the list adapter. It then wires the views and
 * listens on RxBus for AigcTextHolder events that clear the chat session. The edit bar sends
 * messages through the presenter, or starts a login first when signed out. A floating to-bottom
 * button is shown or hidden from scroll and keyboard state through a delayed runnable on a
 * main-thread handler. Half-page mode swaps the title views, and its close button dispatches
 * "hide_sub_page" through the injected dispatcher.
 */
package com.tencent.news.aigc

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.news.aigc.ui.AigcChatPresenter
import com.tencent.news.aigc.ui.AigcChatTitleBar
import com.tencent.news.aigc.ui.AigcEditTextBar
import com.tencent.news.aigc.ui.AigcTextHolder
import com.tencent.news.autoreport.PageReport
import com.tencent.news.biz.msg.MsgResIdsPrimary
import com.tencent.news.biz.msg.MsgStyleIds
import com.tencent.news.biz.msg.MsgViewIds
import com.tencent.news.extension.isTrue
import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.createEvent
import com.tencent.news.handy.event.dispatchEvent
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.module.webdetails.withEndAction
import com.tencent.news.module.webdetails.withStartAction
import com.tencent.news.msg.api.ui.EventDispatcherAware
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber
import com.tencent.news.publish.SoftKeyboardStateHelper
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.BaseActivity
import com.tencent.news.ui.view.InputMethodEventView
import com.tencent.news.ui.view.PullHeadView
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utilshelper.SubscriptionHelper
import rx.Subscription

@LandingPage(path = ["/page/aigc/chat/fragment"], candidateType = 2)
class AigcChatFragment : BaseListFragment(), InputMethodEventView.InputMethodChangeListener,
    EventDispatcherAware {

    /**
     * Each of these lazy lookups searches mRoot, so none may be touched before the layout is
     * inflated.
     */
    private val listFrameLayout by lazy {
        mRoot.findViewById<BaseRecyclerFrameLayout>(ResIds.listFrameLayout)
    }
    private val aigcEditTextBar by lazy {
        mRoot.findViewById<AigcEditTextBar>(MsgViewIds.aigcEditTextBar)
    }


    private val titleBar by lazy {
        mRoot.findViewById<AigcChatTitleBar>(MsgViewIds.aigcTitleBar)
    }

    private val touchMask by lazy {
        mRoot.findViewById<View>(MsgViewIds.touchMask)
    }

    private val topArea by lazy {
        mRoot.findViewById<View>(ResIds.topArea)
    }

    private val titleInHalfPage by lazy {
        mRoot.findViewById<View>(MsgViewIds.titleInHalfPage)
    }

    private val closeInHalfPage by lazy {
        mRoot.findViewById<View>(MsgViewIds.closeInHalfPage)
    }

    private val aigcBottom by lazy {
        mRoot.findViewById<View>(MsgViewIds.aigcBottom)
    }

    private val toBottomButton by lazy {
        mRoot.findViewById<ImageView>(MsgViewIds.toBottom)
    }

    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * The start action makes the button visible as the animation begins, so the show animation can
     * be seen.
     */
    private val showToBottomAnim by lazy {
        AnimationUtils.loadAnimation(
            AppUtil.getGlobalApplication(),
            MsgResIdsPrimary.toBottomShow
        ).withStartAction {
            visibleToBottom()
        }
    }

    /**
     * The end action sets the button to GONE only after the animation finishes, so the hide
     * animation plays out first.
     */
    private val hideToBottomAnim by lazy {
        AnimationUtils.loadAnimation(
            AppUtil.getGlobalApplication(),
            MsgResIdsPrimary.toBottomHide
        ).withEndAction {
            goneToBottom()
        }
    }

    private lateinit var adapter: AigcChatAdapter
    private lateinit var presenter: AigcChatPresenter

    /**
     * Holds the latest pending show/hide runnable so a newer updateToBottom call can cancel it. It
     * is reset to null once a show or hide animation starts or ends.
     */
    private var hideRunnable: Runnable? = null

    /**
     * This stays null when no intent was parsed.
     */
    private var isHalfPage: Boolean? = null

    private var intent: Intent? = null

    private var eventDispatcher: EventDispatcher2<*>? = null

    private var subscription: Subscription? = null

    override fun getLayoutResID() = MsgStyleIds.aigcChatLayout

    /**
     * Releases everything onInitView set up: the pending button runnable, the RxBus subscription,
     * the presenter listeners and the keep-screen-on flag.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideRunnable?.let { handler.removeCallbacks(it) }
        hideRunnable = null
        SubscriptionHelper.unsubscribe(subscription)
        presenter.unregisterListeners()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ScreenUtils.hideKeyboard(activity)
    }

    override fun onInitView() {
        super.onInitView()
        // Reads the intent stored by onParseIntentData, not the activity's intent.
        isHalfPage = intent?.getBooleanExtra("isHalfPage", false)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The order matters. initView binds the adapter created here, and subscribeChatEvents
        // calls into the presenter.
        initPresenter()
        initView()
        subscribeChatEvents()
    }

    override fun onInputMethodClose() {
        touchMask.visibility = View.GONE
        // canScrollVertically(1) is true while content remains below, so the button reappears only
        // when the list is not at its end.
        updateToBottom(adapter.recyclerView.canScrollVertically(1))
    }

    override fun onInputMethodOpen(height: Int) {
        touchMask.visibility = View.VISIBLE
        val size = adapter.itemCount
        val lastVisibleIndex =
            (listFrameLayout.recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
                ?: 0
        // Re-scrolls only if the user was already at the last item. For example, with 5 items and
        // last visible index 4, the list scrolls one delay later, after the keyboard has resized
        // the layout. Lists with one item or none are skipped.
        if (size > 1 && lastVisibleIndex == size - 1) {
            AppUtil.postToMainThreadDelayed(
                {
                    scrollToLastItem()
                }, A_FRAME_DURATION
            )
        }
        // The button is always hidden while the keyboard is open.
        updateToBottom(false)
    }

    override fun onParseIntentData(intent: Intent?) {
        this.intent = intent
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPageInfo()
    }

    override fun setEventDispatcher(dispatcher: EventDispatcher2<*>?) {
        eventDispatcher = dispatcher
    }

    companion object {
        /**
         * Delay in milliseconds used for the deferred scroll and for the button updates.
         */
        const val A_FRAME_DURATION = 30L
    }

    private fun initPresenter() {
        val activity = activity ?: return

        // The root is handed to the presenter as a lambda and cast to ViewGroup when invoked.
        // Scroll state changes feed updateToBottom.
        presenter = AigcChatPresenter(activity) {
            mRoot as ViewGroup
        }.apply {
            setScrollStateListener {
                updateToBottom(it)
            }
        }

        // Falls back to the activity's own intent when the fragment received none.
        adapter = presenter.initWithIntent(intent ?: activity.intent)
    }

    private fun initView() {
        listFrameLayout.apply {
            bindAdapter(adapter)
            // The visibility is written only when it actually differs.
            listFrameLayout.findViewById<View>(ResIds.frameExtraView)?.apply {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
            recyclerView.run {
                setBackgroundResource(AttrRes2.chatBackground)
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
                // A null itemAnimator turns off change animations on the chat list.
                itemAnimator = null

                headerViews.forEach {
                    (it as? PullHeadView)?.apply {
                        setHeaderBgColor(AttrRes2.chatBackground)
                        setLottieAssets("animation/qn_group_shanghua_38_loding.lottie")
                        setTint(Color.parseColor("#505DE5"))
                        setTextColor(AttrRes2.chatBackground)
                    }
                }
            }
        }
        presenter.bindRecyclerListeners()
        presenter.addScrollListener()
        titleBar.setShareClickListener {
            presenter.openAigcSettings()
        }

        touchMask.setOnClickListener {
            ScreenUtils.hideKeyboard(activity)
            touchMask.visibility = View.GONE
        }

        // The callback returns true when the message was accepted. It returns false when the
        // presenter refuses the message while an answer is still in progress, and also when login
        // is needed. On a successful login, the pending text is sent again and the adapter is
        // refreshed.
        aigcEditTextBar.setOnCommitCallback {
            if (UserInfoManager.isLoggedIn()) {
                if (!presenter.sendChatMessage(it, null, null, null)) {
                    ToastHelper2.getInstance().showDefault("正在回答中，请稍等")
                    return@setOnCommitCallback false
                }
                ScreenUtils.hideKeyboard(activity)
                true
            } else {
                LoginHelper.loginWithHint(
                    1048593,
                    "aigcChat",
                    object : AbsLoginSubscriber() {
                        override fun onLoginSuccess(userId: String?) {
                            aigcEditTextBar.doSendMessage()
                            presenter.refreshAdapter()
                        }
                    }
                )
                false
            }
        }
        aigcEditTextBar.inputMethodChangeLinstener = this
        toBottomButton.setOnClickListener {
            // Posting lets the scroll run after any pending layout pass.
            listFrameLayout.recyclerView.post {
                scrollToLastItem()
            }
        }

        // Consume clicks on the root so they do not reach views underneath.
        mRoot.setOnClickListener {

        }
        // In half-page mode, the full top area and title bar are hidden and the compact title is
        // shown.
        if (isHalfPage.isTrue()) {
            topArea?.let {
                if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            }
            titleBar?.let {
                if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            }
            titleInHalfPage?.let {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            }
            // The input is switched to multi-line text capped at two visible lines.
            aigcEditTextBar.editText.apply {
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                setSingleLine(false)
                maxLines = 2
            }
            closeInHalfPage.setOnClickListener {
                // The close event goes to whatever dispatcher setEventDispatcher supplied. That
                // dispatcher may be null.
                dispatchEvent(createEvent("hide_sub_page"), eventDispatcher)
            }
        }
    }

    private fun subscribeChatEvents() {
        // Each AigcTextHolder posted on RxBus clears the presenter session, using the holder's
        // text. The subscription is kept so onDestroy can end it.
        subscription = RxBus.getDefault().toObservable(AigcTextHolder::class.java)
            .subscribe {
                presenter.clearSession(it.text)
            }
    }

    /**
     * Scrolling by Int.MAX_VALUE reaches the end of the list. This happens only when the list is
     * an AbsPullRefreshRecyclerView; otherwise the call does nothing.
     */
    private fun scrollToLastItem() {
        adapter.recyclerView.let {
            if (it is AbsPullRefreshRecyclerView) it else null
        }?.scrollListVerticalBy(Int.MAX_VALUE)
    }

    /**
     * Debounces the button. The button is shown only when the flag is true and the keyboard is
     * closed. Any earlier pending runnable is cancelled, and a new one runs after
     * A_FRAME_DURATION. For example, if two calls arrive within 30 ms, only the second takes
     * effect.
     */
    private fun updateToBottom(it: Boolean) {
        val keyboardState =
            SoftKeyboardStateHelper.getKeyboardState(mRoot) != SoftKeyboardStateHelper.KeyboardState.Close
        val toShow = it && !keyboardState
        hideRunnable?.let { runnable ->
            handler.removeCallbacks(runnable)
        }
        val runnable = Runnable {
            // No animation is started when the button already has the target state.
            if (toBottomButton.visibility == View.VISIBLE && toShow) {
                return@Runnable
            }
            if (toBottomButton.visibility == View.GONE && !toShow) {
                return@Runnable
            }
            // Clearing the current animation first stops an unfinished show or hide from running
            // on.
            toBottomButton.clearAnimation()
            toBottomButton.startAnimation(if (toShow) showToBottomAnim else hideToBottomAnim)
        }
        hideRunnable = runnable
        handler.postDelayed(runnable, A_FRAME_DURATION)
    }

    /**
     * Called when the show animation starts; at that point the pending runnable has already run.
     */
    private fun visibleToBottom() {
        toBottomButton.visibility = View.VISIBLE
        hideRunnable = null
    }

    private fun goneToBottom() {
        toBottomButton.visibility = View.GONE
        hideRunnable = null
    }

    /**
     * Reports the page with the activity's operation channel id. About 200 ms later, it traverses
     * the view tree so report data is gathered after layout.
     */
    fun setPageInfo() {
        PageReport.PageReportBuilder()?.setPage(this.mRoot, "pg_news_sis")
            ?.addParam("chl_id", (activity as? BaseActivity)?.getOperationChannelId())
            ?.reportNow()
        mRoot.postDelayed(
            {
                PageReport.traversePage(
                    mRoot
                )
            }, 200L
        )
    }
}
