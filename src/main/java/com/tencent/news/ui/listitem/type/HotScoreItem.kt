/*
 * Adds a hot-score label to the NewsDetailEventHeader detail header. The parent finds its views
 * first, and then findViews looks up the label in the container. bindDetailItem then shows the
 * formatted score from the extra item's hot event, or hides the label. Both methods share the
 * hotScoreView field, so binding only changes the label after findViews has set it.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.tencent.news.model.pojo.BaseItem
import com.tencent.news.model.pojo.NewsDetailItem
import com.tencent.news.model.pojo.search.HotEvent
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.res.ResIds
import com.tencent.news.utils.text.StringUtil

open class HotScoreItem(context: Context) : NewsDetailEventHeader(context) {
    override fun getLayoutId(): Int {
        return DetailLayoutIds.hotScoreHeaderLayout
    }

    override fun bindDetailItem(item: NewsDetailItem?) {
        super.bindDetailItem(item)
        val hiddenView: View? = hotScoreView
        // Hiding the label first means a recycled header never keeps an earlier score when the
        // extra item or its hot event is missing.
        if (hiddenView != null && hiddenView.getVisibility() != View.GONE) {
            hiddenView.setVisibility(View.GONE)
        }
        val baseItem: BaseItem? = extraItem
        if (baseItem != null) {
            val hotEvent: HotEvent? = baseItem.getHotEvent()
            if (hotEvent != null) {
                // An empty score and the literal "0" both count as no score. A value such as
                // "12345" goes through StringUtil.formatCount and gets a fixed suffix.
                if (!TextUtils.isEmpty(hotEvent.hotScore) && hotEvent.hotScore != "0") {
                    hotScoreView?.setText(StringUtil.formatCount(hotEvent.hotScore) + "阅读")
                    val shownView: View? = hotScoreView
                    if (shownView != null && shownView.getVisibility() != View.VISIBLE) {
                        shownView.setVisibility(View.VISIBLE)
                    }
                } else {
                    val goneView: View? = hotScoreView
                    if (goneView != null && goneView.getVisibility() != View.GONE) {
                        goneView.setVisibility(View.GONE)
                    }
                }
            }
        }
    }

    override fun findViews() {
        super.findViews()
        // When container is null, hotScoreView stays unset and binding never touches the label.
        if (this.container != null) {
            hotScoreView = this.container.findViewById<TextView>(ResIds.hotScoreText)
        }
    }

    var hotScoreView: TextView? = null
}
