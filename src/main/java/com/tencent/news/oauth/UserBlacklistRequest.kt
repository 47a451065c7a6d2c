/*
 * Sends blacklist add and remove requests to the setBlacklist endpoint and reports each outcome to
 * an optional BlacklistCallback. Both public methods build the same request through
 * buildBlacklistRequest, which differs only in the action value, and then subscribe to its
 * observable. A parsed TNBaseModel goes to a result handler that judges its ret code. A successful
 * add also publishes a StringEvent with the target SUID on RxBus and calls logout on the default
 * AuthApi service.
 */
package com.tencent.news.oauth

import com.tencent.news.log.LogFacade
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.TNBaseModel
import com.tencent.news.network.HostConfig
import com.tencent.news.oauth.rx.event.StringEvent
import com.tencent.news.oauth.service.AuthApi
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.renews.network.base.command.TNRequest
import kotlin.jvm.JvmStatic
import rx.Observable

/**
 * 用户黑名单管理相关网络请求
 *
 * 封装拉黑和解除拉黑的服务端请求逻辑。
 */
object UserBlacklistRequest {

    /**
     * 将用户加入黑名单
     *
     * @param targetSuid 目标用户的 SUID
     * @param source 来源标识
     * @param callback 结果回调，可为 null
     */
    @JvmStatic
    fun addToBlacklist(targetSuid: String, source: String, callback: BlacklistCallback?) {
        val request = buildBlacklistRequest(targetSuid, source, BlackListOperator.ADD_TO_BLACK_LIST.type)
        // Network or parse errors report onFailure to the callback, then end in an empty stream.
        request.getConfig().asObservable()
            .onErrorResumeNext { _ ->
                callback?.onFailure("拉黑失败，请稍后重试")
                Observable.empty<TNBaseModel>()
            }
            .subscribe { model -> onAddBlacklistResult(targetSuid, callback, model) }
    }

    /**
     * Treats ret 0 and ret 40010 as success; ret 40010, for example, still fires onSuccess and the
     * bus event. Any other code is a failure.
     */
    private fun onAddBlacklistResult(targetSuid: String, callback: BlacklistCallback?, model: TNBaseModel) {
        val retCode = model.ret
        if (retCode == 0 || retCode == 40010) {
            // The event carries only the target SUID and is published before onSuccess, so bus
            // subscribers see it before the callback runs.
            RxBus.getDefault().publish(StringEvent(targetSuid))
            callback?.onSuccess()
            // If this check throws, onSuccess has already run, and the logout and success log are
            // skipped.
            if (!AuthApi::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            Services.get(AuthApi::class.java, "_default_impl_", null)?.logout()
            LogFacade.warnMessage("[u]-UserRelationRequest", "addUserToBlackList success, msg=" + model.errmsg + ", code=" + model.ret)
        } else {
            LogFacade.error("[u]-UserRelationRequest", "addUserToBlackList fail, msg=" + model.errmsg + ", code=" + model.ret)
            val errorTips = model.errorTips
            // Prefers the server-supplied errorTips.info. When errorTips or its info is null, the
            // fixed fallback message is used instead.
            val message = errorTips?.info ?: "拉黑失败，请稍后重试"
            callback?.onFailure(message)
        }
    }

    /**
     * 将用户从黑名单中移除
     *
     * @param targetSuid 目标用户的 SUID
     * @param source 来源标识
     * @param callback 结果回调，可为 null
     */
    @JvmStatic
    fun removeFromBlacklist(targetSuid: String, source: String, callback: BlacklistCallback?) {
        val request = buildBlacklistRequest(targetSuid, source, BlackListOperator.REMOVE_FROM_BLACK_LIST.type)
        // Errors report onFailure to the callback here as well, then end in an empty stream.
        request.getConfig().asObservable()
            .onErrorResumeNext { _ ->
                callback?.onFailure("移除黑名单失败")
                Observable.empty<TNBaseModel>()
            }
            .subscribe { model -> onRemoveBlacklistResult(callback, model) }
    }

    private fun onRemoveBlacklistResult(callback: BlacklistCallback?, model: TNBaseModel) {
        val retCode = model.ret
        // Removal accepts ret 0 or 40011 as success. Unlike the add path, it publishes no event
        // and calls no logout.
        if (retCode == 0 || retCode == 40011) {
            callback?.onSuccess()
            LogFacade.warnMessage("[u]-UserRelationRequest", "removeUserFromBlackList success, msg=" + model.errmsg + ", code=" + model.ret)
        } else {
            LogFacade.error("[u]-UserRelationRequest", "removeUserFromBlackList fail, msg=" + model.errmsg + ", code=" + model.ret)
            val errorTips = model.errorTips
            val message = errorTips?.info ?: "移除黑名单失败"
            callback?.onFailure(message)
        }
    }

    /**
     * Builds a GET request to the RHost base URL plus user/setBlacklist, carrying target_suid,
     * action and source_scene, with the response parsed by parseBlacklistResponse.
     */
    fun buildBlacklistRequest(targetSuid: String, source: String, action: String): TNRequest<TNBaseModel> {
        return TNRequest.get<TNBaseModel>(HostConfig.getUrls().getRHost() + "user/setBlacklist")
            .addBodyParams("target_suid", targetSuid)
            .addBodyParams("action", action)
            .addBodyParams("source_scene", source)
            .jsonParser { response -> parseBlacklistResponse(response) }
            .responseOnMain(true)
            .build()
    }

    /**
     * Deserializes the raw response string into TNBaseModel with the shared Gson instance.
     */
    private fun parseBlacklistResponse(response: String): TNBaseModel? {
        return GsonProvider.getGsonInstance().fromJson(response, TNBaseModel::class.java)
    }
}
