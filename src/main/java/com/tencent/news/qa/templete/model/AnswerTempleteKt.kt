/*
 * Derives the answer-template screen's start index, image ratio and ordered day/night URL pairs
 * from a Bundle and the remote template config, falling back to -1, 1f or an empty list when data
 * is missing.
 */
package com.tencent.news.qa.templete.model

import android.os.Bundle
import com.google.gson.reflect.TypeToken
import com.tencent.news.model.GsonProvider
import com.tencent.news.qa.templete.view.AnswerTempleteConfigHelper
import com.tencent.news.qa.templete.view.TempleteImage

fun Bundle.readStartIndex(): Int {
    return getInt("start_identity_id", -1)
}

// Image with the given id comes first, followed by the remaining images in config order.
fun Int.buildImagePairs(): List<Pair<String, String>> {
    val configList = AnswerTempleteConfigHelper.getConfig() ?: return emptyList()
    val imgs = configList.imgs

    // Gson parses the imgs JSON; a parse failure or a null result yields an empty list instead of
    // throwing.
    val list = runCatching {
        GsonProvider.getGsonInstance().fromJson<List<TempleteImage>?>(
            imgs,
            (object : TypeToken<List<TempleteImage>>() {
            }).type
        )
    }.getOrNull() ?: return emptyList()

    val resultList: MutableList<Pair<String, String>> = ArrayList()
    // With receiver 3 and ids "1","3","5", pairs come out as 3, 1, 5; with no matching id, config
    // order stays.
    list.firstOrNull { it.id == this.toString() }?.let {
        resultList.add(it.url to it.nightUrl)
    }
    resultList.addAll(list.filter { it.id != this.toString() }.map { it.url to it.nightUrl })
    return resultList
}

fun readRatio(): Float {
    val configList = AnswerTempleteConfigHelper.getConfig() ?: return 1f
    val ratio = configList.ratio ?: return 1f
    // A ratio string that toFloat cannot parse also falls back to 1f.
    return try {
        ratio.toFloat()
    } catch (e: Exception) {
        1f
    }
}
