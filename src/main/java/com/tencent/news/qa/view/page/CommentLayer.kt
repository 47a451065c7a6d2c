/*
 * Shows a comment overlay by lazily creating a widget from a factory service on the first
 * showComment call and attaching it to the activity's content view, with this object supplying its
 * layout and transition settings. Network changes, list write-back events, page show/hide and
 * Android lifecycle callbacks are all forwarded to that widget. Listeners are registered at
 * construction and released in onDestroy. Until the widget exists, every forwarded call is a no-op
 * because each one goes through a null-safe call.
 */
package com.tencent.news.qa.view.page

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tencent.news.extension.findContentView
import com.tencent.news.extension.isNotTrue
import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.shortvideo.widget.ShortVideoWidget
import com.tencent.news.kkvideo.shortvideo.widget.WidgetLayoutConfig
import com.tencent.news.kkvideo.shortvideo.widget.VideoTransition
import com.tencent.news.kkvideo.shortvideo.widget.VerticalVideoCommentWidget
import com.tencent.news.kkvideo.shortvideo.widget.WidgetFactory
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.platform.ScreenUtils2
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.renews.network.netstatus.NetStatusListener
import com.tencent.renews.network.netstatus.NetStatusManager
import com.tencent.renews.network.netstatus.NetworkStatus
import rx.functions.Action1

/**
 * 评论浮层
 */
class CommentLayer(val context: Context) : WidgetLayoutConfig, DefaultLifecycleObserver, PageLifecycle, NetStatusListener {
    /**
     * Holds the ListWriteBackEvent subscription until onDestroy unsubscribes it.
     */
    private val subscriptionHelper: SubscriptionHelper
    /**
     * Stays null until the first showComment call.
     */
    private var commentWidget: ShortVideoWidget? = null

    // 评论浮层状态回调，目前不做处理
    private val pageCallback: Action1<Int> = Action1 { }

    init {
        subscriptionHelper = SubscriptionHelper()
        // Runs at construction, so events can arrive before the widget exists; they are dropped
        // until showComment creates it.
        registerListeners()
    }

    /**
     * 评论浮层进出场动效
     */
    class CommentAnimConfig : VideoTransition {
        /**
         * Each read builds a new interpolator instead of reusing one.
         */
        override val outInterpolator: Interpolator get() = PathInterpolatorCompat.create(0.6f, 0f, 0.83f, 0.83f)
        override val interpolator: Interpolator get() = PathInterpolatorCompat.create(0.17f, 0.17f, 0.1f, 1f)
        fun getOutDuration(): Long = 150L
        fun getDuration(): Long = 200L
        fun enableFadeIn(): Boolean = false
        fun enableFadeOut(): Boolean = false
    }

    private fun initCommentView() {
        // Throws if the context has no content view, because of the non-null assertion; this
        // object is the widget's layout config.
        commentWidget = Services.call(WidgetFactory::class.java, "vertical_comment_controller")
            .createWidget(context, context.findContentView()!!, this)
            .setStateListener(pageCallback)
    }

    private fun registerListeners() {
        NetStatusManager.getInstance().addNetStatusListener(this)
        subscriptionHelper.subscribe(ListWriteBackEvent::class.java) {
            // Before the widget exists, null data is passed in; the position moves to the event's
            // longValue only when the event is applied.
            if (ListItemUtils.applyCommentEvent(it, commentWidget?.getData())) {
                commentWidget?.setCurrentPosition(it.longValue)
            }
        }
    }

    /**
     * 处理返回事件.
     */
    fun handleBack(): Boolean {
        // isTrue turns a missing widget or a false result into false, so the caller handles back
        // itself.
        return commentWidget?.onBack().isTrue
    }


    /**
     * 进入页面获取焦点
     */
    override fun onShow() {
        super.onShow()
        commentWidget?.onShow()
    }

    /**
     * 页面隐藏
     */
    override fun onHide() {
        super.onHide()
        // Hiding does not forward onHide; it only turns off auto play.
        commentWidget?.setAutoPlay(false)
    }

    override val defaultGravity get() = ScreenUtils2.getScreenHeight(context)

    /**
     * Screen height minus a dimension resource; for example, a 2000 px screen and a 160 px
     * dimension give 1840.
     */
    override val paddingStart get() = ScreenUtils2.getScreenHeight(context) - DimenUtils.getDimenPxInt(ResourceIds.resId_080)

    fun getInitialOffset(): Int = 0

    fun isDragEnabled(): Boolean = true

    fun isOutsideCancelable(): Boolean = true

    /**
     * Each read returns a new CommentAnimConfig.
     */
    override val transition: VideoTransition get() = CommentAnimConfig()

    fun showComment(comment: Comment?, item: Item, channel: String, showEditPanel: Boolean, source: Intent?, onDetailClick: ((View) -> Unit)) {
        if (commentWidget == null) {
            initCommentView()
        }

        // isNotTrue is true for false or null, so data and onShow are reapplied only for a
        // different item; the same item keeps its current state.
        if (commentWidget?.isSameItem(item).isNotTrue) {
            commentWidget?.onShow()
            commentWidget?.setData(item, channel)
        }
        // Set again on every call, so the most recent onDetailClick callback is the one that gets
        // invoked.
        commentWidget?.setPlayButtonClickListener { currentView -> onDetailClick.invoke(currentView) }
        commentWidget?.showComment(comment, showEditPanel, source)
    }

    /**
     * 监听网络状态
     */
    override fun OnNetStatusChanged(prevStatus: NetworkStatus?, currentStatus: NetworkStatus?) {
        // A null current status is not forwarded.
        if (currentStatus != null) {
            commentWidget?.onNetStatusChanged(currentStatus)
        }
    }

    /**
     * The resume, pause and stop callbacks only forward to the widget if it has been created.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        commentWidget?.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        commentWidget?.onPause()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        commentWidget?.onStop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        NetStatusManager.getInstance().removeNetStatusListener(this)
        // The net listener and the ListWriteBackEvent subscription held by subscriptionHelper are
        // both released here, and the widget is released.
        subscriptionHelper.unsubscribeAll()
        (commentWidget as? VerticalVideoCommentWidget)?.releaseWidget()
    }
}
