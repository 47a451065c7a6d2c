/*
 * Turns a JSON string into an ArticleTagsModel using a shared Gson instance.
 */
@file:JvmName("ArticleTagModelKt")

package com.tencent.news.model

import com.tencent.news.gson.GsonProvider2

fun parseToArticleTags(json: String): ArticleTagsModel {
    return GsonProvider.getGsonInstance().fromJson(json, ArticleTagsModel::class.java)
}
