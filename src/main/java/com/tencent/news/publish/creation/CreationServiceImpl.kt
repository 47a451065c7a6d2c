/*
 * Backs CreationService. It routes to the album picker and the activity rule page, and it opens
 * the article editor through ArticleEditorApi. The album picker asks for gallery permission first,
 * and the grant callback calls it again. The sign-up check fails at once when the user is logged
 * out, the id is empty or long-content editing is off. Otherwise it sends a JSON request, and
 * SignInfoCallback maps the reply onto SignCheckCallback.
 */
package com.tencent.news.publish.creation

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.tencent.news.articleeditor.ArticleEditorApi
import com.tencent.news.model.ActivitySignInfo
import com.tencent.news.model.GsonProvider
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.replugin.util.TNRepluginUtil
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.permission.PermissionConfig
import com.tencent.news.utils.permission.PermissionHelper
import com.tencent.news.utils.permission.PermissionRequest2
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.videoupload.api.getTNewsHost
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.JsonRequest
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

@Service(service = CreationService::class)
class CreationServiceImpl : CreationService {
    override fun openAlbumPicker(context: Context, extraData: Bundle) {
        val callback: PermissionRequest2.PermissionCallback = object : PermissionRequest2.PermissionCallback() {
            override fun onPermissionGrant(context: Context, requestCode: Int) {
                // 获得权限后重新打开相册
                openAlbumPicker(context, extraData)
            }
        }
        val forward = PermissionHelper.requestPermissionsWithListener(
            context,
            PermissionConfig.commentPublishTakePhotoGallery,
            callback
        )
        // Navigation happens only on a pass where requestPermissionsWithListener returns true; on
        // grant, the callback above calls this method again for another pass.
        if (!forward) {
            return
        }
        // Fixed album extras and the caller's extraData are sent together, and key_default_page is
        // added after the bundle.
        RouterFacade.requestFromString(context, "/picture/album")
            .withInt("album_select_mode", 1)
            .withString("album_start_from", "from_long_video")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .withBundle(extraData)
            .withInt("key_default_page", 1)
            .navigate()
    }

    override fun openArticleEditor(
        context: Context,
        callback: TNRepluginUtil.DownloadCallback,
        bundle: Bundle
    ) {
        // Returns without effect if no ArticleEditorApi is registered, and it opens the editor
        // with the Application context, not the given context.
        val api = Services.get(ArticleEditorApi::class.java) ?: return
        api.openArticleEditor(AppUtil.getGlobalApplication(), callback)
    }

    override fun openActivityRule(context: Context, activityId: String) {
        RouterFacade.requestFromString(context, "/creation/activity/rule")
            .withString("activityId", activityId)
            .navigate()
    }

    /**
     * Reports onFailure without sending a request when the login flag is "0", activityId is empty,
     * or remote config turns off long-content editing.
     */
    override fun checkActivitySigned(activityId: String, callback: SignCheckCallback) {
        //非登录用户，或无法开启长文编辑
        if (StringUtil.isSameOrBothEmpty(
                "0",
                UserInfoManager.getLoginStatusFlag()
            ) || StringUtil.isEmpty(activityId) || !RemoteConfigValues.shouldUseLongContentEdit()
        ) {
            callback.onFailure()
            return
        }

        // The response is delivered on the main thread and parsed by parseSignInfo, and
        // SignInfoCallback converts the outcome.
        val req = JsonRequest<ActivitySignInfo>(getTNewsHost() + "/api/v1/activity/HaveSigned")
            .addParam("activity_id", activityId)
            .responseOnMain(true)
            .response(createSignCallback(callback))
            .jsonParser { parseSignInfo(it) }
            .build()
        req.start()
    }


    /**
     * Same behaviour as openArticleEditor.
     */
    override fun openArticleEditorWithDefaults(callback: TNRepluginUtil.DownloadCallback) {
        Services.get(ArticleEditorApi::class.java)?.openArticleEditor(AppUtil.getGlobalApplication(), callback)
    }

    fun createSignCallback(callback: SignCheckCallback): SignInfoCallback {
        return SignInfoCallback(callback)
    }

    /**
     * This is an inner class, so each instance keeps a reference to the enclosing
     * CreationServiceImpl.
     */
    inner class SignInfoCallback(callback: SignCheckCallback) : ResponseCallback<ActivitySignInfo> {
        @JvmField
        var callback: SignCheckCallback

        init {
            this.callback = callback
        }

        /**
         * Cancel and error both map to onFailure, so the caller cannot tell them apart from an
         * already-signed reply.
         */
        override fun onCanceled(request: TNRequest<ActivitySignInfo>, result: CommandResult<ActivitySignInfo>) {
            callback.onFailure()
        }

        override fun onError(request: TNRequest<ActivitySignInfo>, result: CommandResult<ActivitySignInfo>) {
            callback.onFailure()
        }

        override fun onSuccess(request: TNRequest<ActivitySignInfo>, result: CommandResult<ActivitySignInfo>) {
            val signInfo = result.getData()
            // Only a non-null body with code 0 and result false counts as not signed. For example,
            // code 0 with result true, or any non-zero code, goes to onFailure.
            if (signInfo != null && signInfo.code == 0 && !signInfo.result) {
                callback.onNotSigned()
            } else {
                callback.onFailure()
            }
        }
    }

    companion object {
        /**
         * Gson parses the JSON into ActivitySignInfo; malformed JSON makes Gson throw instead of
         * returning null.
         */
        private fun parseSignInfo(json: String): ActivitySignInfo? {
            return GsonProvider.getGsonInstance().fromJson<ActivitySignInfo?>(json, ActivitySignInfo::class.java)
        }
    }
}
