package com.tencent.ilive.uicomponent.chatcomponent.v2

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.falco.utils.DisplayUtils
import com.tencent.falco.utils.HandlerUtils
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.uicomponent.chatcomponent.ChatComponentImpl
import com.tencent.ilive.uicomponent.chatcomponent.ChatComponentViewIds
import com.tencent.ilive.uicomponent.chatcomponent.ChatViewControllerInterface
import com.tencent.ilive.uicomponent.chatcomponentinterface.ChatComponentAdapter
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.ChatMessageData
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.toBarrageInfo
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.CommentLikeData
import com.tencent.ilivesdk.livecommentcacheservice_interface.LocalCommentCacheService
import com.tencent.livesdk.minisdkdepend.MiniSdkStrings
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.oauth.UserInfoManager
import com.tencent.qqlive.module.videoreport.collect.EventCollector

import java.util.concurrent.Callable

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import org.json.JSONObject

class ChatViewControllerV2(view: View?, impl: ChatComponentImpl, commentCache: LocalCommentCacheService?) : ChatViewControllerInterface, HandlerUtils.HandlerTarget {
    companion object {
        /** 历史消息回看时的自动滚动间隔：1秒 */
        private const val CHAT_HISTORY_SCROLL_INTERVAL = 1_000L

        /** 新消息提示5秒后自动隐藏 */
        private const val NEW_MESSAGE_TIP_TIMEOUT = 5_000L

        /** 列表最大消息数：120条 */
        private const val MAX_LIST_ITEM = 120

        /** 新消息最多保留数：100条 */
        private const val MIN_LIST_ITEM = 100
    }

    private var component: ChatComponentImpl
    private var context: Context? = null
    private var adapter: ChatComponentAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var bottomIndicator: ViewGroup? = null
    private var tipTextView: TextView? = null
    private var newMessageTip: ViewGroup? = null
    private var targetMessageId: String
    private val scrollRunnable: Runnable
    private var layoutManager: LinearLayoutManager? = null
    private var smoothScroller: ChatScroller? = null
    private var scrollThreshold: Int = 0 // 滚动阈值（距离底部的最大像素距离）
    private var scrollOffset: Int = 0    // 当前滚动位移（累计滚动距离）
    private var isScrolling = false      // 是否正在滚动
    private var isHistoryLoaded = false  //是否已获取历史消息
    private var itemSpacing: Int = 0  // Item之间的间距需要和anchor保持一致
    private var showAnimator: ValueAnimator
    private var hideAnimator: ValueAnimator
    private var roomInfo: NewsRoomInfoData? = null

    // 数据管理 -----

    /** 消息列表，限制最大 MAX_LIST_ITEM 条 */
    private var messages: MutableList<ChatMessageData>

    /** 聊天消息适配器 */
    private lateinit var chatAdapter: ChatAdapter

    /** 历史消息 */
    private var historyMessages: MutableList<ChatMessageData>? = null

    /** 历史消息自动滚动器 */
    private var autoScroller: FixedSpeedScroller? = null

    //滚动/状态控制 ----

    /** 是否正在底部 */
    private var isAtBottom = true

    /** 是否停滞滚动 */
    private var isScrollPaused = false

    /** 最新可见消息下表 */
    private var lastVisiblePosition = -1

