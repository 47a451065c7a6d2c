/*
 * Turns text into speech audio, first from a local cache and otherwise by posting the text as JSON
 * to a speech service and parsing the reply into a TtsAudio. FetchCallback gets the network result
 * on the main thread and passes success or error to the caller's callback. It also reports the
 * elapsed time per text using requestStartTimes. After a failure or empty result it may re-request
 * once, and the fetcher's pendingText records which text has already been retried.
 */
package com.tencent.news.audio.player.qtts.request

import android.os.SystemClock
import com.tencent.news.audio.common.AudioEventDispatcher
import com.tencent.news.audio.player.qtts.WxTtsMediaPlayer
import com.tencent.news.audioplay.common.log.AudioLog
import com.tencent.news.config.api.ConfigProvider
import com.tencent.news.network.HostConfig
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tts.helper.TtsTextUtils
import com.tencent.news.tts.request.TtsAudio
import com.tencent.news.tts.request.TtsRequestCallback
import com.tencent.news.tts.request.TtsRequester
import com.tencent.okhttp3.MediaType
import com.tencent.okhttp3.RequestBody
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import org.json.JSONException
import org.json.JSONObject

class WxTtsFetcher : TtsRequester {

  /**
   * Text whose retry is in flight, or empty when there is none; tryRetry compares against it so
   * that each text gets one retry.
   */
  private var pendingText = ""
  /**
   * Entries are set to null after their duration is reported, not removed.
   */
  private val requestStartTimes = HashMap<String, Long?>()

  /**
   * A null callback makes this a no-op, and empty text fails at once with code "-1".
   */
  override fun requestAudio(text: String, callback: TtsRequestCallback?) {

    callback ?: return
    if (TtsTextUtils.isTextEmpty(text)) {
      callback.onError("-1", "text is empty")
      return
    }

    val audio = NewsWxTTSCache.loadAudio(text)
    // 缓存有值时直接播放
    if (audio != null) {
      AudioLog.info("text:$text hit cache.", WxTtsLog.logTag)
      callback.onSuccess(audio)
      // A cache hit reports a duration of 0 ms.
      AudioEventDispatcher.getInstance().onDurationUpdate(text, 0L)
      return
    }

    // A retry overwrites this, so the reported duration covers only the last attempt.
    requestStartTimes[text] = SystemClock.elapsedRealtime()

    TNRequest.PostRequest<TtsAudio>(ttsUrl)
      .setBody(RequestBody.create(MediaType.parse("application/json"), buildRequestBody(text)))
      .addUrlParams("appname", "wx_news_audio")
      .addUrlParams("page_type", "detail")
      .addUrlParams("f", "json")
      .responseOnMain(true)
      .jsonParser { parseResponse(it) }
      .response(FetchCallback(callback, this, text))
      .build()
      .start()
  }

  fun buildRequestBody(text: String): String {
    val model = selectModel()
    val jb = JSONObject()
    try {
      // The wall-clock uid makes each body differ even for the same text.
      jb.put("uid", System.currentTimeMillis())
      jb.put("scene", 10013L)
      jb.put("utf8_text", text.trim())
      jb.put("model", model)
      jb.put("format", 2)
    } catch (e: JSONException) {
      e.printStackTrace()
    }

    AudioLog.info("start request text: $text with model:$model", WxTtsLog.logTag)

    return jb.toString()
  }

  /**
   * Only "txnews" passes through; "male3", any other value and unset all map to "male0".
   */
  fun selectModel(): String {
    val model = WxTtsMediaPlayer.model
    return when {
      "male3" == model -> "male0"
      "txnews" == model -> "txnews"
      else -> "male0"
    }
  }

  /**
   * Bad JSON does not throw here; it returns a TtsAudio left at its defaults. success needs "ret"
   * to read as "0", and a missing base64_data gives "".
   */
  fun parseResponse(data: String): TtsAudio {
    val audio = TtsAudio()
    try {
      val json = JSONObject(data)
      audio.errCode = json.optString("ret")
      audio.errMsg = json.optString("errmsg")
      audio.success = "0" == audio.errCode
      audio.audio = when {
        json.optString("base64_data").isEmpty() -> ""
        else -> json.optString("base64_data")
      }
    } catch (e: JSONException) {
      e.printStackTrace()
      AudioLog.info("text parse failed: $e", WxTtsLog.logTag)
    }
    return audio
  }

  class FetchCallback(
    private val callback: TtsRequestCallback,
    private val fetcher: WxTtsFetcher,
    private val text: String
  ) : ResponseCallback<TtsAudio> {
    override fun onCanceled(request: TNRequest<TtsAudio>, result: CommandResult<TtsAudio>?) {
      clearPendingText()
    }

    override fun onSuccess(request: TNRequest<TtsAudio>?, result: CommandResult<TtsAudio>?) {
      // A missing result or missing data counts as a failure and may retry, so pendingText is
      // cleared only after this check.
      if (result == null || result.data == null) {
        when {
          !tryRetry() -> callback.onError("-1", "result empty")
        }
        return
      }
      clearPendingText()

      val audio = result.data
      if (audio == null || !audio.success) {
        callback.onError(audio?.errCode, "${audio?.errMsg}, ${audio?.requestId}")
      } else {
        callback.onSuccess(audio)
        // Duration is reported only while a start time is stored, and nulling it stops a second
        // report.
        fetcher.requestStartTimes[text]?.let { startTime ->
          // 计算请求完成所用时间
          val using = SystemClock.elapsedRealtime() - startTime
          AudioLog.info("text:$text requested using $using mills.", WxTtsLog.logTag)
          AudioEventDispatcher.getInstance().onDurationUpdate(text, using)
          fetcher.requestStartTimes[text] = null
        }
      }
    }

    override fun onError(request: TNRequest<TtsAudio>, result: CommandResult<TtsAudio>?) {
      when {
        // The retried request's callback reports the final outcome, so this one stays silent.
        tryRetry() -> return
      }
      clearPendingText()
      AudioLog.info("text:$text requested failed.", WxTtsLog.logTag)
      if (result == null) {
        callback.onError("-1", "none")
      } else {
        AudioLog.error("text:$text requested failed. code:${result.statusCode}, message:${result.message}", WxTtsLog.logTag)
        callback.onError(result.statusCode.toString(), result.message)
      }
    }

    /**
     * Returns true only when a retry was started, and it is off only if the config switch is
     * explicitly false. For example, the first failure for "abc" sets pendingText to "abc" and
     * re-requests. A second failure then finds it equal and returns false, so the error reaches
     * the caller.
     */
    fun tryRetry(): Boolean {
      if (!ConfigProvider::class.java.isInterface) {
        throw IllegalArgumentException("receiver must be interface")
      }
      val serviceRetryOff = (Services.get(ConfigProvider::class.java, "_default_impl_", null)?.getSwitch("can_news_wx_tts_fetcher_retry", true) == false)

      when {
        serviceRetryOff -> return false
      }

      // 当前请求失败后尝试重试一次
      if (text != fetcher.pendingText) {
        fetcher.pendingText = text
        // The retry reuses the caller's callback and checks the cache again.
        fetcher.requestAudio(text, callback)
        AudioLog.warn("text:$text requested failed. retry : ", WxTtsLog.logTag)
        return true
      }
      return false
    }

    fun clearPendingText() {
      fetcher.pendingText = ""
    }
  }

  companion object {
    @JvmField
    val ttsUrl: String

    init {
      ttsUrl = HostConfig.getScheme() + "r.inews.qq.com/tts/aetexttospeech"
    }
  }
}
