/*
 * Shows the collect button's selected state, its count or a fixed label, and its description, all
 * taken from a collect flag and a count that may be null. Selection and description both follow
 * isCollect.isNotFalse(). The count text is passed to the inherited updateNum.
 */
package com.tencent.news.actionbar.collect

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.actionbar.actionButton.NumActionButton
import com.tencent.news.extension.isNotFalse
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.utils.ActionButtonDescriber
import com.tencent.news.utils.text.StringUtil

class CollectActionButton : NumActionButton {

    var icon: IconFontView? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    override fun initView() {
        super.initView()
        // The icon is kept only when the inherited iconView is an IconFontView; otherwise it stays
        // null.
        icon = iconView as? IconFontView
    }

    fun updateCollectState(isCollect: Boolean?, collectNum: Int?) {
        isSelect = isCollect.isNotFalse()
        // A null collectNum is turned into the string "null" here and then parsed with a default
        // of 0.
        val count = StringUtil.parseIntOrDefault(collectNum.toString(), 0)
        // Only a positive count is shown as a number; zero or a fallback count shows the label
        // instead.
        val collectText = if (count > 0) {
            StringUtil.formatInt(count)
        } else {
            "收藏"
        }
        updateNum(collectText)
        ActionButtonDescriber.setCollectDescription(this, isCollect.isNotFalse())
    }
}