    // 方法 -----
    init {
        component = impl
        context = view?.context
        adapter = impl.getChatComponentAdapter()
        recyclerView = view?.findViewById(ChatComponentViewIds.chatList)
        bottomIndicator = view?.findViewById(ChatComponentViewIds.bottomIndicator)
        tipTextView = view?.findViewById(ChatComponentViewIds.tipText)
        newMessageTip = view?.findViewById(ChatComponentViewIds.newMessageTip)
        view?.findViewById<TextView>(ChatComponentViewIds.hintText)
        targetMessageId = ""

        // 创建滚动任务
        scrollRunnable = object : Runnable {
            // This task re-posts itself every CHAT_HISTORY_SCROLL_INTERVAL until the newest item
            // is visible. Clearing isHistoryLoaded is what stops the chain and re-enables
            // auto-scroll in handleChatMessage.
            override fun run() {
                //判断是否正在滚动
                if (isScrolling) {
                    // 如果用户正在滑动，就延后 1 秒再试（自动暂停，用户操作优先）
                    HandlerUtils.postDelayed(this@ChatViewControllerV2, this, CHAT_HISTORY_SCROLL_INTERVAL)
                    return
                }
                // 判断是否还有消息可以滚动
                val totalCount = chatAdapter.itemCount
                // For an empty adapter this is 0. Any lastPos, including −1 with no children, is
                // then checked against 0.
                val bottomPosition = (totalCount - 1).coerceAtLeast(0)
                // 获取当前最底部显示的消息位置
                val lastPos = layoutManager!!.findLastVisibleItemPosition()
                // 如果已经看到最新一条消息，就停止滚动
                if (lastPos >= bottomPosition) {
                    // The end of history playback is marked here, so cancelScrollTask skips
                    // removing callbacks that no longer exist.
                    isHistoryLoaded = false
                    return
                }
                // 否则计算下一条要滚动到的位置：当前位置 + 2（跳两条），但不能超过最后一条
                val nextPos = minOf(lastPos + 2, bottomPosition)
                // 如果自动滚动器还没创建（AutoScroller 负责平滑滚动），现在创建它
                // AutoScroller 会控制 RecyclerView 自动平滑滑动到目标位置
                if (autoScroller == null) {
                    // One AutoScroller is created lazily and reused for every step of history
                    // playback.
                    autoScroller = FixedSpeedScroller(context, scrollThreshold * 2)
                }
                //然后启动自动滚动
                autoScroller?.targetPosition = nextPos
                // Each step advances two items past the last visible one. For example, lastPos 10
                // targets 12, capped at the final index.
                layoutManager?.startSmoothScroll(autoScroller)
                // 1 秒后继续滚动
                HandlerUtils.postDelayed(this@ChatViewControllerV2, this, CHAT_HISTORY_SCROLL_INTERVAL)
            }
        }

        // 创建入场/退场动画
        showAnimator = AnimationUtils.createSlideOutAnimator()
        hideAnimator = AnimationUtils.createFadeOutAnimator()

        // 相关参数配置 ---
        // 距离底部的距离超过这个值，就不再自动滚动了
        scrollThreshold = DisplayUtils.dpToPx(context, 28f)

        // Item之间的间距需要和anchor保持一致
        itemSpacing = DisplayUtils.dpToPx(context, 4.0f)

        // 初始化消息列表
        messages = ArrayList(MAX_LIST_ITEM + 100)  // 预留空间
        chatAdapter = ChatAdapter(messages, adapter!!.imageLoader, adapter!!.loginService.loginInfo.uid, commentCache!!)

        setupRecyclerView()
        setupIndicatorClick()
    }

    /**
     * 裁剪超过 MAX_LIST_ITEM 条的已读消息（从最旧的开始删除）
     */
    fun trimOldMessages() {
        // 当前新消息数
        val newCount = countNewMessages()
        // 只统计非新消息, 进行裁剪
        val historyMaxCount = messages.size - newCount
        // Each pass removes the oldest item, so the loop runs (read count − MAX_LIST_ITEM) times.
        // For example, 150 messages with 10 unread gives 140 read, and 20 are removed from the
        // head. If 120 or fewer are read, the range is empty and nothing is removed.
        for (i in historyMaxCount downTo MAX_LIST_ITEM + 1) {
            messages.removeAt(0) // 超过120的移除多余的历史消息
            chatAdapter.notifyItemRemoved(0)  // 适配器同步删除
            // Every head removal shifts all indices down by one, so lastVisiblePosition is moved
            // with them. This keeps countNewMessages measuring from the same message.
            lastVisiblePosition--
        }
    }


    /**
     * 删除超过 100 条的新消息。
     */
    fun trimExcessMessages() {
        // 当前新消息数
        var newCount = countNewMessages()
        // 超出100的新消息就弹出最老的
        while (newCount > MIN_LIST_ITEM) {
            // Unread messages are the last newCount entries, so this index is the oldest unread
            // one. After a removal, both size and newCount drop by one, so the same index points
            // at the next oldest. For example, with size 200 and 105 unread, index 95 is removed
            // five times.
            val itemToRemove = messages.size - newCount
            // At a negative index nothing is removed, but newCount still decreases, so the loop
            // always ends.
            if (itemToRemove >= 0) {
                messages.removeAt(itemToRemove) // 移除消息
                chatAdapter.notifyItemRemoved(itemToRemove) // 通知适配器刷新
            }
            // The count is decremented locally rather than recomputed, so the loop needs no second
            // scan of the history list.
            newCount--
        }
    }


