/*
 * Drives a progress bottom-bar tip from plugin download events. onDownloadStart shows the global
 * tip for globalTipType and looks up its ProgressBottomBarFragment, and onDownloading turns byte
 * counts into a 0–100 percentage. onFail shows a retry or feedback message, while onSuccess
 * reports 100, runs the success callback and dismisses the tip a second later. The callbacks share
 * two flags: finished drops progress that arrives after a terminal event, and downloadStarted
 * decides whether a success had a visible download. Call setResult before onSuccess to hand a
 * value to onSuccessCallback.
 */
package com.tencent.news.plugincommon.plugin_common

import android.content.Context
import android.os.Bundle
import android.view.View
import com.tencent.news.replugin.util.TNRepluginUtil
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.ui.my.utils.MyCenterNavigator
import com.tencent.news.utils.LogUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.tndownload.DownloadInfo

open class PluginDownloadListener(
    private var context: Context,
    private var globalTipType: Int,
    private var bundle: Bundle?,
    private var onSuccessCallback: (Any?) -> Unit,
    private var onFailCallback: (String) -> Unit,
    private var onRetryCallback: (() -> Unit)?,
    private var onStartCallback: (() -> Unit)?,
    private var result: Any? = null,
) : TNRepluginUtil.DownloadCallback() {
    /**
     * Null when the lookup found nothing; every use is a safe call or the null check in onFail, so
     * the callbacks still run without a tip.
     */
    private var progressFragment: ProgressBottomBarFragment? = null
    private var downloadStarted = false
    private var finished = false

    override fun onDownloadStart(info: DownloadInfo?) {
        LogUtils.logInfo("CommonPluginDownloadListener", "开始下载插件：id=${info?.id}, GlobalTipType=$globalTipType")
        onStartCallback?.invoke()
        downloadStarted = true
        finished = false
        // The qualified name selects the package-level showTip, not this class's private showTip
        // of the same name.
        com.tencent.news.plugincommon.plugin_common.showTip(context, globalTipType, bundle)
        // Nullable cast: a missing tip leaves progressFragment null, while an object of another
        // type would throw ClassCastException.
        progressFragment = findTipInfo(globalTipType) as ProgressBottomBarFragment?
    }

    override fun onDownloading(
        progress: Long,
        info: DownloadInfo,
    ) {
        // onFail and onSuccess set finished, so progress arriving after either is ignored.
        if (finished) {
            LogUtils.logInfo("CommonPluginDownloadListener", "onDownloading, IsFinish")
            return
        } else if (downloadStarted.not()) {
            onDownloadStart(info)
        }
        if (isFragmentAdded().not()) return
        // Negative progress or a non-positive total is skipped, which also keeps the division
        // below from dividing by zero.
        if (progress < 0 || info.totalSize <= 0) return
        // Computed in Long before narrowing: 512 of 2048 bytes gives 51200 / 2048 = 25, and 3000
        // of 2048 gives 146, which is clamped to 100.
        val p = (progress * 100 / info.totalSize).toInt().coerceAtMost(100).coerceAtLeast(0)
        progressFragment?.updateProgress(p)
    }

    override fun onFail(errorCode: String?) {
        finished = true
        val canRetry: Boolean
        val tipMsg: String
        val clickListener: View.OnClickListener
        // Only DOWNLOAD_FAIL and NO_ENOUGH_SPACE get a click action that calls onRetryCallback.
        // Any other code, including null, opens MyCenterNavigator.openFeedback and logs a warning.
        // canRetry is passed to updateTip as canFeedback, so true selects setFeedbackListener and
        // false selects setRetryListener.
        when (errorCode) {
            "DOWNLOAD_FAIL" -> {
                tipMsg = "请检查网络后点击重试"
                canRetry = false
                // EventCollector reporting brackets the action; with a null onRetryCallback only
                // the reporting runs.
                clickListener = View.OnClickListener { EventCollector.getInstance().onViewClickedBefore(it); onRetryCallback?.invoke(); EventCollector.getInstance().onViewClicked(it) }
            }

            "NO_ENOUGH_SPACE" -> {
                tipMsg = "请清理内存后点击重试"
                canRetry = false
                clickListener = View.OnClickListener { EventCollector.getInstance().onViewClickedBefore(it); onRetryCallback?.invoke(); EventCollector.getInstance().onViewClicked(it) }
            }

            else -> {
                tipMsg = "发送反馈，我们将帮您定位原因"
                canRetry = true
                clickListener = View.OnClickListener { EventCollector.getInstance().onViewClickedBefore(it); MyCenterNavigator.openFeedback(context); EventCollector.getInstance().onViewClicked(it) }
                LogUtils.logWarn("CommonPluginDownloadListener", "errorCode: $errorCode")
            }
        }
        // Without a fragment no failure tip is shown, but onFailCallback is still invoked.
        val fragment = progressFragment ?: return onFailCallback.invoke(errorCode.orEmpty())
        // A fragment that is not yet added gets the failure text as a pending action, and an added
        // one is updated at once.
        if (fragment.isAdded.not()) {
            showTip(tipMsg, canRetry, clickListener)
        } else {
            updateTip(tipMsg, canRetry, clickListener)
        }
        // A null errorCode reaches the callback as an empty string.
        onFailCallback.invoke(errorCode.orEmpty())
    }

    override fun onSuccess() {
        finished = true
        // False means no start or progress event came, so there is no tip to finish and only the
        // callback runs.
        if (downloadStarted) {
            progressFragment?.updateProgress(100)
            onSuccessCallback.invoke(result)
            // Dismissal is posted 1000 ms later on the TaskBridge dispatcher, after the callback
            // has already run.
            TaskBridge.getDispatcher().postDelayed({
                dismissTip()
            }, 1000)
        } else {
            LogUtils.logInfo("CommonPluginDownloadListener", "回调插件加载成功, GlobalTipType=$globalTipType")
            downloadStarted = false
            onSuccessCallback.invoke(result)
        }
    }

    /**
     * The stored value is what onSuccessCallback receives; it stays null unless set before
     * onSuccess.
     */
    fun setResult(value: Any?) {
        result = value
    }

    /**
     * A null fragment counts as not added.
     */
    private fun isFragmentAdded() = progressFragment?.isAdded ?: false

    /**
     * 按失败类型设置按钮点击事件并展示失败文案
     */
    private fun updateTip(
        text: String,
        canFeedback: Boolean,
        clickListener: View.OnClickListener,
    ) {
        if (canFeedback) {
            progressFragment?.setFeedbackListener(clickListener)
        } else {
            progressFragment?.setRetryListener(clickListener)
        }
        progressFragment?.showFailure(text)
    }

    private fun showTip(
        text: String,
        canFeedback: Boolean,
        clickListener: View.OnClickListener,
    ) {
        // Hands the failure update to setPendingAction instead of applying it to a fragment that
        // is not added.
        progressFragment?.setPendingAction {
            updateTip(text, canFeedback, clickListener)
        }
    }

    /**
     * 下载完成后关闭进度浮层
     */
    private fun dismissTip() {
        if (isFragmentAdded()) {
            LogUtils.logInfo("CommonPluginDownloadListener", "下载插件成功：准备关闭浮层, GlobalTipType=$globalTipType")
            progressFragment?.dismiss()
        }
        // Reset even when the fragment is gone, so a later onSuccess without a new start takes the
        // callback-only branch.
        downloadStarted = false
    }
}
