/*
 * Reports whether the vertical video page is covered or in the middle of a transition, combining
 * flags set from outside with live lookups: the sub-page's Hideable behavior from the page
 * operator, the current activity from ActivityMonitor, and the publish service. On construction it
 * takes the host's context and page operator and registers itself with that operator, so other
 * components can fetch it as a behavior. Each property is recomputed on every read, and nothing is
 * cached.
 */
package com.tencent.news.kkvideo.shortvideov2.transition

import android.app.Activity
import android.content.Context
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.shortvideo.VideoPageHost as VerticalVideoPage
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideov2.api.CareCardApi
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoContainer
import com.tencent.news.kkvideo.shortvideov2.subpage.Hideable
import com.tencent.news.oauth.service.LoginCallback
import com.tencent.news.publish.api.PublishNavigator
import com.tencent.news.qnrouter.service.Services

/** 聚合根据当前 UI 状态的判定逻辑，方便复用。 */
class CareVideoPageState(verticalPageOperatorHandler: VerticalVideoPage) {
    var pageOperator: VideoPageHost? = null
    private var context: Context
    var pageHidden = false
    var blockedByPublish = false
    var hasPendingTransition: Boolean = false

    init {
        this.context = verticalPageOperatorHandler.hostContext
        this.pageOperator = verticalPageOperatorHandler.verticalPageOperatorHandler
        // 向页面操作器注册自身，便于其他组件查询状态
        pageOperator?.registerBehavior(CareVideoPageState::class.java, this)
    }

    /**
     * Looked up again on every read, so a Hideable registered after construction is still found.
     * With no operator or no behavior this is null, and the sub-page checks below leave that case
     * to isTrue().
     */
    private val subPageBehavior: Hideable? get() = pageOperator?.getBehavior(Hideable::class.java)

    /** 当前是否存在二级页、发布面板、登录页等遮挡状态。 */
    val isTransitionActive: Boolean
        get() {
            // Any one condition is enough. isSubPageShown only counts an open panel, so a drag in
            // progress (isSubPageReady) is not part of this check.
            return isSubPageShown ||
                pageHidden || isPublishPanelShowing ||
                isLoginPageShowing || hasPendingTransition
        }

    fun isViewInTransition(videoView : ShortVideoContainer?) : Boolean {
        val view = videoView as? CareCardApi
        // Views that are not care cards (CareCardApi, as CareVideoCardView), or that have no pageTransition, report false.
        val canAnimate = view?.getPageTransition()?.canAnimate().isTrue()
        return canAnimate
    }

    /** 当前页面是否为登录页。 */
    val isLoginPageShowing: Boolean
        get() = ActivityMonitor.getCurrentActivity() is LoginCallback

    /** 发布面板是否弹出。 */
    val isPublishPanelShowing: Boolean
        get() :Boolean{
            if (!PublishNavigator::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            // The cast gives null when the context is not an Activity. A missing service and a
            // null answer both compare unequal to true, so both count as not showing.
            return Services.get(PublishNavigator::class.java, "_default_impl_", null)
                ?.isPublishDialogShowing(context as? Activity) ==true
        }

    /** 二级页是否正在拖拽。 */
    val isSubPageReady: Boolean
        get() = subPageBehavior?.isDragging().isTrue()

    /** 二级页是否处于展开状态。 */
    val isSubPageVisible: Boolean
        get() = subPageBehavior?.isPanelOpen().isTrue()

    /** 二级页是否处于展示中。 */
    val isSubPageShown: Boolean
        get() = isSubPageVisible
}