    /**
     * 滚动到底部
     */
    fun scrollToBottom(isAnimation: Boolean) {
        cancelScrollTask()

        // This is a count, not an index, so the target below is count − 1. Zero items means there
        // is nothing to scroll to.
        val bottomPosition = chatAdapter.itemCount
        if (bottomPosition == 0) return

        if (isAnimation) {
            // 平滑滚动
            if (smoothScroller == null || smoothScroller!!.isStarted) {
                smoothScroller = ChatScroller(
                    context,
                    chatAdapter,
                    layoutManager!!,
                    scrollThreshold
                )
            }
            // 设置目标
            smoothScroller?.targetPosition = bottomPosition - 1
            layoutManager?.startSmoothScroll(smoothScroller)

        } else {
            // 瞬时跳转（无动画，立即到达）
            layoutManager?.scrollToPosition(bottomPosition - 1)
        }
    }

    /**
     * 滚动到指定消息
     */
    fun scrollToTargetMessage() {
        var targetPosition = -1
        var i = 0
        for (msg in messages) {
            if (msg.messageId == targetMessageId) {
                // 找到了
                targetPosition = i
                break
            }
            i++
        }
        // A message trimmed away since the tip appeared is not found, and the stored id is then
        // kept.
        if (targetPosition == -1) return  // 没找到就算了
        layoutManager?.scrollToPosition(targetPosition)
        targetMessageId = ""
    }

    /** 显示新消息提示 */
    fun showNewMessageTip() {
        // 停止所有正在播放的动画（避免冲突）
        hideAnimator.cancel()
        showAnimator.cancel()

        // 移除旧的定时隐藏任务（重新计时）
        HandlerUtils.removeCallbacks(this, hideTipTask)

        // 隐藏“返回底部”按钮（优先显示新消息）
        bottomIndicator?.visibility = View.GONE
        // 显示新消息提示框
        newMessageTip?.visibility = View.VISIBLE
        // 点击后跳转到对应消息
        newMessageTip?.setOnClickListener { v: View ->
            EventCollector.getInstance().onViewClickedBefore(v)
            // The click first hides the tip, then jumps to the stored id. targetMessageId is
            // cleared only when that message is still in the list.
            newMessageTip!!.visibility = View.GONE
            // 跳转到对应消息ID 位置
            scrollToTargetMessage()
            EventCollector.getInstance().onViewClicked(v)
        }
        // 唯一的定时隐藏任务
        HandlerUtils.postDelayed(this, hideTipTask, NEW_MESSAGE_TIP_TIMEOUT)
    }

    /**
     * 隐藏新消息提示
     * 立即隐藏“新消息”提示，显示“返回底部”按钮
     */
    fun showBottomIndicator() {
        hideAnimator.cancel()
        showAnimator.cancel()
        bottomIndicator?.visibility = View.VISIBLE
        newMessageTip?.visibility = View.GONE
    }

    /**
     *  进行替换操作
     */
    fun replaceLastIfSameType(chatMsg: ChatMessageData): Boolean {
        val lastIndex = messages.size - 1
        if (lastIndex < 0) return false

        val lastMsg = messages[lastIndex]

        // 只有相同类型才替换
        if (chatMsg.messageType == lastMsg.messageType) {
            // Only these two types collapse into the last row; all others are appended.
            when (lastMsg.messageType) {
                3,
                9 -> {
                    // 直接替换
                    messages[lastIndex] = chatMsg
                    // The row is changed in place, so the list length and unread count stay as
                    // they were.
                    chatAdapter.notifyItemChanged(lastIndex)
                    return true
                }
                else -> {
                    // 其他类型，走正常追加
                    return false
                }
            }
        }
        return false
    }

