/*
 * Sends batches of privacy records to the reportExpInfo endpoint as a signed POST. upload builds
 * the request, whose body holds the device id, user id, a seconds timestamp and the JSON payload,
 * plus an MD5 app_token over selected fields. The payload is encrypted when ev is non-zero. The
 * same timestamp and user id feed both payload encryption and signing, so they must come from one
 * buildParams call. Replies are delivered on the main thread, and UploadResponseHandler maps them
 * to listener success or failure.
 */
package com.tencent.news.privacy.report

import androidx.annotation.WorkerThread
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.tencent.news.constants.UrlConstants
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.system.BeaconReporter
import com.tencent.news.utils.GsonUtils
import com.tencent.news.utils.algorithm.AesUtil
import com.tencent.news.utils.algorithm.Base64Helper
import com.tencent.news.utils.algorithm.Md5Util
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.TNRequestBuilder

/**
 * 上报隐私收集点信息的单元
 */
object PrivacyUploader {

    /**
     * buildRequest is marked WorkerThread, so callers should not invoke this on the main thread.
     */
    fun upload(values: JsonArray, listener: ReportResultListener?, ev: Int){
        buildRequest(values, ev)
            .response(UploadResponseHandler(listener))
            .build().start()
    }

    @WorkerThread
    private fun buildRequest(values: JsonArray, ev: Int): TNRequestBuilder<PrivacyUploadResult> {
        return TNRequest.PostRequest<PrivacyUploadResult>(UrlConstants.writeHostUrl + "reportExpInfo")
            .disableParams(true)
            .jsonParser { parseResult(it) }
            .responseOnMain(true).apply {
                val uid = SuidFetcher.getInstance().getSuid()
                // Seconds since the epoch as a string; the same value goes into the payload key,
                // the IV and the signature.
                val ts = "${(System.currentTimeMillis() / 1000)}"
                val params = buildParams(uid, ts, values, ev)
                addBodyParams(params)
            }
    }

    private fun buildParams(uid: String, ts: String, values: JsonArray, ev: Int): Map<String, String>{
        val map = mutableMapOf<String, String>(
            "QIMEI36" to BeaconReporter.getInstance().qimei,
            "timestamp" to ts,
            "app_id" to "YOUR_APP_ID",
            "action_type" to "append",
            "user_id" to uid,
            "qimei36" to BeaconReporter.getInstance().qimei,
            "ev" to ev.toString(),
            "payload" to encodePayload(values, ev, uid, ts)
        )
        // app_token is added after signing, so it is not part of its own signed string.
        map["app_token"] = signParams(map)
        return map
    }

    /**
     * With ev equal to 0 the JSON array is sent unencrypted; any other ev value AES-encrypts it
     * with a key and IV derived from the user id and timestamp.
     */
    private fun encodePayload(values: JsonArray, ev: Int, uid: String, ts: String): String{
        val json = Gson().toJson(values)
        return if(ev != 0){
            val tok = signWithSalt(uid, ts, getSecretKey())
            val iv = sign(uid, ts)
            AesUtil.encryptWithIv(tok, iv, json, true)
        }else{
            json
        }
    }




    private fun signParams(map: Map<String, String>): String {
        // QIMEI36 and ev are left out. The filtered map keeps insertion order, so the string runs
        // timestamp, app_id, action_type, user_id, qimei36, payload, then secret_key.
        val signedKeys = setOf("action_type", "app_id", "qimei36", "payload", "timestamp", "user_id")
        val params = map.filter { signedKeys.contains(it.key) }

        val mp = params.toMutableMap()
        mp["secret_key"] = getSecretKey()

        // The pairs are joined as key=value with & between them and then hashed with MD5 to hex.
        val str = mp.map { "${it.key}=${it.value}" }.joinToString("&")
        return Md5Util.md5Hex(str)
    }

    fun getSignSeed(): String {
        return arrayOf(
            "#\$%#@\$\$%^",
            "2fdcd6af06747d6a",
            "20211217"
        ).asList().joinToString("_")
    }

    private fun getSecretKey(): String{
        val key = "N3FWRzNYOXBbRURySkhGLGdOTkRRbWha"
        return String(Base64Helper.decodeBase64(key))
    }

    /**
     * A null body gives a null result, which onSuccess reports as a failure.
     */
    private fun parseResult(json: String?): PrivacyUploadResult?{
        return if(json != null) GsonUtils.fromJson3(json, PrivacyUploadResult::class.java) else null
    }

    private class UploadResponseHandler(
            private val listener: ReportResultListener?
    ): ResponseCallback<PrivacyUploadResult> {

        // 网络错误，失败
        override fun onError(request: TNRequest<PrivacyUploadResult>, result: CommandResult<PrivacyUploadResult>) {
            listener?.onFailure()
        }

        // 请求取消，失败
        override fun onCanceled(request: TNRequest<PrivacyUploadResult>, result: CommandResult<PrivacyUploadResult>) {
            listener?.onFailure()
        }

        // 服务端返回错误，失败
        override fun onSuccess(request: TNRequest<PrivacyUploadResult>, result: CommandResult<PrivacyUploadResult>) {
            val response = result.data
            // The call still counts as failed when the data is missing or errNo is non-zero.
            if (response == null || response.errNo != 0) {
                listener?.onFailure()
            } else {
                listener?.onSuccess()
            }
        }
    }

}
