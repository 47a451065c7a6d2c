/*
 * Shows up to three prompt rows from one response. Only non-null prompts with non-blank words are
 * kept. That many slots are shown and the rest hidden, then each kept prompt is bound to its slot
 * in order.
 */
package com.tencent.news.aigc.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.tencent.news.aigc.AigcChatAdapter
import com.tencent.news.biz.msg.MsgStyleIds
import com.tencent.news.biz.msg.MsgViewIds
import com.tencent.news.core.page.biz.aigc.model.AigcCommonResp
import com.tencent.news.extension.inflateFromGroup

class AigcChatPromptView : LinearLayout, AigcChatAdapter.AigcDataBinder {
    /**
     * Lazy lookups resolve only after the constructor has inflated the layout.
     */
    private val prompt1: AigcChatPromptItemView by lazy { findViewById(MsgViewIds.viewId06) }
    private val prompt2: AigcChatPromptItemView by lazy { findViewById(MsgViewIds.viewId07) }
    private val prompt3: AigcChatPromptItemView by lazy { findViewById(MsgViewIds.viewId08) }
    constructor(context: Context):this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateFromGroup(MsgStyleIds.styleId13, this, true)
    }

    override fun setData(resp: AigcCommonResp, presenter: AigcChatPresenter) {
        // For prompts [null, "a", " ", "b"], the list becomes ["a", "b"]: slots 1 and 2 are shown
        // and slot 3 is hidden; a null prompts field hides all three.
        val list = resp.prompts?.filterNotNull()?.filter { !it.getWord().isNullOrBlank() }
        listOf(prompt1, prompt2, prompt3).forEachIndexed { index, slot ->
            slot.visibility = if (index < (list?.size ?: 0)) View.VISIBLE else View.GONE
        }
        // Kept prompts beyond the third have no slot and are dropped.
        list?.forEachIndexed { index, chatPrompt ->
            when (index) {
                0 -> prompt1.setData(chatPrompt, presenter)
                1 -> prompt2.setData(chatPrompt, presenter)
                2 -> prompt3.setData(chatPrompt, presenter)
            }
        }
    }
}
