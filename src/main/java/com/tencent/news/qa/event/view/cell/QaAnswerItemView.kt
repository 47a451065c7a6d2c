/*
 * Shows one answer row with a title, author avatar, nickname and a label list. The layout is
 * inflated in init, and the lazy child lookups depend on that, because they search this view's
 * children on first access. The public bindAnswer hides the row for a null item. Otherwise it
 * registers exposure, shows the row and passes the resolved children to the private overload.
 */
package com.tencent.news.qa.event.view.cell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.event.EventResIdsA
import com.tencent.news.qa.event.EventResIdsB
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.ui.listitem.common.ListItemCommonPart
import com.tencent.news.ui.view.label.TLLabelListView

/**
 * answer item
 */
class QaAnswerItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Resolved on first access, so these lookups rely on init having already inflated the layout.
     */
    private val avatar by lazy { findChildView<AsyncImageView>(EventResIdsA.resId17, this) }
    private val nick by lazy { findChildView<TextView>(EventResIdsA.resId34, this) }
    private val answerTitle by lazy { findChildView<TextView>(EventResIdsA.resId15, this) }

    private val answerLabel by lazy { findChildView<TLLabelListView>(EventResIdsA.resId13, this) }
    /**
     * Built lazily around answerLabel, so the label view is already inflated when the label logic
     * is created.
     */
    private val commonPart by lazy { ListItemCommonPart(this, answerLabel, null) }
    /**
     * Fallback avatar image, used when there is no user info or its head URL is null or empty.
     */
    private val URL_HEAD = "https://img.newsapp.example/newsapp_ls/0/12597139796/0"

    init {
        inflateView(EventResIdsB.resId5, this, true)
    }

    fun bindAnswer(data: Item?, channel: String, index: Int) {
        if (data != null) {
            // Registers the article exposure report and attaches the item's report map and dynamic
            // params.
            reportExposureOnce("em_item_article", true) {
                it.putParams(ItemReportParams.getItemReportMap(data))
                it.setDynamicParams(ItemReportParams.getAutoReportData(data))
            }
            // Visibility is written only when it changes, so rebinding a recycled row does not
            // trigger redundant updates.
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
            bindAnswer(data, avatar, nick, answerTitle, commonPart, answerLabel, channel, index)
        } else {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
        }
    }

    /**
     * A missing userInfo, or an empty head_url or nick, falls back to URL_HEAD and the default
     * nickname, and the avatar and nick always end up visible.
     */
    private fun bindAnswer(item: Item, avatar: AsyncImageView, nick: TextView, answerTitle: TextView, commonPart: ListItemCommonPart, answerLabel: TLLabelListView, channel: String, index: Int) {
        answerTitle.text = item.title
        item.userInfo?.let {
            //设置头像
            if (avatar.visibility != View.VISIBLE) {
                avatar.visibility = View.VISIBLE
            }
            avatar.setUrl(if (it.head_url.isNullOrEmpty()) URL_HEAD else it.head_url, ImageType.MIDDLE_IMAGE, 0)

            //设置昵称
            if (nick.visibility != View.VISIBLE) {
                nick.visibility = View.VISIBLE
            }
            nick.text = if (it.nick.isNullOrEmpty()) "示例网友" else it.nick
        } ?: let {
            if (avatar.visibility != View.VISIBLE) {
                avatar.visibility = View.VISIBLE
            }
            if (nick.visibility != View.VISIBLE) {
                nick.visibility = View.VISIBLE
            }
            avatar.setUrl(URL_HEAD, ImageType.MIDDLE_IMAGE, 0)
            nick.text = "示例网友"
        }
        // The label row is shown only if, after refreshing with this item, channel and index, the
        // common part reports a non-empty label list.
        commonPart.updateItem(item, channel, index)
        commonPart.refreshLabels()
        answerLabel.visibility = if (!commonPart.isLabelEmpty()) View.VISIBLE else View.GONE
    }

}
