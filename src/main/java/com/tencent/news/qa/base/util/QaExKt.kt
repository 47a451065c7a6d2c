/*
 * Provides QA tip strings read lazily from remote config, with built-in fallbacks, and a TextView
 * extension that colours tip text by read state.
 */
package com.tencent.news.qa.base.util

import android.widget.TextView
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.AttrRes2
import com.tencent.news.shareprefrence.NewsReadStore
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.applyTitleColor

/**
 * Fetched on first access and then kept.
 */
val tipsNoQuestion: String by lazy { RDConfig.getString("tips_no_question", "提个问题，或许有人能帮你解答") }

val tipsNoAnswer: String by lazy { RDConfig.getString("tips_no_answer", "暂无回答，有没有人能回答一下") }

val tipsAnswerHint: String by lazy { RDConfig.getString("quick_answer_tips_hit", "真诚可信，通俗易懂的回答风格，更容易帮助大家解开疑惑，获取更多互动") }

val tipsAskHint: String by lazy { RDConfig.getString("quick_ask_tips_hint", "提个问题，简述背景提出疑问") }

/**
 * applyTitleColor gets first say; only when it returns false is the colour chosen from whether the
 * item has been read.
 */
fun TextView?.applyTipsStyle(item: Item?, channel: String) {
    if (applyTitleColor(this, item, channel)) {
        return
    }

    if (NewsReadStore.isItemRead(item)) {
        SkinHelper.setTextColorRes(this, AttrRes2.readTitleColor)
    } else {
        SkinHelper.setTextColorRes(this, AttrRes2.unreadTitleColor)
    }
}
