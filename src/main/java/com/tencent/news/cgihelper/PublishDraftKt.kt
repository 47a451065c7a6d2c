/*
 * Stores one publish draft per account in the "publisher_draft" SharedPreferences, keyed by the
 * current suid. saveDraft serializes a PublishData with Gson, readDraftJson returns the stored
 * string or "", and clearDraft removes the entry. readBriefDraft and publishLocalDraft both read
 * that JSON and parse it back. If parsing fails they fall back to an empty PublishData. The first
 * returns a small JSON summary (cover, title, formatted time), and the second hands the draft to
 * publishArticle.
 */
@file:JvmName("PublishDraftKt")

package com.tencent.news.cgihelper

import android.content.SharedPreferences
import com.google.gson.internal.LinkedTreeMap
import com.tencent.news.dlplugin.plugin_interface.publish.IArticlePublish
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.PublishData
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.pubarticle.PublishFloatWindowNotifier
import com.tencent.news.pubarticle.PublishTaskListener
import com.tencent.news.pubarticle.impl.PublishLog
import com.tencent.news.topic.pubweibo.tips.PubWeiboTipMonitor
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil

fun saveDraft(data: PublishData) {
    try {
        var strSaveJson = GsonProvider.getGsonInstance().toJson(data)
        // The key is the caller's suid, so each account overwrites only its own draft. A null
        // preferences object skips the write, and apply() persists asynchronously.
        getDraftPreferences()?.edit()?.putString(SuidFetcher.getInstance().getSuid(), strSaveJson)?.apply()
        PublishLog.logError("publisher_draft", "write success, json: $strSaveJson")
    } catch (ex: Throwable) {
        PublishLog.logInfo("publisher_draft", "write error: " + ex.message)
    }
}

fun readDraftJson(): String {
    // A missing key yields the "" default, and the null check below also covers a null preferences
    // object.
    var json: String? = getDraftPreferences()?.getString(SuidFetcher.getInstance().getSuid(), "")
    if (json == null) {
        json = ""
    }
    return json
}

fun clearDraft() {
    getDraftPreferences()?.edit()?.remove(SuidFetcher.getInstance().getSuid())?.apply()
}

fun readBriefDraft(): String {
    val json = readDraftJson()
    var publishData = PublishData()
    try {
        // Gson returns null for empty input, so an absent draft ends up as a fresh PublishData
        // rather than null.
        publishData = GsonProvider.getGsonInstance().fromJson(json, PublishData::class.java) ?: PublishData()
    } catch (e: Throwable) {
        PublishLog.logInfo("publisher_draftreadBriefDraft", e.message ?: "")
    }
    val cover = kotlin.runCatching {
        // imgurl_ext is parsed as a JSON array, and Gson turns its first object into a
        // LinkedTreeMap. Firstly, for [{"1":"a.jpg"}] the cover is "a.jpg". An empty array,
        // non-object element or bad JSON throws inside runCatching and gives "".
        val linkedTextList = GsonProvider.getGsonInstance().fromJson(publishData.imgurl_ext, Array<Any>::class.java)
        val value = linkedTextList?.get(0) as? LinkedTreeMap<Any, Any>
        // StringUtil.firstNotEmpty is given the value under key "1" first, then the first map
        // value's text.
        StringUtil.firstNotEmpty(
            value?.get("1") as String?,
            value?.values?.firstOrNull()?.toString() ?: ""
        )
    }.getOrElse { "" }
    return GsonProvider.getGsonInstance().toJson(BriefDraft(cover, publishData.title, StringUtil.formatDate(publishData.localPubArticleTimestampLong)))
}

fun publishLocalDraft(listener: IArticlePublish.PublishArticleCallback) {
    val json = readDraftJson()
    var publishData = PublishData()
    PubWeiboTipMonitor.init()
    try {
        publishData = GsonProvider.getGsonInstance().fromJson(json, PublishData::class.java) ?: PublishData()
        PublishLog.logError("publisher_draft", "publishLocalDraft, json: $json")
    } catch (e: Throwable) {
        PublishLog.logInfo("publisher_draftpublishLocalDraft", e.message ?: "")
    }
    publishData.setRegister(false)
    PublishFloatWindowNotifier.postShowEvent(publishData)
    // Both the parsed draft and the raw JSON go to publishArticle, with the caller's callback
    // wrapped in a PublishTaskListener built on the same data.
    publishArticle(publishData, json, PublishTaskListener(publishData, listener))
}

fun getDraftPreferences(): SharedPreferences? {
    // Mode 0 is Context.MODE_PRIVATE.
    return AppUtil.getSharedPreferences("publisher_draft", 0)
}
