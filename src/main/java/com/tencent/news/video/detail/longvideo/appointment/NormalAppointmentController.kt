/*
 * Drives appointment state for a banner through AppointmentApi and AppointmentRepo, reading cmsId,
 * startTime, title and articleType from the inherited data. checkAppointed and checkSubscribed are
 * suspend queries that return false when data, cmsId or the API service is missing.
 * appointmentLive books the appointment and calls back only on success. reset runs
 * checkPushAndAppoint, which shows the success toast directly when notifications are on, and
 * otherwise first tries a push-guide dialog and shows the toast only if no dialog is shown.
 */
package com.tencent.news.video.detail.longvideo.appointment

import android.app.Activity
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.biz.push.api.PushApi
import com.tencent.news.biz.push.api.PushGuideDialogApi
import com.tencent.news.extension.isNotTrue
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.toLongOrZero
import com.tencent.news.newsdetail.AppointmentApi
import com.tencent.news.oauth.MainAccountHelper
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.ui.listitem.view.videoextra.subscribe.AppointmentRepo
import com.tencent.news.ui.listitem.view.videoextra.subscribe.isSubscribed
import com.tencent.news.utils.tip.ToastHelper2

/**
 * 预约消息的控制器，需要调用预约接口
 */
class NormalAppointmentController(@AppointmentRepo.AppointmentType type: Int, view: AppointmentView) :
    AppointmentHolder(type, view) {
    /**
     * The repository is built only on first use of repo, so logged-out users who only call
     * checkAppointed never create one.
     */
    private val repoLazy = lazy { AppointmentRepo() }
    val repo: AppointmentRepo get() = repoLazy.value

    /**
     * Returns silently if cmsId, startTime or title is null, and does nothing when no
     * AppointmentApi service is registered.
     */
    fun appointmentLive(successCallback: () -> Unit) {
        val context = bannerView.context
        val cmsId = data?.cmsId ?: return
        val startTime = data?.startTime?.toLongOrZero() ?: return
        val title = data?.title ?: return

        Services.get(AppointmentApi::class.java)?.setAppointment(
            context,
            true,
            cmsId,
            startTime,
            title
        ) {
            // The callback fires only when the result is true, so a false or null result skips it.
            if (it.isTrue) successCallback.invoke()
        }
    }

    override suspend fun checkAppointed(): Boolean {
        val cmsId = data?.cmsId ?: return false
        // 未登录时按未预约处理
        val values = if (!UserInfoManager.getUserInfo().isMainAvailable()) {
            mapOf(cmsId to 0)
        } else {
            // A null result from fetchStatuses is handled the same way as a logged-out user, by
            // mapping cmsId to 0.
            repo.fetchStatuses(position, listOf(cmsId)) ?: mapOf(cmsId to 0)
        }
        return isSubscribed(values[cmsId])
    }

    override suspend fun checkSubscribed(): Boolean {
        if (data == null) return false
        val cmsId = data?.cmsId ?: return false
        val api = Services.get(AppointmentApi::class.java) ?: return false
        // Any null along the response chain turns into false through isTrue.
        return api.fetchAppointment(cmsId, data?.articleType, true)?.data?.isAppointment().isTrue
    }

    override fun reset() {
        checkPushAndAppoint()
    }

    override fun getState(): Int {
        val loginType = MainAccountHelper.getLoginType()
        // Login types 6, 0 and 1 get the default state resource. For example, type 1 gives
        // defaultLoginStateRes, while any other type, such as 2, gives otherLoginStateRes.
        val show = 6 == loginType || 0 == loginType || 1 == loginType
        return if (!show) ResourceIdTable.otherLoginStateRes else ResourceIdTable.defaultLoginStateRes
    }

    fun requestOrderPost() {
        // isNotTrue also holds when the result is null, for example when the service is missing,
        // so the toast still appears in that case.
        if (Services.get(PushGuideDialogApi::class.java)?.tryShowFocusPushGuideDialog(
                context = null,
                source = "long_video_order_post",
                anchor = bannerView
            ).isNotTrue
        ) {
            showAppointSuccessTip()
        }
    }

    fun checkPushAndAppoint() {
        val activity: Activity? = ActivityMonitor.getCurrentAliveActivity()
        // A missing PushApi counts as notifications enabled, so the success toast is shown at
        // once.
        if (Services.get(PushApi::class.java)?.checkNotifyEnabled(activity, true) ?: true) {
            showAppointSuccessTip()
        } else {
            requestOrderPost()
        }
    }

    fun showAppointSuccessTip() {
        val txt = "预约成功"
        val duration = 1
        ToastHelper2.getInstance().showWithDuration(txt, duration)
    }
}
