package com.tencent.news.kkvideo.detail.longvideo.download.datasource.download

import android.content.Context
import android.content.DialogInterface
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.suspends.registerNetChangeFlow
import com.tencent.news.utils.platform.StoragePathUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.DialogBuilder
import com.tencent.renews.network.netstatus.NetStatusHelper

/**
 * 提供与下载功能相关的附加参数，如网络流量策略、存储空间校验等通用逻辑
 */
object DownloadEnv {

    /**
     * 允许在移动网络环境下继续下载。
     *
     * ## 说明
     * - 内存缓存，App重启后恢复默认值（false）。
     * - 通过 [checkNetwork] 或 [collectLatestNetStatus] 中的确认弹窗将其设置为 true。
     */
    var allowMobileDownload = false

    /**
     * 检查当前剩余存储空间是否满足下载需求。
     *
     * @param fileLength 待下载的文件大小（字节）。
     * @return 若存储空间不足，则弹出提示并返回 false；否则返回 true。
     */
    fun hasEnoughStorage(fileLength: Long): Boolean {
        val totalSpace = StoragePathUtil.getStatFs()
        // Compared against bytes available to the app rather than total capacity. A file exactly
        // equal to the free space still passes.
        if (totalSpace.availableBytes < fileLength) {
            ToastHelper2.getInstance().showQuiet(
                "内存不足，请清理空间后重试"
            )
            return false
        }
        return true
    }

    /**
     * 检查网络状态并决定下载策略。
     *
     * ## 逻辑流程
     * 1. 无网络 → 提示用户检查网络，返回 false。
     * 2. 非漫游区域：
     *    - `allowMobileDownload = true` → 直接返回 true。
     *    - `allowMobileDownload = false` → 弹窗询问用户：
     *      - 点击“继续” → `allowMobileDownload = true`，触发 [onUserConfirm]，返回 false（等待回调）。
     *      - 点击“取消” → 触发 [onCancel]，返回 false。
     * 3. 漫游区域 → 直接返回 true。
     *
     * @param context Activity 上下文，用于显示弹窗。
     * @param fileLength 待下载的文件大小（字节），用于在提示中展示流量消耗。
     * @param onUserConfirm 当用户选择“继续”下载时的回调。
     * @param onCancel 当用户选择“取消”下载时的回调。
     * @return true 表示可立即开始下载；false 表示需要等待用户确认或已被拒绝。
     */
    fun checkNetwork(
        context: Context?,
        fileLength: Long,
        onUserConfirm: () -> Unit,
        onCancel: () -> Unit
    ): Boolean {
        // 无网络时，直接拒绝下载
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showQuiet(
                "当前无网络，请检查后重试"
            )
            return false
        }
        // 非漫游区域才需要校验移动网络下载开关
        if (!NetStatusHelper.isRoaming()) {
            // The flag lives only in memory, so the user is asked again after each process
            // restart.
            if (allowMobileDownload) {
                // 用户已确认过移动网络，直接放行
                return true
            }
            // 计算下载所需的流量（以 MB 为单位）
            val size = if (fileLength > 0) {
                // Any positive length is shown in MB to two decimals, e.g. 52428800 bytes / 1024 /
                // 1024 = "50.00M". A zero or negative length leaves the size blank, so the message
                // reads "将使用流量" with no figure.
                String.format("%.2fM", fileLength * 1.0f / 1024 / 1024)
            } else {
                ""
            }
            // 显示移动网络下载确认弹窗
            showConfirmDialog(
                context,
                "当前正在使用移动网络\n将使用${size}流量，是否继续缓存？",
                "继续缓存", "稍后缓存", {
                    // Set before onUserConfirm runs, so a checkNetwork call made inside that
                    // callback returns true instead of opening a second dialog.
                    allowMobileDownload = true
                    // 用户选择"继续"，触发下载回调
                    onUserConfirm()
                }
            ) {
                // 用户选择"取消"，触发取消回调
                onCancel()
            }
            // Returns false even though the dialog is still open. Any download started after
            // confirmation must come from onUserConfirm, never from this return value.
            return false
        }
        // 漫游区域直接允许下载
        return true
    }

    /**
     * 持续监听网络变化，切换到移动网络时按需弹窗确认是否继续下载。
     *
     * - 当检测到当前为移动网络且尚未允许移动网络下载时，由 [shouldShowDialog] 决定是否再次确认，避免无意消耗移动流量。
     * - 用户确认继续后，允许移动网络下载并调用 [onUserConfirm] 回调。
     *
     * @param shouldShowDialog 一个挂起函数，用于决定在当前网络环境下是否需要显示移动网络提醒弹窗。
     * @param onUserConfirm 用户在弹窗中选择继续下载时的回调。
     */
    suspend fun collectLatestNetStatus(
        shouldShowDialog: suspend (() -> Boolean),
        onUserConfirm: () -> Unit
    ) {
        // 监听全局网络状态流，仅在网络状态发生变化时触发
        registerNetChangeFlow().collect {
            // Non-mobile networks return early and leave allowMobileDownload as it is. A later
            // switch back to mobile is not asked about again once the user has agreed.
            val isMobile = it.isMobile()
            if (!isMobile) {
                // 切换到 WIFI 或其他，直接放行
                return@collect
            }
            if (allowMobileDownload) {
                // 用户已允许移动网络下载，无需提示
                return@collect
            }
            // 由调用方判断当前是否需要提示
            val needShow = shouldShowDialog()
            // The suspend check runs before the dialog is built, so a caller can skip the prompt
            // for each network change on its own terms.
            if (!needShow) {
                return@collect
            }
            // 弹窗二次确认，防止误操作
            showConfirmDialog(
                ActivityMonitor.getCurrentAliveActivity(),
                "网络发生变化，当前为移动网络\n是否继续下载？",
                "继续下载", "稍后下载", {
                    // Only the positive button is wired here. Dismissing with "稍后下载" does nothing,
                    // and the flag stays false.
                    allowMobileDownload = true
                    onUserConfirm()
                }
            )

        }
    }

    /**
     * 通用的确认弹窗方法，用于在需要用户决策时展示。
     *
     * @param context Activity 上下文，用于构建对话框；为空时使用当前存活的 Activity。
     * @param message 弹窗中展示的文案，可根据场景动态拼装。
     * @param positiveText 确认按钮文字。
     * @param negativeText 取消按钮文字。
     * @param onResume 点击确认后的回调。
     * @param onCancel 点击取消后的回调（可选）。
     */
    fun showConfirmDialog(
        context: Context?,
        message: String,
        positiveText: String,
        negativeText: String,
        onResume: () -> Unit,
        onCancel: (() -> Unit)? = null
    ) {
        // 使用自定义对话框构建器；未传入上下文时退回当前存活的 Activity
        DialogBuilder.createDialogBuilder(context ?: ActivityMonitor.getCurrentAliveActivity())
            .setTitle("")
            .setMessage(
                message
            )
            // 取消按钮
            .setNegativeButton(
                negativeText
            ) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                // Runs after dismiss, so a callback that opens another dialog does not stack it on
                // top of this one.
                onCancel?.invoke()
            }
            // 确认按钮
            .setPositiveButton(
                positiveText
            ) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                onResume()
            }
            // 展示弹窗
            .create()
            .show()
    }
}