    /**
     * 更新提示状态
     * 作用：根据未读消息数量显示或隐藏“返回底部”按钮
     */
    @SuppressLint("SetTextI18n")
    fun updateTipState() {
        val unreadCount = countNewMessages()  // 计算未读消息数量
        // Unread messages do not show the indicator while a smooth scroll is in progress.
        if (unreadCount <= 0 || isSmoothScrolling) {
            isAtBottom = true  // 没有新消息或正在滚动，说明已在底部
            // 如果按钮需要隐藏且隐藏动画未在播放，则启动隐藏动画
            if (AnimationUtils.cancelIfShown(bottomIndicator, showAnimator)
                && !hideAnimator.isRunning
            ) {
                AnimationUtils.fadeOutAndHide(hideAnimator, bottomIndicator)
            }
        } else {
            // 如果新消息提示正在显示，就不重复显示按钮
            if (isTipVisible) {
                return
            }
            // 有未读消息，离开底部
            isAtBottom = false
            // 是否需要播放入场动画
            val shouldShow = AnimationUtils.cancelIfHidden(bottomIndicator, hideAnimator)
            // 先显示返回底部按钮
            showBottomIndicator()
            // 再更新文本内容
            tipTextView?.setText(MiniSdkStrings.newMessageTip)
            // 触发显示入场动画
            if (shouldShow && !showAnimator.isRunning()) {
                AnimationUtils.slideIntoPlace(showAnimator, bottomIndicator)
            }
        }
    }

    /**
     * 可能显示新消息提示
     * 作用：判断是否需要展示“新消息”提示
     */
    fun maybeShowNewMessageTip(chatMessageData: ChatMessageData) {
        // 是否已登录
        if (!isLoggedIn) {
            return
        }
        // 查找弹幕元素
        val entry = chatMessageData.contentContainer?.elementEntries?.firstOrNull {
            // Messages without an element of this type return here, before any JSON parsing.
            it.elementType == 1071002
        } ?: return
        // JSON 解析
        val json = JSONObject(String(entry.payload, Charsets.UTF_8))
        json.optString("barrage_id")
        val barrageSuid = json.optString("barrage_suid")
        // 弹幕不属于当前用户，不处理
        if (SuidFetcher.getInstance().suid != barrageSuid) {
            return
        }
        // 发言人 suid 与当前人的 suid 一致，不提示
        val speakerSuid = chatMessageData.senderInfo?.userProfile?.suid

        if (speakerSuid == SuidFetcher.getInstance().suid) {
            return
        }
        // 保存barrage_id
        targetMessageId = chatMessageData.getBarrageId()
        // 查找消息所在位置
        var targetPosition = -1
        var i = 0
        for (msg in messages) {
            if (msg.messageId == targetMessageId) {
                // 找到了
                targetPosition = i
                break
            }
            i++
        }
        // 找到消息对应的视图
        val targetChatView: View? = layoutManager?.findViewByPosition(targetPosition)
        // item 已经部分可见就不显示提示
        if (targetChatView != null && layoutManager?.isViewPartiallyVisible(
                targetChatView, false, true
            ) == true
        ) {
            return
        }
        // 展示新消息提示[超时隐藏]
        showNewMessageTip()
    }

    // 定时隐藏“新消息”提示
    private val hideTipTask: Runnable = Runnable {
        if (newMessageTip != null) {
            newMessageTip!!.visibility = View.GONE
        }
    }

    // 释放资源
    override fun unInit() {
        // 移除自动滚动定时任务
        cancelScrollTask()
        // 清空历史消息缓存，释放内存
        historyMessages?.clear()
        // 取消show动画
        if (showAnimator.isRunning) {
            showAnimator.cancel()
        }
        // 取消hide动画
        if (hideAnimator.isRunning) {
            hideAnimator.cancel()
        }
    }

    fun cancelScrollTask() {
        // 取消历史回看滚动
        if (isHistoryLoaded) {
            // This clears the flag and pending step only during history playback; otherwise it
            // does nothing.
            isHistoryLoaded = false
            HandlerUtils.removeCallbacks(this, scrollRunnable)
        }
    }

