/*
 * Drives the action popup for a chat partner, with report, blacklist or unblacklist, and cancel.
 * showDialog fills the popup from the isBlacklisted flag, wires its four listeners and shows it,
 * or closes it if it is already open. Button handlers pass through a login check where needed and
 * then call the blacklist request API. The success callbacks of that API update both the popup's
 * blacklist state and the local flag. The guest set through setGuestInfo and the flag set through
 * setBlacklisted are read when the popup is built and when requests are sent, so both should be
 * set before showDialog.
 */
package com.tencent.news.ui.my.chat.utils

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.Toast
import com.tencent.news.config.RedDotManager
import com.tencent.news.log.constants.LogModuleConstants
import com.tencent.news.log.LogFacade
import com.tencent.news.login.LoginGuard
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.oauth.BlacklistCallback
import com.tencent.news.oauth.BlacklistDialog
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.oauth.UserBlacklistRequest
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.reportbad.ReportBadNavigator
import com.tencent.news.share.PopUpDialog
import com.tencent.news.share.ShareStringIds
import com.tencent.news.ui.component.BoolIds
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class ChatBlacklistOperationHelper(private val context: Context) {

    /**
     * Created lazily, so the popup object exists only once a dialog method first touches it.
     */
    private val dialog: PopUpDialog by lazy {
        PopUpDialog(context, BoolIds.BOOL_02, 5, null)
    }
    private var guestInfo: GuestInfo? = null
    /**
     * Local record of the guest's blacklist status. It is set from outside through setBlacklisted
     * and is also changed by the add and remove success callbacks.
     */
    private var isBlacklisted: Boolean = false;

    fun setGuestInfo(guestInfo: GuestInfo?) {
        this.guestInfo = guestInfo
    }

    private fun onDialogDismissed(it: DialogInterface?) {
        // Resets the popup to its main panel on dismiss, so the next show starts from there.
        dialog.showMainPanel()
        dialog.dismiss()
    }

    private fun onReportButtonClicked(it: View) {
        EventCollector.getInstance().onViewClickedBefore(it)
        // Reports at once when the user is signed in; otherwise reportGuest is handed to
        // LoginGuard as its action.
        if (UserInfoManager.getUserInfo().isMainAvailable) {
            reportGuest()
        } else {
            LoginGuard(ShareStringIds.REPORT, "chat") {
                reportGuest()
            }
                .setLoginFrom("chat")
                .checkLogin(context)
        }
        EventCollector.getInstance().onViewClicked(it)
    }

    private fun onCancelClicked(it: View) {
        EventCollector.getInstance().onViewClickedBefore(it)
        dialog.showMainPanel()
        dialog.dismiss()
        EventCollector.getInstance().onViewClicked(it)
    }

    private fun onBlacklistButtonClicked(it: View) {
        EventCollector.getInstance().onViewClickedBefore(it)
        // Removal happens directly, while adding first goes through a confirm dialog and closes
        // the popup straight away.
        if (isBlacklisted) {
            removeChatBlacklist()
        } else {
            addChatBlacklist()
            dialog.showMainPanel()
            dialog.dismiss()
        }
        EventCollector.getInstance().onViewClicked(it)
    }

    fun addChatBlacklist() {
        // The first listener only closes the popup. The second calls removeChatBlacklist, which
        // takes its add branch while isBlacklisted is false, so that listener ends in an add
        // request.
        BlacklistDialog.showBlacklistConfirm(
            context,
            DialogInterface.OnClickListener { _, _ ->
                dialog.showMainPanel()
                dialog.dismiss()
            },
            { _, _ ->
                removeChatBlacklist()
            }
        )
    }

    /**
     * Opens the report page for the chat's guest, as the report button does for a signed-in user.
     */
    fun reportUser() {
        reportGuest()
    }

    private fun reportGuest() {
        Services.get(ReportBadNavigator::class.java)?.openReportForGuest(context, guestInfo)
        dialog.dismiss()
    }

    private fun removeChatBlacklist() {
        // Serves both directions: when the flag is true the guest is removed, and when it is false
        // the guest is added after a login check.
        if (isBlacklisted) {
            UserBlacklistRequest.removeFromBlacklist(
                guestInfo?.suid ?: "",
                "1",
                object : BlacklistCallback {
                    override fun onSuccess() {
                        // Passing true here matches initDialog, which uses true for the
                        // not-blacklisted state.
                        dialog.setBlacklistState(true)
                        setBlacklisted(false)
                        ToastHelper2.getInstance().showTip("已从黑名单中移除");
                    }

                    override fun onFailure(message: String) {
                        ToastHelper2.getInstance().showWithDuration(message, Toast.LENGTH_SHORT)
                    }
                }
            )
        } else {
            // 未登录，拉登陆
            if (!UserInfoManager.getUserInfo().isMainAvailable) {
                LoginGuard(ShareStringIds.REPORT, "chat") {
                    doAddChatBlacklist()
                }
                    .setLoginFrom("chat")
                    .checkLogin(context)
            } else {
                doAddChatBlacklist()
            }
        }
        // Closes the popup in both branches, whatever the request's outcome.
        dialog.showMainPanel()
        dialog.dismiss()
    }

    private fun doAddChatBlacklist() {
        UserBlacklistRequest.addToBlacklist(
            guestInfo?.suid ?: "",
            "1",
            object : BlacklistCallback {
                override fun onSuccess() {
                    // Passing false shows the popup as blacklisted, the reverse of the true used
                    // after a removal.
                    dialog.setBlacklistState(false)
                    onAddBlacklistSuccess()
                }

                override fun onFailure(message: String) {
                    ToastHelper2.getInstance().showWithDuration(message, Toast.LENGTH_SHORT)
                }
            }
        )
    }

    fun onAddBlacklistSuccess() {
        isBlacklisted = true
        // Logs the guest's suid and nick together with the current user's suid.
        logAddedToBlacklist("suid：${guestInfo?.suid}，昵称：${guestInfo?.nick}被${SuidFetcher.getInstance().suid}拉黑")

        ToastHelper2.getInstance().showTip("拉黑成功，已添加到黑名单")
    }

    fun setBlacklisted(blacklisted: Boolean) {
        isBlacklisted = blacklisted
    }

    fun getIsBlacklisted() = isBlacklisted

    fun showDialog() {
        RedDotManager.getInstance().refreshDot(11)
        // Works as a toggle: a call while the popup is showing closes it instead of rebuilding it.
        if (dialog.isShowing) {
            dialog.dismiss()
        } else {
            // State and listeners are set again on every open, so the blacklist item follows the
            // latest flag.
            initDialog()
            setOnClickListener()

            dialog.setContentVisible(false)
            dialog.headerLayout.background = null
            dialog.show()
        }
    }

    fun dismissDialog() {
        dialog.dismiss()
    }

    // 初始化弹窗
    private fun initDialog() {
        // For example, isBlacklisted true passes false, the same value the add-success callback
        // sets.
        if (isBlacklisted) {
            dialog.setBlacklistState(false)
        } else {
            dialog.setBlacklistState(true)
        }
        dialog.setBlacklistItemVisible(true)
    }

    private fun setOnClickListener() {
        dialog.setBlacklistClickListener {
            onBlacklistButtonClicked(it)
        }
        dialog.setDismissListener {
            onDialogDismissed(it)
        }
        dialog.setReportClickListener {
            onReportButtonClicked(it)
        }
        dialog.setCancelClickListener {
            onCancelClicked(it)
        }
    }

    fun logAddedToBlacklist(message: String) {
        // Writes a warning-level log under the chat module prefix plus a page-specific suffix.
        LogFacade.warnMessage(
            LogModuleConstants.CHAT_TAG_PREFIX.modulePrefix + "私信拉黑页面",
            message
        )
    }
}
