/*
 * Shows a related-event entrance row inside a news detail page. The constructor inflates the row
 * layout and caches its title, subtitle and more-icon views. setData later fills the texts from an
 * entrance item derived from the detail model, and also keeps the model's simpleNews.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.newsdetail.view.DetailItemView
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.ui.listitem.ListContextInfoBinder

class DetailRelateEventNormalEntrance : LinearLayout, DetailItemView {
    private lateinit var titleView: TextView
    private lateinit var moreBtn: IconFontView
    private lateinit var subtitleView: TextView
    private var simpleNews: SimpleNewsDetail? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        LayoutInflater.from(context).inflate(DetailLayoutIds.view_detail_relate_entrance_layout, this, true)
        titleView = findViewById(DetailViewIds.info)
        moreBtn = findViewById(DetailViewIds.more_btn)
        // The more icon is made non-clickable so it does not take taps on its own.
        moreBtn.isClickable = false
        subtitleView = findViewById(DetailViewIds.subtitle)
    }

    private fun setDataInternal(model: DetailModel) {
        val item = DetailRelateEventUtils.getEventEntranceItem(model)
        // On every call the entrance item is stamped with a fixed picture show type and with its
        // context and page types, before its title and subtitle are bound.
        item.picShowType = 9103
        ListContextInfoBinder.setContextType2("topHotEventEntry", item)
        ListContextInfoBinder.setPageType2("detail", item)
        titleView.text = item.title
        subtitleView.text = item.subTitle
    }

    override fun setData(model: DetailModel) {
        simpleNews = model.simpleNews
        setDataInternal(model)
    }
}