    /**
     * 作用：计算还有多少条“新消息”没看
     */
    fun countNewMessages(): Int {
        // 当前消息总数
        val total: Int = this.messages.size
        // 最后一条可见下标
        val lastPos: Int = this.lastVisiblePosition // 底部下标

        // 最后可见消息之后的消息数
        val maxTrim: Int = total - 1 - lastPos

        // 历史消息
        var history = 0

        // 历史消息有效时
        if (this.historyMessages != null && historyMessages!!.size > 0) {
            // Only messages after the last visible one are checked. A message counts as history
            // when the history list contains it, using its equality.
            for (i in (lastPos + 1) until total) {
                if (historyMessages != null && historyMessages!!.contains(messages[i])) {
                    history++
                }
            }
        }
        // 返回未读消息数量
        return maxTrim - history
    }


    /**
     * 作用：列表高度与父布局一致时，固定为 MATCH_PARENT 并开启 setHasFixedSize。
     */
    fun adjustRecyclerHeight() {
        if (recyclerView?.hasFixedSize() == true) return

        val parent = recyclerView?.parent
        // The height is pinned only once it equals the parent's. setHasFixedSize then stops
        // content changes from forcing a relayout of the list's size, and the early return makes
        // this a one-time step.
        if (parent is ViewGroup && recyclerView?.height == parent.height) {
            // 设置高度为 MATCH_PARENT（-1）
            val params = recyclerView!!.layoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            recyclerView!!.layoutParams = params
            recyclerView!!.setHasFixedSize(true)
        }
    }

    val isLoggedIn: Boolean
        get() = UserInfoManager.getUserInfo().isMainLogin

    val isTipVisible: Boolean
        get() = newMessageTip != null && newMessageTip!!.visibility == View.VISIBLE

    val isSmoothScrolling: Boolean
        // True only when a scroller exists and is running.
        get() = smoothScroller?.isRunning == true

    val canAutoScroll: Boolean
        get() = isAtBottom && recyclerView?.scrollState != RecyclerView.SCROLL_STATE_DRAGGING

    fun appendMessage(message: ChatMessageData) {
        // 追加消息到列表
        messages.add(message)

        // 通知适配器刷新
        chatAdapter.notifyItemInserted(messages.size - 1)

        // 延迟检查是否需要展示新消息提示
        recyclerView?.let {
            // The check runs after a delay so the new item can be laid out first, because
            // findViewByPosition only sees attached views.
            it.postDelayed({
                maybeShowNewMessageTip(message)
            }, 100)   // 100ms 延迟，等待布局完成
        }
    }

    fun isSelfMessage(msg: ChatMessageData): Boolean {
        val isSelf = msg.extras.get("isSelf")
        // Only a real Boolean true counts; a missing key or a value of another type means the
        // message is not the user's own.
        return isSelf is Boolean && isSelf
    }

    fun setupRecyclerView() {
        refreshGravity()

        // 1. 基础布局
        layoutManager = LinearLayoutManager(context)

        recyclerView?.layoutManager = layoutManager

        // 2. 绑定适配器
        recyclerView?.adapter = chatAdapter

        // 3. 性能优化
        recyclerView?.itemAnimator = null

        // 4. 可见性
        recyclerView?.visibility = View.VISIBLE

        // 间隔使用 Drawable
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // A transparent drawable whose intrinsic height is itemSpacing makes the divider act as
        // pure vertical spacing.
        divider.setDrawable(object : ColorDrawable(Color.TRANSPARENT) {
            override fun getIntrinsicHeight(): Int {
                return itemSpacing
            }
        })
        // 5. 设置间隔
        recyclerView?.addItemDecoration(divider)

        recyclerView?.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {

            override fun onChildViewAttachedToWindow(view: View) {
                val vh = recyclerView!!.getChildViewHolder(view) ?: return
                // 当前的 item 在当前可视区域之下
                if (vh.getAdapterPosition() >= (layoutManager?.findLastVisibleItemPosition() ?: 0)) {
                    // 保存最后可见消息位置
                    lastVisiblePosition = max(
                        vh.getAdapterPosition().toDouble(),
                        lastVisiblePosition.toDouble()
                    ).toInt()
                    // Trimming calls notifyItemRemoved, which RecyclerView rejects while it is
                    // computing a layout, and attach callbacks run during layout. The work is
                    // therefore posted to run afterwards.
                    recyclerView!!.post {
                        trimExcessMessages()
                        trimOldMessages()
                        updateTipState()
                        adjustRecyclerHeight()
                    }
                }
            }


            override fun onChildViewDetachedFromWindow(view: View) {
            }
        })

