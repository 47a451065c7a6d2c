/*
 * Turns fixed agreement and privacy titles found in a text into tappable spans on a
 * SpannableStringBuilder that holds the same text. Each add method finds its bracketed title in
 * the plain string and passes the match range to setClickSpan. The span's tap handler opens
 * PrivacyWebActivity through openInWebActivity and then runs the caller's listener. Offsets come
 * from the String, so the builder must hold the same characters at the same positions. A missing
 * title leaves the builder untouched.
 */
package com.tencent.news.startup.util

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.tencent.news.l3.privacy.PrivacyStringRes
import com.tencent.news.res.AttrRes2
import com.tencent.news.startup.privacy.PrivacyPrefs
import com.tencent.news.startup.privacy.PrivacyWebActivity
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

object PrivacyUtils {

  @JvmStatic
  fun addLicensePolicy(
    context: Context,
    text: String,
    builder: SpannableStringBuilder,
    action: View.OnClickListener
  ) {
    val licenseText = "《腾讯新闻软件许可协议》"
    val start = indexOf(text, licenseText, 0)
    if (start < 0) {
      return
    }
    // Only the first occurrence gets a span. The URL is built at tap time, and _ver is the current
    // Unix time in seconds, so each tap requests a different URL.
    setClickSpan(
      context, builder, { v ->
        openInWebActivity(
          context,
          PrivacyPrefs.getUserAgreementUrl() + "?_ver=" + System.currentTimeMillis() / 1000,
          context.resources.getString(PrivacyStringRes.privacyConfirm)
        )
        // The page is started before the caller's listener runs.
        action.onClick(v)
      },
      start,
      start + licenseText.length
    )
  }

  @JvmStatic
  fun addPrivacyPolicy(
    context: Context,
    text: String,
    builder: SpannableStringBuilder,
    action: View.OnClickListener
  ) {
    val privacyText = "《腾讯新闻（车载终端）隐私保护指引》"
    // Unlike the other add methods, every non-overlapping occurrence gets its own span, and all of
    // them open the same page.
    val list = indexesOf(text, privacyText)
    if (list.isEmpty()) {
      return
    }
    for (start in list) {
      setClickSpan(
        context, builder, {
          openInWebActivity(
            context,
            PrivacyPrefs.getBasePrivacyUrl(),
            context.resources.getString(PrivacyStringRes.privacyMore)
          )
          action.onClick(it)
        },
        start,
        start + privacyText.length
      )
    }
  }

  /**
   * The listener is nullable here and in addRedFlowerUserServicePolicy, and a null listener just
   * skips the callback.
   */
  @JvmStatic
  fun addRedFlowerUserProtectionPolicy(
    context: Context,
    text: String,
    builder: SpannableStringBuilder,
    action: View.OnClickListener?
  ) {
    val licensePolicy = "《腾讯公益隐私保护指引》"
    val start = indexOf(text, licensePolicy, 0)
    if (start < 0) {
      return
    }
    // The page title is the searched constant with its outer 《 》 brackets stripped.
    setClickSpan(
      context, builder, { v ->
        openInWebActivity(
          context,
          "https://ssl.charity.example/weixin/protocol.html?id=5241&sign=cd&_ver=" + System.currentTimeMillis() / 1000,
          licensePolicy.removeSurrounding("《", "》")
        )
        action?.onClick(v)
      },
      start,
      start + licensePolicy.length
    )
  }

  @JvmStatic
  fun addRedFlowerUserServicePolicy(
    context: Context,
    text: String,
    builder: SpannableStringBuilder,
    action: View.OnClickListener?
  ) {
    val licensePolicy = "《腾讯公益平台用户服务协议》"
    val start = indexOf(text, licensePolicy, 0)
    if (start < 0) {
      return
    }

    setClickSpan(
      context, builder, { v ->
        openInWebActivity(
          context,
          "https://ssl.charity.example/weixin/protocol.html?type=plat&jump_from=1_05_37_01&_ver=" + System.currentTimeMillis() / 1000,
          licensePolicy.removeSurrounding("《", "》")
        )
        action?.onClick(v)
      },
      start,
      start + licensePolicy.length
    )
  }

  /**
   * Spans [start, end) of builder, and SpannableStringBuilder.setSpan throws if that range falls
   * outside the builder.
   */
  @JvmStatic
  fun setClickSpan(
    context: Context,
    builder: SpannableStringBuilder,
    action: (View) -> Unit,
    start: Int,
    end: Int
  ) {
    builder.setSpan(
      object : ClickableSpan() {
        override fun onClick(widget: View) {
          action(widget)
        }

        // Draws the span in the color from the resource, without the usual link underline.
        override fun updateDrawState(ds: TextPaint) {
          ds.color = context.resources.getColor(AttrRes2.attrGroup4Sub13)
          ds.isUnderlineText = false
        }
      },
      start,
      end,
      0
    )
  }

  @JvmStatic
  private fun openInWebActivity(
    context: Context,
    url: String,
    title: String
  ) {
    // url and title travel as string extras keyed "url" and "title".
    val intent = Intent(context, PrivacyWebActivity::class.java)
    intent.putExtra("url", url)
    intent.putExtra("title", title)
    context.startActivity(intent)
  }

  /**
   * The search is case-sensitive and returns -1 when substr is absent.
   */
  @JvmStatic
  private fun indexOf(
    str: String,
    substr: String,
    start: Int
  ): Int = str.indexOf(substr, start, false)

  @JvmStatic
  private fun indexesOf(
    str: String,
    substr: String
  ): List<Int> {
    val list = mutableListOf<Int>()
    var start = indexOf(str, substr, 0)
    while (start < str.length && start != -1) {
      list.add(start)
      // Resuming after the match skips overlapping hits, so searching "aaa" for "aa" yields only
      // [0].
      start = indexOf(str, substr, start + substr.length)
    }
    return list
  }

  @JvmField
  val initialized = true
}
