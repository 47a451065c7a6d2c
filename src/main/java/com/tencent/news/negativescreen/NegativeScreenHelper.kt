/*
 * Creates the negative-screen Hippy fragment and sends page events to its JS side.
 * createNegativeScreen returns null without a FragmentManager; otherwise it seeds the intent with
 * the current rolling word, jump scheme and joined words, adds the fragment hidden, and returns it
 * as the callback. reportPageEvent gathers those same three values plus pageId into a map,
 * serialises it with Gson and passes it to HippyEventBridge.
 */
@file:JvmName("NegativeScreenHelper")

package com.tencent.news.negativescreen

import android.content.Context
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import com.tencent.news.hippy.core.HippyEventBridge
import com.tencent.news.hippy.list.buildHippyIntent
import com.tencent.news.model.GsonProvider
import com.tencent.news.negativescreen.api.NegativeScreenCallback
import com.tencent.news.utilshelper.RollingSearchWordHolder

// 负一屏 Helper, 构建和上报

/**
 * 创建一个负一屏并返回其 callback
 */
fun createNegativeScreen(manager: FragmentManager?, @IdRes containerId: Int, context: Context): NegativeScreenCallback? {
    if (manager == null) return null
    val intent = buildHippyIntent(
        "hippy_negative_screen",
        "QNNegativeScreen",
        "_qqnews_custom_search",
        "_qqnews_custom_search",
        mapOf("hint" to RollingSearchWordHolder.getCurrentWord(),
            "trace_id" to RollingSearchWordHolder.getCurrentJumpScheme(),
            "hintWords" to RollingSearchWordHolder.getJoinedWords())
    )

    val hpFrag = HippyNegativeScreenFragment()
    hpFrag.onInitIntent(context, intent)
    // Starts hidden; onWordSelected later sets the hint to true when the screen opens.
    hpFrag.setUserVisibleHint(false)
    manager.beginTransaction().add(containerId, hpFrag).commit()
    return hpFrag
}

fun reportPageEvent(pageId: String, eventName: String, searchFrom: String? = "") {
    val map = HashMap<String, Any>()
    map["pageId"] = pageId

    // searchFrom is left out when null or empty, as with the default, so pageOnClose from onClosed
    // carries no searchFrom key.
    if (!searchFrom.isNullOrEmpty()) {
        // 从哪里打开的负一屏
        map["searchFrom"] = searchFrom
    }

    // 当前 word
    val word = RollingSearchWordHolder.getCurrentWord()
    // Empty values are dropped instead of being sent as blank keys.
    if (word.isNotEmpty()) {
        map["hint"] = word
    }
    val schema = RollingSearchWordHolder.getCurrentJumpScheme()
    if (schema.isNotEmpty()) {
        map["trace_id"] = schema
    }

    val hintWords = RollingSearchWordHolder.getJoinedWords()
    if (hintWords.isNotEmpty()) {
        map["hintWords"] = hintWords
    }

    // 向 hp 回调事件
    val json = GsonProvider.getGsonInstance().toJson(map)
    HippyEventBridge.callJsEvent(eventName, json)
}
