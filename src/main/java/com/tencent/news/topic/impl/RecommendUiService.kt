/*
 * Maps TopicToggleable onto RecommendTipController by reading its tipVisible flag and sending
 * toggle changes to its updateTip method.
 */
package com.tencent.news.topic.impl

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.api.TopicToggleable
import com.tencent.news.topic.recommend.ui.RecommendTipController

@Service
class RecommendUiService : TopicToggleable {
    override fun isToggled(): Boolean = RecommendTipController.tipVisible

    /**
     * The toggle state lives in the controller, not in this class.
     */
    override fun setToggled(toggled: Boolean) {
        RecommendTipController.updateTip(toggled)
    }
}
