/*
 * Binds the related-event entrance variant that adds a read count beside the subtitle. It follows
 * the same order as the plain entrance: the constructor inflates its own layout and caches the
 * views. setData stores the detail's simple news, binds the title, count and label from the
 * entrance item, and then applies the background. The count view's visibility is decided again on
 * every bind, from the current item alone.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.text.TextUtils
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
import com.tencent.news.utils.text.StringUtil

/**
 * 带阅读数入口
 */
class SimpleNormalEntranceWithDesc : LinearLayout {
    private var simpleNews: SimpleNewsDetail? = null

    private lateinit var titleView: TextView
    private lateinit var background: AsyncImageView
    private lateinit var moreBtn: IconFontView
    private lateinit var subtitleView: TextView
    private lateinit var hotNum: TextView

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(DetailLayoutIds.simpleNormalEntranceWithDesc,  /* 绑定布局文件 */this, true)
        titleView = findViewById(DetailViewIds.entranceTitle) /* 相关专题标题 */
        background = findViewById(ResIds.resIdBackground)
        moreBtn = findViewById(DetailViewIds.entranceMore) /* 更多 */
        // Made non-clickable, so the icon does not consume taps and they pass on to the enclosing
        // views.
        moreBtn.isClickable = false
        subtitleView = findViewById(DetailViewIds.entranceSubtitle) /* 下面描述 */
        hotNum = findViewById(ResIds.resIdEventTagDesc)
        // Sets the remotely configured subtitle prefix ending in " · " once at construction;
        // bindEntranceLabel later receives this same view.
        subtitleView.text = RemoteValueConfig.getEventDesc() + " · "
    }

    private fun setDataInternal(detail: DetailModel) {
        val item: Item = DetailRelateEventUtils.getEventEntranceItem(detail)
        // The display type and the context and page types are written onto the entrance item
        // before binding, so the Item carries them to later consumers.
        item.picShowType = 9103
        ListContextInfoBinder.setContextType2("topHotEventEntry", item)
        ListContextInfoBinder.setPageType2("detail", item)

        titleView.text = item.title
        // Scopes the read-count handling so that hotScore stays local to it.
        run {
            val hotScore = item.hotEvent?.hotScore
            // A missing hotEvent, or a score that is empty or exactly "0", hides the count, so a reused
            // view does not show an older one.
            if (!TextUtils.isEmpty(hotScore) && hotScore != "0") {
                // A score such as "12345" is passed to StringUtil.formatCount and the result gets
                // the suffix 阅读 (reads); how it is shortened is up to formatCount.
                hotNum.text = StringUtil.formatCount(hotScore) + "阅读"
                // Visibility is written only when it differs from the current value, both here and
                // in the hide branch.
                if (hotNum.visibility != VISIBLE) {
                    hotNum.visibility = VISIBLE
                }
            } else if (hotNum.visibility != GONE) {
                hotNum.visibility = GONE
            }
        }
        // The subtitle label is bound after the count, from the same item's event type and hot
        // event.
        DetailRelateEventUtils.bindEntranceLabel(item.relateEventType, item.hotEvent, subtitleView)
    }

    fun setData(detail: DetailModel) {
        simpleNews = detail.simpleNews
        setDataInternal(detail)
        // The background is applied last, with this variant's own fixed numeric argument.
        DetailRelateEventUtils.applyEntranceImage(background, 6.2f)
    }
}
