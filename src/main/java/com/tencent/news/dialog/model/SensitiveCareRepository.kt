/*
 * Builds the pop dialog shown for sensitive content. createPopConfig reads a JSON PopDialogConfig
 * from the remote value sensitive_word_pop_dialog_config on the given dispatcher. It falls back to
 * a built-in config when that value is empty or cannot be parsed. The URL span handler reports
 * taps on tel: links as em_window_btn elements.
 */
package com.tencent.news.dialog.model

import android.text.TextUtils
import android.text.style.URLSpan
import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.dialog.CommonPopDialogReportParams
import com.tencent.news.model.GsonProvider
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The remote read and the JSON parse run on this dispatcher, which is Default unless the caller
 * injects another one.
 */
class SensitiveCareRepository(
  private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : PopDialogModel {
  override suspend fun createPopConfig(): PopDialogConfig {
    val config: PopDialogConfig? = withContext(dispatcher) {
      val confString = RemoteValueConfig.getRemoteString("sensitive_word_pop_dialog_config", "")
      if (!TextUtils.isEmpty(confString)) {
        try {
          // Gson yields null for a literal JSON null, which also leads to the fallback.
          return@withContext GsonProvider.getGsonInstance()
            .fromJson(confString, PopDialogConfig::class.java)
        } catch (e: Exception) {
          // Parse failures are logged and swallowed, so the built-in config is used instead of an
          // exception reaching the caller.
          LogUtils.logError("SensitiveCareRepo", "error parsing $confString",e)
        }
      }
      return@withContext null
    }
    // Built-in dialog used when the remote config is missing or unusable
    return config ?: PopDialogConfig("永远不要放弃自己",
      "你值得拥有更好的人生。在这个世界上，还有很多人默默爱着你～\n<br/><br/>\n全国24小时免费心理咨询热线：<a href=\"tel:010-82951332\">010-82951332</a>",
      "好的",
      "",
      "https://assets.example/upload/pop-17.png",
      "https://assets.example/upload/pop-18.png"
    )
  }

  override val tagName: String
    get() = "sensitive_care_dialog"

  override fun getUrlSpanClickHandler(): ((View, URLSpan) -> Unit) {
    return { view: View, URLSpan: URLSpan ->
      val url = URLSpan.url
      // The prefix check ignores case, and the replace removes every tel: occurrence regardless of
      // case, so TEL:123 is reported as tel-123. Other links report nothing.
      if (url.startsWith("tel:", true)) {
        ElementReporter.reportVirtualElement(
          view, "em_window_btn",
          mapOf("window_btn_type" to ("tel-" + url.replace("tel:", "", true)))
        )
      }
    }
  }

  override fun buildDialogModel(): CommonPopDialogReportParams =
    CommonPopDialogReportParams("em_window_care")
}
