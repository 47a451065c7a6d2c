/*
 * Shows a full-screen simple pendant overlay on an activity when an exposure event is reported.
 * reportPendantExposureEvent checks the context and whether an overlay already exists in the
 * window decor view. It then collects config from SimplePendantConfigResConfigRepository in the
 * activity's lifecycleScope. Each emitted config is checked again for an existing overlay and, on
 * channel pages, against the current tab and channel. Only then does createAndAddView build the
 * view into the container chosen by PendantViewHelper. The fixed view ID set on the overlay is
 * what both existence checks rely on.
 */
package com.tencent.news.usergrowth.impl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.tencent.news.biz.user.growth.GrowthViewIds
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.usergrowth.api.interfaces.PendantReporter
import com.tencent.news.usergrowth.api.interfaces.PendantSourcePageType
import com.tencent.news.usergrowth.model.SimplePendantConfig
import com.tencent.news.usergrowth.model.impl.SimplePendantConfigResConfigRepository
import com.tencent.news.usergrowth.view.CommonSimplePendantFloatView
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.view.ViewUtils
import kotlinx.coroutines.launch

@Service
class SimplePendantFloatViewControllerImpl : PendantReporter {
    override fun reportPendantExposureEvent(
        context: Context,
        logicRootView: View?,
        sourcePageType: PendantSourcePageType,
        sourcePageIdentifier: String,
        sourceTabId: String,
        pendantId: String,
        floatViewId: String
    ) {
        // Only ComponentActivity contexts are accepted because collection runs in their
        // lifecycleScope, which is cancelled when the activity is destroyed.
        if (context !is ComponentActivity) {
            LogUtils.logWarn(TAG, "context must be an instance of ComponentActivity, but is one of ${context.javaClass.name}")
            return
        }
        // Without a decor view there is nowhere to search or attach, so the event is dropped
        // without logging.
        val decorView = ViewUtils.getWindowDecorView(context) ?: return
        // 已经存在，不再重复添加
        if (PendantViewHelper.hasFloatView(decorView, TAG)) return
        val repo = SimplePendantConfigResConfigRepository()
        context.lifecycleScope.launch {
            // If the flow emits more than once, every emission after the first attached overlay
            // stops at the existence check, so at most one overlay is added per decor view.
            repo.fetchConfig(sourcePageType, pendantId).collect { data ->
                // 拉到数据后再检查一次是否已经存在
                if (PendantViewHelper.hasFloatView(decorView, TAG)) return@collect
                // 如果是频道页面，检查一下tabId和pageId与当前是否一致
                if (sourcePageType == PendantSourcePageType.CHANNEL_PAGE &&
                    PendantViewHelper.checkSourceMismatch(sourceTabId, sourcePageIdentifier, TAG)) {
                    return@collect
                }
                // 根据标识获取容器
                val container = PendantViewHelper.resolveContainer(decorView, sourcePageIdentifier)
                createAndAddView(context, logicRootView, container, sourcePageType, sourcePageIdentifier, floatViewId, data)
            }
        }
    }

    private fun createAndAddView(
        context: Context,
        logicRootView: View?,
        container: ViewGroup,
        sourcePageType: PendantSourcePageType, 
        sourcePageIdentifier: String, 
        floatViewId: String,
        data: SimplePendantConfig,
    ) {
        // The overlay's id is also used as the tag key, so floatViewId can be read back from the
        // view through GrowthViewIds.pendantFloatView.
        val view = CommonSimplePendantFloatView(context)
        // 设置固定ID，用于判断浮层是否已存在
        view.id = GrowthViewIds.pendantFloatView
        view.setData(logicRootView, sourcePageIdentifier, data)
        // 设置占满
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // 将floatViewId设置到tag
        view.setTag(view.id, floatViewId)
        ViewUtils.addViewSafely(container, view)
    }

    companion object {
        const val TAG = "CommonPendantController-simple"
    }
}