        // 6. 设置点击监听器
        chatAdapter.setItemClickListener(object : ChatAdapter.OnItemClickListener {
            override fun onClickChatItem(
                pos: Int,
                chatMessageData: ChatMessageData?,
                chatHolder: ChatAdapter.ChatHolder?,
                highLightClickTask: Callable<*>?,
                reportTask: Callable<*>?
            ) {
                // 消息内容原始点击回调
                this@ChatViewControllerV2.component.onClickItem(
                    chatMessageData,
                    chatHolder,
                    highLightClickTask,
                    reportTask
                )
            }

            override fun onClickName(pos: Int, chatMessageData: ChatMessageData?) {
                // 用户名点击回调
                this@ChatViewControllerV2.component.onClickItemUserName(chatMessageData!!.senderInfo.userProfile)
            }

            override fun onClickLike(chatMessageData: ChatMessageData, likedCountObj: Any?) {
                // 点赞数回调
                this@ChatViewControllerV2.component.onClickLike(chatMessageData, likedCountObj)
            }
        })

        // 添加滚动监听器
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Tip state is refreshed only when the list is idle, close to the bottom and the
                // last message has been seen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    abs(scrollOffset.toDouble()) < scrollThreshold &&
                    lastVisiblePosition == messages.size - 1
                ) {
                    // 停止滚动且已在底部时更新提示状态
                    this@ChatViewControllerV2.updateTipState()
                }


                // A drag hands control to the user and stops history playback at once. Other
                // states only record whether motion continues, which the history task reads to
                // postpone itself.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isAtBottom = false
                    cancelScrollTask()   // 用户接管，立即停止所有自动滚动
                } else {
                    // IDLE 或 SETTLING：记录是否仍在滚动
                    isScrolling = (newState != RecyclerView.SCROLL_STATE_IDLE)
                }

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // 累计向上滚动的位移（不大于 0）
                scrollOffset = min((scrollOffset + dy).toDouble(), 0.0).toInt()

                // 当滚动位移绝对值超过阈值时，视为离开底部
                if (abs(scrollOffset.toDouble()) >= scrollThreshold) {
                    isAtBottom = false
                    cancelScrollTask()
                }
            }
        })
    }

    fun setupIndicatorClick() {
        // 点击“返回底部”按钮，平滑滚动到底部
        bottomIndicator?.setOnClickListener { v: View ->
            EventCollector.getInstance().onViewClickedBefore(v)
            scrollToBottom(true)
            EventCollector.getInstance().onViewClicked(v)
        }
    }

    override fun handleChatMessage(message: ChatMessageData) {
        // 塞扩展字典
        message.extras["KEY_MESSAGE_EXTRA_ROOM_PID"] =
            NewsRoomInfoHelper.getProgramId(this.roomInfo)

        // 如果不存在才塞
        if (message.extras["KEY_MESSAGE_EXTRA_BARRAGE_INFO"] == null) {
            message.extras["KEY_MESSAGE_EXTRA_BARRAGE_INFO"] =
                toBarrageInfo(message)
        }

        // 进行替换操作
        if (replaceLastIfSameType(message)) {
            return
        }

        // 追加消息到列表
        appendMessage(message)

        // 删除超过100条的新消息
        trimExcessMessages()

        // 裁剪消息以避免占用过多内存
        trimOldMessages()

        // While paused, new messages never move the list and only update the indicator.
        if (isScrollPaused) {
            // 已停止滚动，不滚动，展示未读消息
            this.updateTipState()
            return
        }

        // The user's own messages always jump to the bottom without animation, even during history
        // playback.
        if (isSelfMessage(message)) {
            this.scrollToBottom(false)
        } else if (this.canAutoScroll && !isHistoryLoaded) {
            // 智能滚动：如果用户已经在底部，自动滚动到新消息
            this.scrollToBottom(true)
        } else {
            // 更新新消息提示状态
            this.updateTipState()
        }
    }

    override fun handleHistoryChatMessage(chatMessages: MutableList<ChatMessageData>) {
        // 空列表或已处理过历史消息时忽略
        if (chatMessages.size == 0 || this.historyMessages != null) return

        // 保存历史消息
        historyMessages = ArrayList(chatMessages)
        for (msg in chatMessages) {
            msg.extras.put(
                "KEY_MESSAGE_EXTRA_ROOM_PID", NewsRoomInfoHelper.getProgramId(
                    this.roomInfo
                )
            )
        }

        // 将新历史消息添加到现有消息列表
        messages.addAll(chatMessages)

        // 通知适配器局部变更，而非全量刷新
        chatAdapter.notifyItemRangeInserted(messages.size - chatMessages.size, chatMessages.size)

        // 删除超过100条的新消息
        trimExcessMessages()

        // 裁剪历史消息避免占用过多内存
        trimOldMessages()


        // 立即开始一次滚动（delay=0）
        HandlerUtils.removeCallbacks(this, scrollRunnable)
        // Playback starts on the next handler turn, after the inserts have been laid out.
        HandlerUtils.postDelayed(this, scrollRunnable, 0L)
        isHistoryLoaded = true
    }

    override fun initFilterMsgListener() {
        // 设置消息过滤变更监听
        adapter?.messageFilter?.setFilterListener({
            filterMessages()
        })
    }

    override fun onEnterRoom(roomInfo: NewsRoomInfoData) {
        this.roomInfo = roomInfo
    }

    override fun onReceiveCommentLikeData(commentLikeData: CommentLikeData) {
        chatAdapter.updateLikeCount(commentLikeData)
    }

    override fun stopScroll() {
        // 标记为停止滚动状态
        isScrollPaused = true

        // 标记为不在底部
        isAtBottom = false

        // 取消任何自动滚动任务
        cancelScrollTask()
    }

    override fun onVisibleToUser(isVisible: Boolean) {
        if (!isVisible) {
            HandlerUtils.removeCallbacks(this, scrollRunnable)
        } else {
            // Playback resumes only if it had not finished or been cancelled before the list was
            // hidden.
            if (isHistoryLoaded) {
                HandlerUtils.removeCallbacks(this, scrollRunnable)
                HandlerUtils.postDelayed(this, scrollRunnable, 0L)
            }
        }
    }

    override fun refreshGravity() {
        // Existing FrameLayout params are reused so other fields survive; otherwise a full-width,
        // wrap-height set is created.
        val lp = (recyclerView?.layoutParams as? FrameLayout.LayoutParams)
            ?: FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        lp.gravity = adapter!!.chatListGravity
        recyclerView?.layoutParams = lp
    }

    override fun resumeScroll() {
        // 标记为恢复滚动状态
        isScrollPaused = false
    }

    override fun clear() {
        chatAdapter.clearItems()
    }

    override fun getView(): ViewGroup? {
        return null
    }

    override fun init(parent: View?) {

    }

    /** 暂停重新加载数据 */
    override fun pauseRefreshList() {
    }

    /** 激活重新加载数据 */
    override fun resumeRefreshList() {
    }

    fun filterMessages() {
        val filter = adapter!!.messageFilter
        val shouldRemoveMessages = ArrayList<ChatMessageData>()
        // 遍历所有消息
        for (i in 0 until this.chatAdapter.itemCount) {
            val message: ChatMessageData? = this.chatAdapter.getItem(i)
            val type = message!!.messageType
            // 只对类型 1 / 12 的消息进行过滤
            if (type == 1 || type == 12) {
                var isLoggedInUser = false
                val speaker = message.senderInfo.userProfile
                if (speaker != null) {
                    // The logged-in user's own messages are never filtered.
                    isLoggedInUser = (this.adapter!!.loginService.loginInfo.uid == speaker.userId)
                }
                if (!isLoggedInUser) {
                    // 别人的消息，过滤
                    if (filter.isFiltered(message.messageId, speaker?.userId ?: 0)) {
                        // 命中过滤规则，移除
                        shouldRemoveMessages.add(message)

                        this.adapter!!.logger.i(
                            "ChatViewControllerV2",
                            "Filter exist message: " + message.rawStrContent + "\n msdId = " + message.messageId + " speakerId = " + message.senderInfo.userProfile?.userId
                        )
                    }
                }
            }
        }

        // 移除被过滤的消息
        this.chatAdapter.removeItems(shouldRemoveMessages)
    }

}
