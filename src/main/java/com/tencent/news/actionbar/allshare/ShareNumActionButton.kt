/*
 * Share-count action button built on NumActionButton. It keeps its icon as an IconFontView and
 * shows either a formatted share count or the label "分享". initView runs the parent setup first,
 * then grabs the icon and shows the zero state.
 */
package com.tencent.news.actionbar.allshare

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.actionbar.actionButton.NumActionButton
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils

/**
 * 分享数量 ActionButton，封装 IconFont 图标并同步更新分享数。
 */
class ShareNumActionButton : NumActionButton {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    var icon: IconFontView? = null

    override fun initView() {
        super.initView()
        // The safe cast leaves icon null when iconView is not an IconFontView, and
        // updateIconFontRes then passes null on.
        icon = iconView as? IconFontView
        updateShareState(0)
    }

    fun updateIconFontRes(text: String) {
        ViewUtils.setTextValue(icon, text)
    }

    /** 更新分享数 */
    fun updateShareState(count: Int) {
        val intCount = StringUtil.parseIntOrDefault(count.toString(), 0)
        // Counts of 0 or below, including negatives, show the "分享" label instead of a number.
        updateNum(
            if (intCount > 0) StringUtil.formatInt(intCount) else "分享"
        )
        // The accessibility description is always "分享" and does not include the count.
        ViewUtils.setContentDescriptionValue(this, "分享")
    }
}
