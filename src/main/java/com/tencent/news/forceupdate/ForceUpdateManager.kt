/*
 * ForceUpdateManager decides whether a forced-upgrade popup is needed and queues it in the
 * PopupManager of the given context. checkForceUpdate is the entry point. It requires the config
 * switch, then compares the remote config's newsVersion with the startup version code, and either
 * shows the dialog or waits on RxBus config events to check again. The dialog is always queued and
 * looked up by the same priority, 960, so a repeated check finds the queued one instead of adding
 * another. The only shared state is the pending config subscription.
 */
package com.tencent.news.forceupdate

import android.content.Context
import com.tencent.news.commonutils.SwitchState
import com.tencent.news.config.RemoteConfigHelper
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.forceupdate.config.ForceUpdateConfig
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.NewsVersion
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.AppEnv
import java.lang.ref.WeakReference
import rx.Subscription

object ForceUpdateManager {
    /**
     * Pending config-event subscription; each call to subscribeConfigEvents cancels and replaces
     * it.
     */
    private var subscription: Subscription? = null

    /**
     * 查找已加入弹窗队列的强制升级弹窗
     *
     * @param context Context
     * @return ForceUpdateDialog?
     */
    fun findForceUpdateDialog(context: Context): ForceUpdateDialog? {
        val popupManager = PopupManager.getOrCreate(context)
        // Matches only by priority 960, the value showForceUpdateDialog assigns. If the item with
        // that priority holds a view that is not a ForceUpdateDialog, the result is null.
        val item = popupManager?.popupList?.find { it.priority == 960 }
        val updateView = item?.popUpView
        return if (updateView is ForceUpdateDialog) updateView else null
    }

    /**
     * 是否达到强制升级的条件
     *
     * @return Boolean
     */
    fun isForceUpdateEnabled(): Boolean = ForceUpdateConfig.isForceUpdateEnabled()

    /**
     * 是否已经展示了
     *
     * @param context Context
     * @return Boolean
     */
    fun isDialogShowing(context: Context): Boolean {
        // Returns false when no forced-upgrade dialog is queued.
        return findForceUpdateDialog(context)?.isDialogShowing() ?: false
    }

    /**
     * 订阅配置回调
     * 当配置中的版本没有升级高版本 就监听下配置更新 这时候或许会有新的配置
     * @param context Context
     */
    private fun subscribeConfigEvents(context: Context) {
        // A weak reference lets the subscription avoid keeping the context alive. If the context
        // is collected, get() yields null and checkForceUpdate returns false.
        val contextRef = WeakReference(context)
        // Cancels any earlier listener so repeated failed checks do not stack subscriptions.
        subscription?.unsubscribe()
        subscription =
            RxBus.getDefault().toObservable(RemoteConfigHelper.ConfigHolder::class.java).subscribe {
                // 配置更新后再尝试弹窗检查
                checkForceUpdate(contextRef.get())
                subscription?.unsubscribe()
            }
    }

    /**
     * 展示强制升级弹窗
     *
     * @param context Context
     * @param version NewsVersion
     */
    private fun showForceUpdateDialog(context: Context, version: NewsVersion) {
        logVersion("enter showForceUpdateDialog", version)
        // Guards against a second queued dialog when the check runs again, for example after a
        // config event.
        if (isDialogShowing(context)) {
            logVersion("已经展示了，不重复展示", version)
            return
        }
        val dialog = ForceUpdateDialog.newInstance(version)
        val item = PopDialogItem.Builder(context)
            .setPriority(960)
            .setPopUpView(dialog)
            .build()
        val showWithPriority = PopupManager.getOrCreate(context).showWithPriority(item)
        // Stores in SwitchState whether the popup manager accepted the item.
        SwitchState.setEnabled(showWithPriority)
    }

    /**
     * 需要强制升级时 直接切到home页 不做onBackPressed
     * @param context Context
     * @param from String 见用处
     */
    fun goHomeIfForced(context: Context, from: String): Boolean {
        // Navigates to "/home" without animation whenever the switch is on, without checking the
        // version.
        if (isForceUpdateEnabled()) {
            RouterFacade.requestFromString(context, "/home").setAnimations(0, 0).start()
            LogFacade.w("forceUpdateDialog", "go Home ShowForceUpdateDialog from:$from")
            return true
        }
        return false
    }

    /**
     * 检查强制更新
     *
     * @param context Context?
     * @return Boolean
     */
    fun checkForceUpdate(context: Context?): Boolean {
        context ?: return false
        if (!isForceUpdateEnabled()) {
            return false
        }
        val version = RemoteConfigHelper.getInstance().getRemoteConfig().newsVersion
        // Example: startup version code 100 and config version "101" gives 100 < 101, so the
        // dialog is shown. With a config version of "100", the check fails and the else branch
        // runs.
        if (NewsVersion.isValid(version) && AppEnv.getStartupVersionCode() < version.version.toInt()) {
            showForceUpdateDialog(context, version)
            return true
        } else {
            LogFacade.e("forceUpdateDialog", "version is not valid!! $version")
            // When the current config does not qualify, the check runs again once a new
            // ConfigHolder is posted on RxBus.
            ForceUpdateManager.subscribeConfigEvents(context)
        }
        return false
    }

    /**
     * 日志辅助
     *
     * @param mark String?
     * @param version NewsVersion
     */
    fun logVersion(mark: String?, version: NewsVersion) {
        LogFacade.w("forceUpdateDialog", "$mark version:${version.version} message ${version.message} url ${version.url}")
    }
}
