/*
 * Supplies a fixed comment-atmosphere pop dialog. createPopConfig returns a hardcoded
 * PopDialogConfig, and reporting uses the em_window_care element.
 */
package com.tencent.news.dialog.model

import android.text.style.URLSpan
import android.view.View
import com.tencent.news.dialog.CommonPopDialogReportParams

class CommentEnvTipRepository : PopDialogModel {
  override suspend fun createPopConfig(): PopDialogConfig {
    return PopDialogConfig("共建新闻评论氛围",
      "感谢你愿意在示例应用表达，希望我们能共同维护“平等表达，友善交流”的评论氛围",
      "好的",
      "",
      "https://assets.example/upload/pop-7000",
      "https://assets.example/upload/pop-6996",
      true
    )
  }

  override fun buildDialogModel(): CommonPopDialogReportParams {
    return CommonPopDialogReportParams("em_window_care")
  }

  override val tagName: String
    get() = "CommentEnvTipRepository"

  /**
   * Returns null, so this dialog supplies no handler for URL spans in its text.
   */
  override fun getUrlSpanClickHandler(): ((View, URLSpan) -> Unit)? {
    return null
  }
}
