/*
 * Decides whether and when to show a popup recommending an operator-configured channel, and
 * records the user's answer in the channel config. scheduleShowDialog checks the personalization
 * switch, whether the default entry already holds the channel, the tab list and the current tab,
 * then posts showDialogRunnable once to the main thread with a 2000 ms delay. cancelPendingShow
 * removes that post and clears the scheduled flag, so a later call can post again. showRecDialog
 * wraps an OperateRecDialogModel in an OperateRecPopViewModel and shows it through
 * GreyCommonPopDialogFragment. Each listener callback either reverts or applies the channel and
 * clears dialogShowing.
 */
package com.tencent.news.ui.mainchannel.controller

import android.app.Activity
import com.tencent.news.channel.manager.ChannelEntryHolder
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.GreyCommonPopDialogFragment
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.oauth.PersonalizedSwitchManager
import com.tencent.news.qnchannel.api.ChannelInfoUtils
import com.tencent.news.rx.RxBus
import com.tencent.news.submenu.ChannelDataHelper
import com.tencent.news.submenu.getChannelConfig
import com.tencent.news.submenu.getChannelData
import com.tencent.news.utils.AppUtil
import java.util.concurrent.atomic.AtomicBoolean

class OperateRecChannelController(
    private val channelSupplier: () -> String,
    private val activitySupplier: () -> Activity,
    private val enabledSupplier: () -> Boolean
) {
    /**
     * The same Runnable instance is needed so cancelPendingShow can remove it. The channel is read
     * when the runnable runs, not when it is posted.
     */
    val showDialogRunnable by lazy {
        Runnable { showRecDialog(channelSupplier()) }
    }
    /**
     * Holds the result of showDialog and blocks a second showRecDialog while it is true. Each of
     * the three listener callbacks sets it back to false.
     */
    private var dialogShowing = false

    /**
     * Set by scheduleShowDialog and cleared only by cancelPendingShow. A run of the runnable does
     * not reset it.
     */
    internal val scheduled = AtomicBoolean()

    /**
     * Removing the exact lazy instance is what cancels the delayed post, and resetting the flag
     * lets a later schedule post again.
     */
    fun cancelPendingShow() {
        AppUtil.removeFromMainThread(showDialogRunnable)
        scheduled.set(false)
    }

    fun scheduleShowDialog()
    {
        // Scheduling stops here if personalization is off or the default entry already has the
        // channel.
        if (!PersonalizedSwitchManager.isPersonalizedSwitchOpen() ||
            isChannelManaged(channelSupplier())
        ) {
            return
        }
        val list = getChannelData()?.getTabIds()
        if (list.isNullOrEmpty()) {
            return
        }
        // A null current tab becomes an empty string, so it only matches a supplier that returns
        // an empty channel.
        val curTab = getChannelData()?.getCurrentTab().orEmpty()
        if (curTab != channelSupplier()) {
            return
        }
        // compareAndSet makes sure repeated or concurrent calls post at most once until
        // cancelPendingShow runs.
        if (scheduled.compareAndSet(false, true)) {
            AppUtil.postToMainThreadDelayed(showDialogRunnable, 2000L)
        }
    }

    fun showRecDialog(channel: String) {
        if (!enabledSupplier()) {
            return
        }
        if (dialogShowing) {
            return
        }

        // The remote switch defaults to true. When it is on, a blank rec_title clears the config
        // flags and no dialog is shown.
        val bRecTitleCheck = RDConfig.getSwitch("enable_qn_channel_rec_title_check", true)
        if (bRecTitleCheck && getRecTitle(channel).isBlank()) {
            log("channel=$channel 的RecTitle为空！运营频道推荐弹窗, 不出弹窗")
            getChannelConfig()?.clearFlags()
            return
        }

        // OperateRecPopViewModel forwards the dialog's callbacks here. Show reverts the channel,
        // dismiss clears the flags and applies the channel, and action only clears the flags.
        val onClickListener = object : BasePopDialogFragment.DialogClickListener {
            override fun onDialogShow(fragment: BasePopDialogFragment?) {
                log("运营频道推荐弹窗，选择撤销，进行频道回退，channel=$channel")
                revertOperateRec(channel)
                dialogShowing = false
            }

            override fun onDialogDismiss(fragment: BasePopDialogFragment?) {
                log("运营频道推荐弹窗，选择确认，同一个频道同样的配置下不再弹窗，channel=$channel")
                getChannelConfig()?.clearFlags()
                applyRecChannel(channel)
                dialogShowing = false
            }

            override fun onDialogAction(fragment: BasePopDialogFragment?) {
                log("运营频道推荐弹窗，选择关闭（等同于确认），同一个频道同样的配置下不再弹窗，channel=$channel")
                getChannelConfig()?.clearFlags()
                dialogShowing = false
            }
        }
        val activity = activitySupplier()
        val model = OperateRecDialogModel(channel)
        val viewModel = OperateRecPopViewModel(model, onClickListener)
        val fragment = GreyCommonPopDialogFragment.create(viewModel)
        val dialogItem = PopDialogItem.Builder(activity).build()
        val popupManager = PopupManager(activity)

        // If showDialog returns false, dialogShowing stays false, so the next call may try again.
        dialogShowing = fragment.showDialog(activity, dialogItem, popupManager)
        log("尝试展示运营频道推荐弹窗，channel=$channel，result=$dialogShowing")
    }

    /**
     * Records the channel's index among the user channels. For example, with user channels [a, b,
     * c] and channel b, this calls recordFlag(b, 1, 1, …). A channel that is not in the list
     * records nothing.
     */
    private fun applyRecChannel(channel: String) {
        val list = getChannelData()?.getUserChannels() ?: return
        val curPos = list.indexOf(channel)
        if (curPos == -1) {
            return
        }
        log("执行运营频道添加，channel=$channel，curPos=$curPos")
        getChannelConfig()?.recordFlag(channel, curPos, 1, "applyRecChannel")
    }

    /**
     * curPos comes from the user channels and targetPos from the tab ids. Flags are recorded first
     * with -1 and then with targetPos. If targetPos is found, a ChannelEvent is published for the
     * user channel after this one. For example, with [a, b, c] and channel b, it publishes c. If b
     * were last, nothing is published.
     */
    private fun revertOperateRec(channel: String) {
        val channelData = getChannelData() ?: return
        val list = channelData.getTabIds() ?: return
        val channelData2 = getChannelData() ?: return
        val userChannels = channelData2.getUserChannels() ?: return
        val curPos = userChannels.indexOf(channel)
        if (curPos == -1) {
            return
        }
        val targetPos = list.indexOf(channel)

        log("执行运营频道撤销，channel=$channel，curPos=$curPos， targetPos=$targetPos")
        getChannelConfig()?.recordFlag(channel, -1, 1, "revertOperateRec")
        getChannelConfig()?.recordFlag(channel, targetPos, 1, "revertOperateRec")

        if (targetPos != -1) {
            userChannels.getOrNull(curPos + 1)?.let {
                RxBus.getDefault().publish(ChannelEvent(it))
            }
        }
    }

    /**
     * Returns an empty string for a null or blank channel, or when the rec_title key is missing.
     */
    private fun getRecTitle(channel: String?): String {
        if (channel.isNullOrBlank()) {
            return ""
        }
        val toastJo = ChannelDataHelper.findChannelInfo(channel)
        val bubbleJo = ChannelInfoUtils.getStringValue(toastJo, "rec_title")
        return bubbleJo.orEmpty()
    }

    private fun isChannelManaged(channel: String): Boolean {
        return ChannelEntryHolder.getDefaultEntry().hasChannel(channel)
    }

    /**
     * Extra args are spread into logEvent under the "Operator" tag.
     */
    private fun log(msg: String, vararg args: Any?) {
        ChannelDataHelper.logEvent("Operator", msg, *args)
    }
}
