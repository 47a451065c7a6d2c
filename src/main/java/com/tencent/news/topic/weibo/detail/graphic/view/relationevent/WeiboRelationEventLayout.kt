/*
 * Row layout for a related event. It inflates its children into itself during construction, and
 * its setText fills a leading label and a main text from the two given strings.
 */
package com.tencent.news.topic.weibo.detail.graphic.view.relationevent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.topic.weibo.api.WeiboTextSetter
import com.tencent.news.topicweibo.WeiboStringRes
import com.tencent.news.topicweibo.WeiboViewIdRes

class WeiboRelationEventLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), WeiboTextSetter {

    /**
     * Looked up lazily, after init has inflated the children. The non-null assertion throws if the
     * inflated layout lacks this id.
     */
    private val weiboRelationPreTv: TextView by lazy {
        findViewById<TextView>(WeiboViewIdRes.weiboTitleView)!!
    }

    private val weiboRelationTv: TextView by lazy {
        findViewById<TextView>(WeiboViewIdRes.weiboContentView)!!
    }

    init {
        // Inflating with this as the root attaches the children directly to this layout.
        LayoutInflater.from(context).inflate(WeiboStringRes.weiboEmptyText, this)
    }

    override fun setText(pre: String, c: String) {
        weiboRelationPreTv.text = pre
        weiboRelationTv.text = c
    }


}
