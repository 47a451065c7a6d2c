/*
 * Implements TopicTitleHelper by handing every call, unchanged, to ItemSpanHelper. Title span
 * building, title click binding, the list visibility check and the style value all come from that
 * helper. The class keeps no state of its own, and every argument, including nulls, goes straight
 * through.
 */
package com.tencent.news.topic.impl

import android.app.Activity
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.api.TopicTitleHelper
import com.tencent.news.topic.topic.choice.helper.ItemSpanHelper
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.utils.theme.ThemeSettingsHelper

@Service
class TopicChoiceService : TopicTitleHelper {
    /**
     * The value returned as the style id is the helper's detail title height, not a separate id.
     */
    override fun getStyleId(): Int = ItemSpanHelper.getDetailTitleHeight()

    /**
     * The hidden and second-title flags are forwarded as given, and the result may be null, as the
     * declared return type allows.
     */
    override fun buildTitle(textView: TextView?, title: SpannableStringBuilder?, textContent: CharSequence?, item: Item?, title2: String?, themeHelper: ThemeSettingsHelper?, listItemHost: ListItemHost?, isHidden: Boolean, useSecond: Boolean): SpannableStringBuilder? {
        return ItemSpanHelper.setupClickableText(textView, title, textContent, item, title2, themeHelper, listItemHost, isHidden, useSecond)
    }

    override fun isTitleEnabled(activity: Activity): Boolean = ItemSpanHelper.isListShown(activity)

    override fun bindTitleClick(textView: View?, listItemHost: ListItemHost?, item: Item?, pageSource: Int) {
        ItemSpanHelper.handleItemClick(textView, listItemHost, item, pageSource)
    }
}
