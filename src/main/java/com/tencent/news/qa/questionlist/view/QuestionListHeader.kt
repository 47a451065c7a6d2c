/*
 * A header view that inflates its own layout into itself, then applies padding and a skinned
 * background while it is being built. setData then fills in an article's title and its question
 * and answer counts. The two text views are looked up lazily, so they are only resolved after the
 * init block has inflated the layout that holds them.
 */
package com.tencent.news.qa.questionlist.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getDimenPixelSize
import com.tencent.news.extension.inflateView
import com.tencent.news.qa.questionlist.QuestionListLayouts
import com.tencent.news.qa.questionlist.QuestionListViewIds
import com.tencent.news.qa.questionlist.model.RelateArticle
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.ViewUtils

class QuestionListHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : ConstraintLayout(context, attrs) {

    private val title: TextView by lazy { findChildView(ResIds.titleId, this) }
    private val qaInfo: TextView by lazy { findChildView(QuestionListViewIds.qaInfo, this) }

    init {
        inflateView(QuestionListLayouts.headerLayout, this, true)
        ViewUtils.setPaddingRect(this, getDimenPixelSize(ResourceIds.paddingHorizontal),
                getDimenPixelSize(ResourceIds.paddingVertical),
                getDimenPixelSize(ResourceIds.paddingHorizontal),
                getDimenPixelSize(ResourceIds.paddingVertical))
        SkinHelper.setViewBackgroundRes(this, ResIdsPrimary.headerBackground)
    }

    fun setData(article: RelateArticle) {
        title.text = article.title

        // A count of zero or less drops its part. With questionNum 3 and answerNum 0 the text is
        // "3问题" followed by two spaces, and with both counts zero the text is empty.
        val left2 = if ((article.questionNum <= 0)) "" else (article.questionNum.toString() + "问题" + " "
                + " ")
        val right2 = if ((article.answerNum <= 0)) "" else (article.answerNum.toString() + "回答")

        qaInfo.text = left2 + right2
    }
}
