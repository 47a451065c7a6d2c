/*
 * Interface, marked @Api, for building and wiring a topic title. It provides a style id, a title
 * SpannableStringBuilder built from the item, channel, theme and flags, a per-activity enable
 * check, and a click binding on the follow view.
 */
package com.tencent.news.topic.api

import android.app.Activity
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.utils.theme.ThemeSettingsHelper

@Api
interface TopicTitleHelper {
    fun getStyleId(): Int
    /**
     * All parameters except the two Boolean flags are nullable, and so is the returned builder.
     */
    fun buildTitle(
        followView: TextView?,
        ssb: SpannableStringBuilder?,
        title: CharSequence?,
        item: Item?,
        channel: String?,
        themeHelper: ThemeSettingsHelper?,
        listItemHost: ListItemHost?,
        isDark: Boolean,
        needSharp: Boolean
    ): SpannableStringBuilder?
    fun isTitleEnabled(activity: Activity): Boolean
    fun bindTitleClick(followView: View?, listItemHost: ListItemHost?, item: Item?, index: Int)
}
