/*
 * Keeps a video-account session alongside the app's own login. It posts to login and refresh
 * endpoints on the rHost gateway, stores vuid, session and expiry in VideoAuthPrefs, then queries
 * VIP details and posts a login result. login and refreshToken both send a ret == 0 response to
 * onLoginSuccess, which saves the credentials, starts the VIP query, records lastLoginTime and
 * schedules the next refresh through VideoTokenRefresher. refreshToken needs a stored vuid and
 * session, and it falls back to login only for ret codes listed in remote config. Shared state is
 * the singleton's two fields plus VideoAuthPrefs; expireCallback runs only when the stored vuid or
 * session actually changes.
 */
package com.tencent.news.video.auth.login

import androidx.annotation.VisibleForTesting
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.model.GsonProvider
import com.tencent.news.network.HostConfig
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.qq.QQUserInfoImpl
import com.tencent.news.oauth.shareprefrence.VideoAuthPrefs
import com.tencent.news.oauth.weixin.WxUserInfoImpl
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.LongVideoSettings
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.video.auth.AuthSDKImpl
import com.tencent.news.video.auth.VideoAuthChecker
import com.tencent.news.video.auth.login.model.postLoginResult
import com.tencent.news.video.auth.login.model.VideoLoginModel
import com.tencent.news.video.auth.login.model.VideoVipModel
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.FetchCallback
import com.tencent.renews.network.base.command.TNRequest
import java.util.concurrent.TimeUnit

object TencentVideoAuth {
    private const val TAG = "tencent_video_auth"

    /**
     * Held in memory only: it stays 0 until onLoginSuccess runs in this process.
     */
    private var lastLoginTime: Long = 0L
    /**
     * Single slot: setExpireCallback replaces any earlier callback, and saveLoginInfo invokes it
     * only when the credentials change.
     */
    private var expireCallback: (() -> Unit)? = null

    /**
     * 获取上次登录成功的时间（毫秒时间戳）
     */
    @JvmStatic
    fun getLastLoginTime(): Long = lastLoginTime

    /**
     * 登录腾讯视频账号。
     */
    @JvmStatic
    fun login(callback: ((Boolean) -> Unit)?) {
        // Unlike refreshToken, this request adds no vuid or session parameters and sets
        // responseOnMain(true).
        TNRequest.PostRequest<VideoLoginModel>(HostConfig.getUrls().rHost + "gw/vauth/login")
            .responseOnMain(true)
            .jsonParser { GsonProvider.getGsonInstance().fromJson(it, VideoLoginModel::class.java) }
            .response(object : FetchCallback<VideoLoginModel> {
                override fun onSuccess(
                    request: TNRequest<VideoLoginModel>?,
                    result: CommandResult<VideoLoginModel>?
                ) {
                    // Only ret == 0 counts as success; a null result, null data or any other ret
                    // takes the failure branch.
                    if (result != null && result.data?.ret == 0) {
                        onLoginSuccess(result, callback)
                    } else {
                        LogUtils.logWarn(TAG, "腾讯视频账号登录失败: ${result?.data}")
                        callback?.invoke(false)
                        // Only a non-zero business response reaches this SDK re-login attempt;
                        // onError and onCanceled just report false.
                        tryLoginWhenExpire()
                    }
                }

                override fun onError(
                    request: TNRequest<VideoLoginModel>?,
                    result: CommandResult<VideoLoginModel>?
                ) {
                    LogUtils.logWarn(TAG, "腾讯视频登录失败，onError: ${result?.statusCode}")
                    callback?.invoke(false)
                }

                override fun onCanceled(
                    request: TNRequest<VideoLoginModel>?,
                    result: CommandResult<VideoLoginModel>?
                ) {
                    callback?.invoke(false)
                }
            }).build().start()
    }

