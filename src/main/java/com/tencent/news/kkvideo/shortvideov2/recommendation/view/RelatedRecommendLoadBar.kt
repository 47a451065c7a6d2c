/*
 * Footer bar for the related-recommend list, using its own layout. It sets the completion label
 * from remote config, falling back to a default. It reports exposure of the complete button and
 * forwards taps on that button to onCompleteClick.
 */
package com.tencent.news.kkvideo.shortvideov2.recommendation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.res.ResIds
import com.tencent.news.ui.view.LoadAndRetryBar

class RelatedRecommendLoadBar : LoadAndRetryBar {

    /**
     * 全部加载完成数据Bar视图
     */
    private val completeBtn: View = findViewById(ResIds.completeButton)
    /**
     * Kotlin runs these initializers after the superclass constructor, so the layout must already
     * be inflated for findViewById to find both views.
     */
    private val completeText: TextView = findViewById(ResIds.completeText)

    /**
     * Set by the owner; while it is null, tapping the complete button does nothing.
     */
    var onCompleteClick: (() -> Unit)? = null

    /**
     * All three constructors do the same setup, so a change to one must be copied to the others.
     */
    constructor(context: Context) : super(context) {
        completeText.text = RDConfig.getString("care_relate_video_page_more_text", "返回继续看视频")
        completeBtn.reportExposure("em_insert_bar") {
            it.putParam("bar_name", "return_related_video")
        }
        completeBtn.setOnClickListener {
            onCompleteClick?.invoke()
        }
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    ) {
        completeText.text = RDConfig.getString("care_relate_video_page_more_text", "返回继续看视频")
        completeBtn.reportExposure("em_insert_bar") {
            it.putParam("bar_name", "return_related_video")
        }
        completeBtn.setOnClickListener {
            onCompleteClick?.invoke()
        }
    }

    constructor(context: Context, type: Int) : super(context, type) {
        completeText.text = RDConfig.getString("care_relate_video_page_more_text", "返回继续看视频")
        completeBtn.reportExposure("em_insert_bar") {
            it.putParam("bar_name", "return_related_video")
        }
        completeBtn.setOnClickListener {
            onCompleteClick?.invoke()
        }
    }

    override fun initView() {
        super.initView()
        setShortCompleteTips("已显示全部相关视频")
    }

    /**
     * The layout must contain both completeButton and completeText, or the initializers above
     * fail.
     */
    override fun getLayoutResId(): Int {
        return ShortVideoLayouts.relatedRecommendLoadBar
    }
}
