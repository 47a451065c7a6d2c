package com.tencent.news.webview.selection.actionbar.handler

import android.os.Bundle

/**
 * Puts the extras the AI chat page reads (scene, the selected sentence and its context, and the
 * article it came from).
 */
fun Bundle.putAiParams(
    scene: String?,
    sentence: String?,
    sentenceContext: String?,
    id: String?,
    title: String?,
    url: String?,
    articleType: String?
) {
    putString("scene", scene)
    putString("sentence", sentence)
    putString("sentenceContext", sentenceContext)
    putString("id", id)
    putString("title", title)
    putString("url", url)
    putString("article_type", articleType)
}
