/*
 * Binds a compact entrance for a related event inside a news detail page. The constructor inflates
 * the layout and caches the title, subtitle, more icon and background views. Each setData call
 * gets the entrance item from DetailRelateEventUtils, tags it with context and page types, writes
 * the title and label, and then loads the background.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.ListContextInfoBinder
import com.tencent.news.utils.remotevalue.RemoteValueConfig

class SimpleNormalEntrance : LinearLayout {
    private var simpleNews: SimpleNewsDetail? = null

    private lateinit var titleView: TextView
    private lateinit var moreBtn: IconFontView
    private lateinit var subtitleView: TextView
    private lateinit var background: AsyncImageView

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(DetailLayoutIds.simpleNormalEntrance,  /* 绑定布局文件 */this, true)
        titleView = findViewById(DetailViewIds.entranceTitle) /* 相关专题标题 */
        moreBtn = findViewById(DetailViewIds.entranceMore) /* 更多 */
        // Made non-clickable, so the icon does not consume taps and they pass on to the enclosing
        // views.
        moreBtn.isClickable = false
        subtitleView = findViewById(DetailViewIds.entranceSubtitle) /* 下面描述 */
        background = findViewById(ResIds.resIdBackground)
        // Gives the subtitle a remotely configured prefix ending in " · " before any data is
        // bound; setData later passes this same view to bindEntranceLabel.
        subtitleView.text = RemoteValueConfig.getEventDesc() + " · "
    }

    private fun setDataInternal(detail: DetailModel) {
        val item: Item = DetailRelateEventUtils.getEventEntranceItem(detail)
        // Sets a display type and context and page types on the Item object itself before any of
        // its fields are bound.
        item.picShowType = 9103
        ListContextInfoBinder.setContextType2("topHotEventEntry", item)
        ListContextInfoBinder.setPageType2("detail", item)

        titleView.text = item.title
        DetailRelateEventUtils.bindEntranceLabel(item.relateEventType, item.hotEvent, subtitleView)
    }

    fun setData(detail: DetailModel) {
        simpleNews = detail.simpleNews
        setDataInternal(detail)
        // The background is applied after all text binding, with a fixed numeric argument that
        // differs between the entrance variants.
        DetailRelateEventUtils.applyEntranceImage(background, 7.61f)
    }
}