    /**
     * 刷新腾讯视频号token
     */
    @JvmStatic
    fun refreshToken(callback: ((Boolean) -> Unit)? = null) {
        // Without stored credentials no refresh request can be built, so it reports false and
        // hands over to VideoAuthChecker.checkAuth instead of calling login directly.
        if (VideoAuthPrefs.getVuid().isNullOrEmpty() || VideoAuthPrefs.getSession().isNullOrEmpty()) {
            LogUtils.logWarn(TAG, "can not refresh tencent video token, user haven't login yet, try login first")
            callback?.invoke(false)
            VideoAuthChecker.checkAuth()
            return
        }
        // The same vuid and session go into both the POST body and the URL query.
        TNRequest.PostRequest<VideoLoginModel>(HostConfig.getUrls().rHost + "gw/vauth/refresh_token")
            .addBodyParam("vuid", VideoAuthPrefs.getVuid())
            .addBodyParam("vusession", VideoAuthPrefs.getSession())
            .addUrlParams("vuid", VideoAuthPrefs.getVuid())
            .addUrlParams("vusession", VideoAuthPrefs.getSession())
            .jsonParser { GsonProvider.getGsonInstance().fromJson(it, VideoLoginModel::class.java) }
            .response(object : FetchCallback<VideoLoginModel> {
                override fun onSuccess(
                    request: TNRequest<VideoLoginModel>?,
                    result: CommandResult<VideoLoginModel>?
                ) {
                    if (result != null && result.data?.ret == 0) {
                        onLoginSuccess(result, callback)
                    } else {
                        LogUtils.logWarn(TAG, "腾讯视频账号刷新失败: ${result?.data}")
                        // For example, if the remote list is "1001, 1002" and ret is 1002,
                        // login(callback) runs and the callback gets login's outcome instead; any
                        // other ret reports false, so the callback fires once either way.
                        if (shouldRetryLogin(result?.data?.ret)) {
                            LogUtils.logWarn(TAG, "尝试重新登录...")
                            login(callback)
                        } else {
                            callback?.invoke(false)
                        }
                    }
                }

                override fun onError(
                    request: TNRequest<VideoLoginModel>?,
                    result: CommandResult<VideoLoginModel>?
                ) {
                    LogUtils.logWarn(TAG, "腾讯视频账号刷新失败，onError: ${result?.statusCode}")
                    // Transport errors report false and never fall back to login.
                    callback?.invoke(false)
                }

                override fun onCanceled(
                    request: TNRequest<VideoLoginModel>?,
                    result: CommandResult<VideoLoginModel>?
                ) {
                    callback?.invoke(false)
                }
            }).build().start()
    }

    /**
     * 清除账号登录信息
     */
    @JvmStatic
    fun clearLoginInfo() {
        // Only the stored prefs are cleared; lastLoginTime and expireCallback keep their values.
        VideoAuthPrefs.clear()
    }

    /**
     * 查询腾讯视频会员信息
     */
    private fun queryVipInfo() {
        // Without credentials it returns silently, and no login result is posted.
        if (VideoAuthPrefs.getVuid().isNullOrEmpty() || VideoAuthPrefs.getSession().isNullOrEmpty()) {
            return
        }
        TNRequest.PostRequest<VideoVipModel>(HostConfig.getUrls().rHost + "gw/vauth/get_vip_userinfo")
            .addBodyParam("vuid", VideoAuthPrefs.getVuid())
            .addBodyParam("vusession", VideoAuthPrefs.getSession())
            .addBodyParam("vip_type_other", "3")
            .addUrlParams("vuid", VideoAuthPrefs.getVuid())
            .addUrlParams("vusession", VideoAuthPrefs.getSession())
            .jsonParser { GsonProvider.getGsonInstance().fromJson(it, VideoVipModel::class.java) }
            .response(object : FetchCallback<VideoVipModel> {
                override fun onSuccess(
                    request: TNRequest<VideoVipModel>?,
                    result: CommandResult<VideoVipModel>?
                ) {
                    val data = result?.data
                    // A bad VIP response is only logged and posts no login result, unlike onError,
                    // which posts false.
                    if (result == null || data == null || data.ret != 0) {
                        LogUtils.logWarn(TAG, "查询视频vip信息失败: ${result?.data}")
                        return
                    }
                    // Each VIP field is written to prefs separately; isAutoPay is an int flag
                    // where only 1 means true.
                    VideoAuthPrefs.setVip(data.isVip())
                    VideoAuthPrefs.setSVip(data.isSVip())
                    VideoAuthPrefs.setAutoPay(data.isAutoPay == 1)
                    VideoAuthPrefs.setVideoVipBeginTime(data.vipBeginTime)
                    VideoAuthPrefs.setVideoVipEndTime(data.vipEndTime)
                    VideoAuthPrefs.setVideoVipLevel(data.vipLevel)
                    VideoAuthPrefs.setVideoVipIcon(data.vipIcon)
                    VideoAuthPrefs.setSportVip(data.isSportVip())
                    VideoAuthPrefs.setSportVipEndTime(data.sportVipEndTime)
                    // This is posted only after every VIP field is stored, so listeners read the
                    // new values.
                    postLoginResult(true)
                }

                override fun onError(
                    request: TNRequest<VideoVipModel>?,
                    result: CommandResult<VideoVipModel>?
                ) {
                    LogUtils.logWarn(TAG, "onError: ${result?.statusCode}")
                    postLoginResult(false)
                }

                // Cancellation posts no login result either way.
                override fun onCanceled(
                    request: TNRequest<VideoVipModel>?,
                    result: CommandResult<VideoVipModel>?
                ) {

                }
            }).build().start()
    }

