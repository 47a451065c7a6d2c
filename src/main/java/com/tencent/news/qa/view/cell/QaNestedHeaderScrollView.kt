package com.tencent.news.qa.view.cell

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.children
import com.tencent.news.qa.view.cell.extra.CardExtraView
import com.tencent.news.qa.view.cell.webdetail.QADetailPage

/**
 * The QA card's content: the answer's detail page over its extra list. The page follows the top of
 * the list's placeholder header, as NestedHeaderScrollView.checkWebPosition moves its web child.
 */
class QaNestedHeaderScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * @return true when the page had to be moved
     */
    fun checkContentPos(): Boolean {
        val page = children.firstOrNull { it is QADetailPage } ?: return false
        val extra = children.firstOrNull { it is CardExtraView } as? CardExtraView ?: return false
        val top = extra.getListPlaceholderTop().toFloat()
        if (page.translationY == top) return false
        page.translationY = top
        return true
    }
}
