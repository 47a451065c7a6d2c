/*
 * Holds the visitor detail route list, fills a Bundle with privacy-dialog texts when its flag is
 * set, and picks a URI string from an incoming Intent.
 */
@file:JvmName("VisitorDetailKt")

package com.tencent.news.visitor.home

import android.content.Intent
import android.os.Bundle
import com.tencent.news.utils.AppUtil

internal val detailPaths = listOf("/visitor_mode/detail")

internal fun applyPrivacyDialog(bundle: Bundle) {
    // A missing flag reads as false, so unflagged bundles are left untouched.
    if (!bundle.getBoolean("detail_privacy_dialog")) {
        return
    }
    bundle.putString(
        "key_dialog_title",
        "个人信息保护指引"
    )
    bundle.putString(
        "key_positive_text",
        "同意并继续查看"
    )
    bundle.putString(
        "key_negative_text",
        "不同意"
    )
    bundle.putString(
        "key_negative_text_2",
        "不同意，放弃查看"
    )
    bundle.putString(
        "key_message_2",
        "晨光资讯将尽全力保障您的信息安全，" +
            "如果您选择不同意，将无法继续查看此" +
            "篇内容，并进入简单浏览模式。您同" +
            "意《晨光资讯软件许可协议》、《晨光" +
            "资讯基本功能隐私保护指引》后即可开" +
            "始体验我们提供的新闻资讯服务。"
    )
    bundle.putString(
        "key_negative_action",
        "close_page"
    )
}

internal fun getExtraUri(intent: Intent?): String? =
    if (intent != null) {
        // The named extra wins; only debug builds fall back to the Intent's data URI, otherwise
        // the result is null.
        intent.getStringExtra("_wxappextendobject_extInfo")
            ?: if (AppUtil.isDebugMode()) intent.data?.toString() else null
    } else null
