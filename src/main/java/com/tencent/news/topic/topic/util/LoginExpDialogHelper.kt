/*
 * Decides whether a logged-out user sees a login prompt after a focus or favorite action, using an
 * experiment group from ClientExpHelper and thresholds from remote config. checkAndShowLoginDialog
 * compares the stored focus or favorite count with the group's threshold. Below the threshold it
 * increments the count and lets the caller proceed. At the threshold, group 1 launches a login
 * guard and defers the caller's follow-up to its success listener. Group 2 instead shows a
 * non-blocking guide at most once a day and at most maxShowCount times in total. Logged-in users
 * and users outside both groups get true.
 */
package com.tencent.news.topic.topic.util

import android.content.Context
import android.text.TextUtils
import com.tencent.news.login.LoginGuard
import com.tencent.news.login.LoginGuard.SuccessListener
import com.tencent.news.oauth.ResIds
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.topic.topic.controller.FocusFavorPrefs
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.remotevalue.RemoteValueConfig

/**
 * 关注/收藏后展示登录引导的 exp 实验
 */
object LoginExpDialogHelper {

    // 从远程配置查询：关注后提示用户登录的弹窗最多显示次数
    val maxShowCount: Int
        get() = RemoteValueConfig.getRemoteInt("remote_login_exp_show_dialog_count", 3)

    /**
     * 获取实验分组对应的次数阈值，达到后才展示登录引导
     */
    fun getSavedCount(group: Int): Int {
        // Group 1 defaults to a threshold of 3. Any other group defaults to 0, so the prompt can
        // appear from the first action.
        return if (group == 1) {
            RemoteValueConfig.getRemoteInt("remote_login_exp_saved_count_exp_one", 3)
        } else {
            RemoteValueConfig.getRemoteInt("remote_login_exp_saved_count_exp_two", 0)
        }
    }

    /**
     * 关注/收藏成功提示登录 实验
     * @param isFocus true: 关注 false: 收藏
     * @param reason 登录理由
     * @param context 上下文
     * @param function 后续操作
     * @return true: 可直接执行后续操作 false: 需等待登录后回调执行
     */
    fun checkAndShowLoginDialog(
        isFocus: Boolean,
        reason: Int,
        context: Context,
        function: (() -> Unit)?
    ): Boolean {
        // Any status flag other than "0" counts as logged in.
        val isLogin = !TextUtils.equals(UserInfoManager.getLoginStatusFlag(), "0")
        if (!isLogin) {
            val showCount = if (isFocus) {
                FocusFavorPrefs.getHasAlreadyFocusNum()
            } else {
                FocusFavorPrefs.getHasAlreadyFavorNum()
            }
            if (isLoginExpEnabled) { // 新版, 在实验组
                // Example: in group 1 with the default of 3, counts 0, 1 and 2 are each
                // incremented and return true. The fourth action sees 3 and shows the dialog, and
                // the count stops increasing after that.
                if (showCount >= getSavedCount(loginExpGroup)) { // 次数达标
                    return showLoginDialog(context, reason, loginExpGroup == 1, function)
                }
                // 次数不足
                updateShowCount(isFocus, showCount)
            }
        }
        return true // 旧逻辑执行
    }

    /**
     * 展示登录引导弹窗
     * @param context 上下文
     * @param reason 登录理由
     * @param isDoubleList 是否双列
     * @param function 后续操作
     * @return 是否可直接执行后续操作
     */
    fun showLoginDialog(
        context: Context,
        reason: Int,
        isDoubleList: Boolean,
        function: (() -> Unit)?
    ): Boolean {
        if (isDoubleList) { // 实验组 B 版本 双列弹窗装
            showLoginGuide(context, reason) { function?.invoke() }
            // function is passed only as the success listener, so the caller must not also run it.
            return false // 需要等待拉起登陆后执行自己后续操作
        }

        // 实验组 C 版本
        var createDialogTimes = FocusFavorPrefs.getFocusHasShowDialogCount()
        // 条件一：每天只显示一次；
        // 条件二：弹窗显示总次数不超过 maxShowCount
        if (!FocusFavorPrefs.isDialogShownToday() && createDialogTimes < maxShowCount) {
            // This guide uses the fixed focus reason and no listener, and it ignores the reason
            // that was passed in.
            showLoginGuide(context, ResIds.focusLoginReason, null)
            createDialogTimes += 1
            FocusFavorPrefs.setFocusHasShowDialogCount(createDialogTimes)
            FocusFavorPrefs.setFocusHasShowDialogTime(System.currentTimeMillis())
        }
        return true // 无需等待, 可直接执行自己后续操作
    }

    fun updateShowCount(isFocus: Boolean, showCount: Int) {
        if (isFocus) {
            FocusFavorPrefs.setHasAlreadyFocusNum(showCount + 1)
        } else {
            FocusFavorPrefs.setHasAlreadyFavorNum(showCount + 1)
        }
    }

    fun showLoginGuide(context: Context, reason: Int, successListener: SuccessListener?) {
        val loginGuide = LoginGuard(reason, "focus", successListener)
        loginGuide.requestCode = 24
        loginGuide.checkLoginStrict(context)
    }

    /**
     * Group is read fresh on each access, so it reflects the current ClientExpHelper value.
     */
    val isLoginExpEnabled: Boolean
        get() {
            val group = loginExpGroup
            return group == 1 || group == 2
        }

    /**
     * 获取登录引导 exp 实验分组
     * 1：实验组 B 双列
     * 2：实验组 C
     * 其余：不在实验组
     */
    val loginExpGroup: Int
        get() = ClientExpHelper.isShowMultiToastWithLogin()
}
