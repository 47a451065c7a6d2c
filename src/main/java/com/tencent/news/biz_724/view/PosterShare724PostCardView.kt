/*
 * Renders a shareable poster card for a morning, noon or evening post. setData(title, item) reads
 * the item's TagInfoItem, then fills the icon and date, a greeting line, a non-scrolling list of
 * news strings and the bottom area, in that order. The constructor inflates layoutRes into this
 * view and wires the RecyclerView before any setData call can reach it. adaptDensity rescales the
 * text and margins of these same views.
 */
package com.tencent.news.biz_724.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.biz.tag724.view.AbsPostShareCardView
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.extension.inflateFromContext
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.tag.isEveningPost
import com.tencent.news.model.pojo.tag.isNoonPost
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.res.R
import com.tencent.news.share.view.poster.PosterShareContent
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.view.scaleMargins
import com.tencent.news.utils.view.scaleLineSpacing
import com.tencent.news.utils.view.scaleTextSize

class PosterShare724PostCardView : AbsPostShareCardView, PosterShareContent {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        inflateFromContext(layoutRes, context, this, true)
        // Vertical scrolling is disabled so the list lays out every row inside the poster instead
        // of clipping them to a scrollable window.
        listView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically() = false
        }
        listView.adapter = listAdapter
    }

    private val descText by lazy { findViewById<TextView>(R.id.descText) }

    private val listView by lazy { findViewById<RecyclerView>(R.id.list_view) }
    private val listAdapter by lazy { PostShareAdapter() }

    override fun adaptDensity() {
        super.adaptDensity()
        descText.scaleTextSize(mark = false)
        descText.scaleLineSpacing()

        findViewById<TextView>(R.id.qq_space_text).run {
            scaleTextSize(mark = false)
            scaleMargins()
        }
        listView.scaleMargins()
    }

    override val layoutRes: Int
        get() = Cell724Ids.postShareCardLayout

    /**
     * Returning false opts this card out of night-mode styling.
     */
    override fun enableNightMode(): Boolean {
        return false
    }

    override fun setData(title: String?, item: Item?) {
        // A null item, or one whose tagInfoItem is not a TagInfoItem, leaves the card unchanged.
        if (item == null) return
        (item.tagInfoItem as? TagInfoItem)?.run {
            setIconAndDate(this)
            setDescText(this)
            setListData(item)
            setBottomShow(item,"")
        }
    }


    override fun setData(latestComments: Array<out Comment>, item: Item) {
        // Forwards to the default body declared in PosterShareContent; no comment-specific
        // rendering is added here.
        super<PosterShareContent>.setData(latestComments, item)
    }

    /**
     * 根据早/午/晚报设置问候文字
     */
    @SuppressLint("SetTextI18n")
    private fun setDescText(item: TagInfoItem) {
        // Noon is tested before evening, and any post that is neither gets the morning text. Each
        // branch reads a remote config key, falls back to the bundled default when the key has no
        // value, and then appends its suffix.
        val text = when {
            item.isNoonPost() -> RemoteConfigValues.getString("724_post_share_text_noon", "来自晨光资讯的午间问候") +  "\uD83C\uDF1E~"
            item.isEveningPost() ->  RemoteConfigValues.getString("724_post_share_text_night", "来自晨光资讯的晚间问候") +  "\uD83C\uDF19\uFE0F~"
            else -> RemoteConfigValues.getString("724_post_share_text_morning", "来自晨光资讯的早间问候") +  "\uD83C\uDF1E~"
        }
        descText.text = text
    }

    /**
     * 设置新闻列表数据
     */
    private fun setListData(item: Item) {
        // A missing extra, a value that is not a List, or non-String elements all reduce the row
        // count. For example, a list of two strings and one number yields two rows.
        listAdapter.setItems((item.getExtraDataParcel("share_news_list") as? List<*>)?.filterIsInstance<String>().orEmpty())
        // The whole list is replaced, so a full refresh is used.
        listAdapter.notifyDataSetChanged()
    }
}
