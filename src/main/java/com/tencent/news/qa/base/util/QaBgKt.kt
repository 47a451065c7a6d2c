/*
 * Shows a background image from remote config behind the questioner top bar. bindTopBar shows or
 * hides the bar from guest info and, when an image view is given, calls updateBgImage. That
 * function reads the first entry of a JSON list, loads its day and night images, and then, in a
 * main-thread post, sets the view height from its measured width and the entry's ratio.
 */
package com.tencent.news.qa.base.util

import android.view.View
import com.google.gson.reflect.TypeToken
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.qa.base.view.QuestionerTopBar
import com.tencent.news.qa.model.QaBgData
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * 问答背景图
 */
fun updateBgImage(bar: QuestionerTopBar, view: AsyncImageView) {
    // The background follows the bar, so a hidden bar hides the image.
    if (bar.visibility != View.VISIBLE) {
        view.visibility = View.GONE
        return
    }

    val bg = CollectionUtils.safeGet(bgDataList, 0)
    val day = bg?.day
    val ratio = bg?.ratio ?: 0F
    // A blank day image or a ratio of zero or less hides the image; this also keeps fitImageHeight
    // from dividing by zero.
    if (day.isNullOrBlank() || ratio <= 0F) {
        view.visibility = View.GONE
        return
    }

    // A blank night image falls back to the day image.
    val night = bg?.night.takeIf { !it.isNullOrBlank() } ?: bg?.day

    view.visibility = View.VISIBLE
    SkinHelper.loadImageWithDefault(view, bg?.day, night, 0)

    // Runs later on the main thread instead of reading the width now.
    AppUtil.postToMainThread { fitImageHeight(view, bg) }
}

private val bgDataList: List<QaBgData>? get() {
    val value = RDConfig.getString("qa_question_bg_image", "")

    // Malformed JSON yields an empty list instead of throwing.
    return kotlin.runCatching {
        GsonProvider.getGsonInstance().fromJson<List<QaBgData>>(value, object : TypeToken<List<QaBgData>>(){}.type)
    }.getOrElse { mutableListOf<QaBgData>() }
}

private fun fitImageHeight(view: AsyncImageView, data: QaBgData?) {
    val ratio = data?.ratio ?: 0F
    val w = view.measuredWidth

    // Float division: width 1080 and ratio 2.0 give height 540.
    val h = w / ratio
    ViewUtils.setHeightValueLp(view, h.toInt())
}

fun bindTopBar(info: GuestInfo?, bar: QuestionerTopBar, view: AsyncImageView? = null) {
    // No guest info hides the bar. The background is hidden too, when a view is passed.
    if (info == null) {
        bar.visibility = View.GONE
        view?.visibility = View.GONE
        return
    }

    bar.visibility = View.VISIBLE
    bar.bindData(info)

    view ?: return
    updateBgImage(bar, view)
}
