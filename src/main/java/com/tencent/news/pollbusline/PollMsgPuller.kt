/*
 * Sends one signed pull request carrying every poll item's key and value, then suspends the caller
 * until the reply arrives. pullMessages builds the request from buildPayload and sha1Hex and hands
 * the reply to PollResponseCallback. That callback holds the continuation and resumes it after
 * routing the reply to dataCallback or errorCallback. PollResponseParser passes the body through
 * as a string, so the callback parses the JSON itself.
 */
package com.tencent.news.pollbusline

import com.tencent.news.constants.UrlConstants
import com.tencent.news.pollbusline.api.PollItem
import com.tencent.news.pollbusline.api.PollPuller
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.JsonRequest
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.StringParser
import com.tencent.renews.network.base.command.TNRequest
import java.security.MessageDigest
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.random.Random
import org.json.JSONObject

class PollMsgPuller : PollPuller {
    override suspend fun pullMessages(
        items: List<PollItem>,
        dataCallback: (JSONObject, Long) -> Unit,
        errorCallback: (String) -> Unit
    ) = suspendCoroutine<Unit> {
        JsonRequest<String>(UrlConstants.writeHostUrl + "v1/polling/pull_msg").run {
            // Seconds since the epoch, read once so the signed value and the sent value match.
            val timeStamp = System.currentTimeMillis() / 1000
            // A five-digit nonce from 10000 to 99999, since nextInt excludes its upper bound.
            val nonce = Random(System.currentTimeMillis()).nextInt(10000, 100000)
            addParam("module", buildPayload(items))
            addParam("appid", 10004)
            // The signature is the hex SHA-1 of the timestamp, the nonce and a fixed suffix,
            // joined by colons, so the timestamp and nonce params below must carry exactly these
            // values.
            addParam("sign", sha1Hex("$timeStamp:$nonce:connection_pull"))
            addParam("timestamp", timeStamp)
            addParam("nonce", nonce.toString())

            jsonParser(PollResponseParser)
            responseOnMain(true)
            response(PollResponseCallback(errorCallback, it, dataCallback))
        }.build().start()
    }

    /**
     * Flattens the items into one JSON object keyed by each item's key. A repeated key keeps the
     * last item's value, and a JSONException thrown by a value getter reaches the caller.
     */
    fun buildPayload(items: List<PollItem>) = JSONObject().apply {
        items.forEach {
            put(it.key, it.value)
        }
    }

    // Lowercase hex-encoded SHA-1 digest of the UTF-8 bytes of the input.
    fun sha1Hex(s: String): String {
        val bytes = MessageDigest.getInstance("SHA-1").digest(s.toByteArray())
        val sb = CharArray(bytes.size * 2)
        for (i in bytes.indices) {
            // Masking undoes sign extension: byte -85 becomes 171, which splits into nibbles 10
            // and 11, written as "AB" and then lowercased to "ab".
            val v: Int = bytes[i].toInt() and 0xFF
            sb[i * 2] = "0123456789ABCDEF"[v shr 4]
            sb[i * 2 + 1] = "0123456789ABCDEF"[v and 0x0F]
        }
        return String(sb).lowercase()
    }

    /**
     * Each outcome reports through one of the two callbacks and then resumes the continuation,
     * which is what lets pullMessages return.
     */
    private class PollResponseCallback(
        private val errorCallback: (String) -> Unit,
        private val continuation: Continuation<Unit>,
        private val dataCallback: (JSONObject, Long) -> Unit
    ) : ResponseCallback<String> {
        override fun onCanceled(request: TNRequest<String>?, result: CommandResult<String>?) {
            errorCallback("request on canceled.")
            continuation.resume(Unit)
        }

        override fun onError(request: TNRequest<String>?, result: CommandResult<String>?) {
            errorCallback("request on error.")
            continuation.resume(Unit)
        }

        override fun onSuccess(request: TNRequest<String>?, result: CommandResult<String>?) {
            try {
                // A null body becomes an empty string, which JSONObject rejects, so the flow lands
                // in the catch below.
                val destJson = JSONObject(result?.data ?: "")
                val code = destJson.optInt("code", -1)
                if (code != 0) {
                    errorCallback("return error code: $code")
                    continuation.resume(Unit)
                    return
                }

                val dataJson = destJson.optJSONObject("data")
                if (dataJson == null) {
                    errorCallback("no data layer found.")
                    continuation.resume(Unit)
                    return
                }

                // A missing poll_interval reaches dataCallback as -1.
                val rate = dataJson.optLong("poll_interval", -1L)
                dataCallback(dataJson, rate)
                continuation.resume(Unit)
            } catch (e: Throwable) {
                e.printStackTrace()
                errorCallback("json parse from resolved result failed.")
                continuation.resume(Unit)
            }
        }
    }

    // Hands the raw response body through unchanged.
    private object PollResponseParser : StringParser<String> {
        override fun parse(source: String?): String? {
            return source
        }
    }
}
