/*
 * Loads one cloud game's details over the network and hands the model to a DataFetcher callback.
 * fetch rejects a blank game id with status 400, picks a test or production host from the AdSwitch
 * service, and submits a JSON request whose body is parsed by parseGameModel. The parsed result
 * then reaches CloudGameResponseListener, which reports a missing or incomplete model as a 500
 * error and otherwise delivers it with onData. parseGameModel also fills defaults for the
 * play-while-downloading switch, the editor intro and the record number.
 */
package com.tencent.news.redirect.interceptor

import com.tencent.news.extension.toIntOrZero
import com.tencent.news.model.CloudGameModel
import com.tencent.news.model.isValidDownloadYunGame
import com.tencent.news.model.isValidGoYunGame
import com.tencent.news.qnrouter.data.DataFetcher
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tad.common.util.AdSwitch
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.JsonRequest
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import org.json.JSONObject

/**
 * The game id is fixed at construction and is the only caller-supplied value sent in the request.
 */
class CloudGameFetcher(
    private var gameId: String?
) : DataFetcher<CloudGameModel> {

    override fun fetch(
        callback: DataFetcher.DataCallback<CloudGameModel>?,
        params: HashMap<String, String>?,
        vararg args: String
    ) {
        callback?.onComplete()
        // A null, empty or whitespace-only id fails at once with status 400, and no request is
        // sent.
        if (gameId.isNullOrBlank()) {
            callback?.onError(400, "no game id")
            return
        }
        // Services.get below is given AdSwitch's class; if that class is not an interface, fetch
        // throws IllegalArgumentException instead of looking it up.
        if (!AdSwitch::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        val adSwitch = Services.get(AdSwitch::class.java, "_default_impl_", null)
        // Only an AdSwitch whose isReady() returns true selects the test host; false, or no
        // registered service (a null result), falls through to the production host.
        val host = when (adSwitch?.isReady()) {
            true -> "https://test.cloudgame.example/api"
            else -> "https://cloudgame.example/api"
        }
        JsonRequest<CloudGameModel>(host)
            .addParam("pub_type", 2)
            .addParam("req_type", 1)
            .addParam("app", JSONObject().apply {
                put("name", "SPJS")    //接口的调用方名称
                put("ver", "1.0.0")    //版本号
            })
            .addParam("game_info", JSONObject().apply {
                put("req_type", 2)
                put("game_id", gameId.toIntOrZero())
            })
            .addParam("token", "")
            .addParam("chid", 0)    //渠道号
            .disableParams(true)
            .responseOnMain(true)
            .jsonParser {
                parseGameModel(it)
            }
            .response(CloudGameResponseListener(callback))
            .submit()
    }

    /**
     * Maps request outcomes onto the DataFetcher callback; because the callback is nullable, every
     * outcome is silently dropped when it is null.
     */
    class CloudGameResponseListener(private val callback: DataFetcher.DataCallback<CloudGameModel>?) :
        ResponseCallback<CloudGameModel> {
        /**
         * A cancelled request notifies nobody, so the callback gets neither data nor an error.
         */
        override fun onCanceled(request: TNRequest<CloudGameModel>?, result: CommandResult<CloudGameModel>?) {
        }

        override fun onSuccess(request: TNRequest<CloudGameModel>?, result: CommandResult<CloudGameModel>?) {
            val data = result?.data
            // No parsed model, for example because parseGameModel returned null, is reported as
            // status 500.
            if (data == null) {
                callback?.onError(500, "未拿到数据")
                return
            }
            // A model that parsed but fails isValidGoYunGame is still rejected with status 500
            // rather than delivered.
            if (!data.isValidGoYunGame) {
                callback?.onError(500, "缺少参数")
                return
            }
            callback?.onData(data)
        }

        override fun onError(request: TNRequest<CloudGameModel>?, result: CommandResult<CloudGameModel>?) {
            // Uses status -1 when there is no result at all; the message may be null.
            callback?.onError(result?.statusCode ?: -1, result?.message)
        }
    }

    companion object {

        /**
         * Returns null when the body is null or empty, or when game_details, its game_info, that
         * object's download, or a non-empty edit_game_infos string is missing. Malformed JSON, in
         * the body or in edit_game_infos, makes JSONObject throw JSONException instead of
         * returning null.
         */
        private fun parseGameModel(it: String?): CloudGameModel? {
            if (it.isNullOrEmpty()) return null
            val jsonObject = JSONObject(it)
            val gameObject = jsonObject.optJSONObject("game_details") ?: return null
            val infoObject = gameObject.optJSONObject("game_info") ?: return null
            val downloadObject = infoObject.optJSONObject("download") ?: return null
            // edit_game_infos holds JSON encoded as a string, so it is read as text and parsed a
            // second time below.
            val editGameInfo = infoObject.optString("edit_game_infos", "")
            if (editGameInfo.isNullOrEmpty()) {
                return null
            }
            val editObject = JSONObject(editGameInfo)
            // details is optional: without it developer, operators and version stay null. Fields
            // missing from the other objects become empty strings, false or 0, which are the opt
            // getters' defaults.
            val detailObject = gameObject.optJSONObject("details")
            val cloudGameId = downloadObject.optString("cloud_game_id")
            val qqAppId = downloadObject.optString("qq_app_id")
            val wxAppId = downloadObject.optString("wx_app_id")
            val sdkDir = downloadObject.optString("sdk_direction")
            val sdkBg = downloadObject.optString("sdk_bg_img")
            val permissionUrl = editObject.optString("permission_url")
            val gameName = infoObject.optString("game_name")
            val iconUrl = infoObject.optString("icon_url")
            val cloudPlayUrl = downloadObject.optString("cloud_play_url")
            val downloadBg = downloadObject.optString("download_bg_url")
            val downLoadBtnUrl = downloadObject.optString("download_btn_url")
            val downloadPageUrl = downloadObject.optString("download_page_url")
            val externalLogin = downloadObject.optBoolean("external_login")
            val playWhileDownSwitch = downloadObject.optBoolean("play_while_down_switch")
            val qqToken = downloadObject.optString("qq_token")
            val sidebarText = downloadObject.optString("sidebar_text")
            val dlBtnText = downloadObject.optString("dl_btn_text")
            val score = infoObject.optString("score")
            val developer = detailObject?.optString("developer")
            val operators = detailObject?.optString("operators")
            val version = detailObject?.optString("version")
            val permissionNew = editObject.optString("permission_new")
            val description = infoObject.optString("description")
            val permissionUrl2 = editObject.optString("permission_url")
            val icpNumber = editObject.optString("record_number")
            val packageUrl = downloadObject.optString("apk_url")
            val packageName = downloadObject.optString("package_name")
            val packageVersion = downloadObject.optInt("package_version")
            val appId = downloadObject.optString("app_id")
            val editorIntro = downloadObject.optString("editor_intro")
            val model = CloudGameModel(
                cloudGameId,
                qqAppId,
                wxAppId,
                sdkDir,
                sdkBg,
                gameName,
                iconUrl,
                permissionUrl,
                cloudPlayUrl,
                externalLogin,
                null,
                0,
                downloadBg,
                downLoadBtnUrl,
                downloadPageUrl,
                playWhileDownSwitch,
                qqToken,
                sidebarText,
                dlBtnText,
                score,
                developer,
                operators,
                version,
                permissionNew,
                description,
                permissionUrl2,
                icpNumber,
                packageUrl,
                packageName,
                packageVersion,
                appId,
                editorIntro
            )
            // This must run before the editor intro default, so that the intro follows the
            // corrected switch. For example, play_while_down_switch true with download info that
            // fails isValidDownloadYunGame gives a switch of false and the second intro text.
            if (!model.isValidDownloadYunGame) {
                model.playWhileDownSwitch = false
            }
            if (model.editorIntro.isNullOrEmpty()) {
                model.editorIntro = if (model.playWhileDownSwitch) "边玩边下载，下载完成后有好礼" else "点击抢先一步体验游戏"
            }
            // An empty record_number is replaced with the not-filed label.
            if (model.icpNumber.isNullOrEmpty()) {
                model.icpNumber = "未备案"
            }
            return model
        }
    }
}
