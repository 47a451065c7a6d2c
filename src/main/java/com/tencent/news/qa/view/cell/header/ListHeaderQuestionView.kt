/*
 * Question header for list screens that changes only how subscription counts are synced.
 */
package com.tencent.news.qa.view.cell.header

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.model.SubSimpleItem
import com.tencent.news.ui.my.focusfans.focus.utils.SubListNotifier
import kotlin.jvm.JvmOverloads

class ListHeaderQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardHeaderQuestionView(context, attrs, defStyleAttr) {

    /**
     * Hands this view and the possibly null list straight to SubListNotifier.notifySubCount.
     */
    @Deprecated("")
    override fun syncSubCount(list: MutableList<SubSimpleItem>?) = SubListNotifier.notifySubCount(this, list)
}
