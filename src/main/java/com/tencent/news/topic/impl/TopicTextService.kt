/*
 * Adapts QaTextUtil to TopicInfoProvider by mapping each topic accessor to a QA text helper. The
 * name comes from the success text, visibility from the reply success tip, the description from
 * the action label and the icon from the input hint.
 */
package com.tencent.news.topic.impl

import android.content.Context
import android.widget.TextView
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.api.TopicInfoProvider
import com.tencent.news.topic.topic.util.QaTextUtil

@Service
class TopicTextService : TopicInfoProvider {
    override fun getTopicName(): String = QaTextUtil.getSuccessText()

    override fun isTopicVisible(): Boolean = QaTextUtil.tipReplySuccess()

    override fun getTopicDesc(): String? = QaTextUtil.getActionLabel()

    override fun getTopicIcon(): String? = QaTextUtil.getInputHint()

    /**
     * Both arguments may be null, and they go to applyQaLabel unchanged.
     */
    override fun bindTopicView(context: Context?, view: TextView?) {
        QaTextUtil.applyQaLabel(context, view)
    }
}
