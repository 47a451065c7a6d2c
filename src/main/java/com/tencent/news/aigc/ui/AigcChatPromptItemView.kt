/*
 * A single tappable suggested-question row. It hides itself when the prompt word is blank.
 * Otherwise it shows the word, and a click sends that word as a chat message through the
 * presenter.
 */
package com.tencent.news.aigc.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.biz.msg.MsgStyleIds
import com.tencent.news.core.page.biz.aigc.model.ChatPrompt
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.res.ResIds

class AigcChatPromptItemView : FrameLayout {
    private val tv: TextView by lazy { findViewById(ResIds.appWidget) }
    constructor(context: Context):this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateFromGroup(MsgStyleIds.styleId28, this, true)
        // Exposure reporting is set up once per view instance at construction, not on each bind.
        reportExposureFull("em_dialog_question", true, false)
    }

    fun setData(prompt: ChatPrompt, presenter: AigcChatPresenter) {
        val word = prompt.getWord()
        if (word.isNullOrBlank()) {
            // Visibility is written only when it actually changes.
            if (visibility != GONE) {
                visibility = GONE
            }
        } else {
            if (visibility != VISIBLE) {
                visibility = VISIBLE
            }
            tv.text = prompt.getWord()
            // Each bind replaces the previous listener; a hidden row keeps its old listener but
            // cannot be tapped while gone.
            setOnClickListener {
                // Re-reads the word at click time and tags the message with the fixed string
                // interested_probe.
                presenter.sendChatMessage(prompt.getWord()!!, "", "interested_probe", null)
            }
        }
    }
}
