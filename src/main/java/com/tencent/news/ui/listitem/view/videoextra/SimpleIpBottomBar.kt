/*
 * A compact bottom-bar variant of VideoExtraIpView that supplies its own layout and shows the
 * match info's content text in one title view.
 */
package com.tencent.news.ui.listitem.view.videoextra

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.tencent.news.model.pojo.VideoMatchInfo
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.ResIds
import com.tencent.news.utils.view.ViewUtils
import kotlin.jvm.JvmOverloads

class SimpleIpBottomBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : VideoExtraIpView(context, attrs, defStyleAttr) {

    override val layout: Int
        get() = NewsListResourceIds.simpleIpBottomBarLayout

    /**
     * Resolved on first access and then cached, so the view lookup runs only once.
     */
    private val mainTitle: TextView? by lazy {
        findViewById<TextView>(ResIds.mainTitle)
    }

    override fun updateMessage(info: VideoMatchInfo) {
        // Only the text from VideoMatchInfo.getContent is shown; other fields of info are not used
        // here.
        ViewUtils.setTextValue(mainTitle, VideoMatchInfo.getContent(info))
    }
}