    /**
     * This is reached from login's failure branch. It returns early unless the remote switch
     * (default true) is on, the long-video agreement is accepted, and the current user is a QQ or
     * WeChat user who is main-logged-in but not available and not already marked by
     * LoginHelper.isTryLoginWhenExpire.
     */
    fun tryLoginWhenExpire() {
        // 账号过期后重新登录视频sdk
        val switch = RDConfig.getLegacySwitch("tencent_video_account_expire_remind", true)
        if (!switch) {
            return
        }
        val agreeTvLongVideo = LongVideoSettings.isAgreedTvLongVideo()
        if (!agreeTvLongVideo) {
            return
        }
        val userInfo = UserInfoManager.getUserInfo()
        if (userInfo is QQUserInfoImpl || userInfo is WxUserInfoImpl) {
            if (userInfo.isMainLogin() && !userInfo.isAvailable && !LoginHelper.isTryLoginWhenExpire()) {
                // The SDK login is posted to the main thread.
                SchedulerDispatch.postAsync {
                    AuthSDKImpl.getInstance().actionLogin("")
                }
            }
        }
    }

    // 返回码命中远端配置（逗号分隔）的错误码时重新登录
    private fun shouldRetryLogin(retCode: Int?): Boolean {
        if (retCode != null) {
            // The remote value is split on commas and each trimmed entry is parsed; unparseable
            // entries are skipped. An empty config yields one blank entry that parses to null, so
            // nothing matches, and a null retCode never matches.
            for (code in RemoteValueConfig.getVideoAuthRetryLoginCodes().split(",")) {
                if (code.trim().toIntOrNull() == retCode) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 登录结果回调
     */
    private fun onLoginSuccess(
        result: CommandResult<VideoLoginModel>?,
        callback: ((Boolean) -> Unit)?
    ) {
        LogUtils.logInfo(TAG, "腾讯视频登录成功")
        // Callers reach this only after checking data?.ret == 0, so data is non-null in practice.
        result?.data?.let { loginModel ->
            saveLoginInfo(loginModel)
            // queryVipInfo reads vuid and session from prefs, so it must run after saveLoginInfo.
            queryVipInfo()
            lastLoginTime = System.currentTimeMillis()
            // The refresh is rescheduled on every successful login or refresh, after lastLoginTime
            // is updated.
            VideoTokenRefresher.scheduleTokenRefresh()
            callback?.invoke(true)
        }
    }

    /**
     * Marked for test access; production code reaches it through onLoginSuccess.
     */
    @VisibleForTesting
    internal fun saveLoginInfo(loginModel: VideoLoginModel) {
        var modified = false
        // Prefs are written only when the value differs, and two empty values count as equal, so a
        // response that repeats the stored credentials changes nothing.
        if (!StringUtil.isSameOrBothEmpty(VideoAuthPrefs.getVuid(), loginModel.getVUID())) {
            modified = true
            VideoAuthPrefs.setVuid(loginModel.getVUID())
        }
        if (!StringUtil.isSameOrBothEmpty(VideoAuthPrefs.getSession(), loginModel.getVSession())) {
            modified = true
            VideoAuthPrefs.setSession(loginModel.getVSession())
        }
        // Expiry is always rewritten, with getExpireTime taken as seconds from now; for example,
        // 7200 stores now plus 7,200,000 ms.
        VideoAuthPrefs.setExpireTime(TimeUnit.SECONDS.toMillis(loginModel.getExpireTime()) + System.currentTimeMillis())
        if (modified) {
            // Listeners hear about new credentials only; a refresh that returns the same vuid and
            // session just extends the expiry quietly.
            notifyExpireCallback()
            LogUtils.logInfo(TAG, "视频票据更新: $loginModel")
        }
    }

    /**
     * 通知票据更新回调
     */
    private fun notifyExpireCallback() {
        expireCallback?.invoke()
    }

    /**
     * 设置票据更新回调
     */
    fun setExpireCallback(callback: () -> Unit) {
        expireCallback = callback
    }
}
