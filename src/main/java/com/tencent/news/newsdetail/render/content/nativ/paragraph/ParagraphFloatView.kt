/*
 * Hosts float content inside an inflated layout. The first setData builds the float view through
 * FloatCardHolder and puts it in the content container. Later calls rebind that view only when
 * ParagraphDataSet reports that the embed or welfare data changed. The data set is updated after
 * each successful creation or rebind, so it holds what was last shown.
 */
package com.tencent.news.newsdetail.render.content.nativ.paragraph

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.newsdetail.floatview.FloatDetailView
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardLocation
import com.tencent.news.newsdetail.render.content.nativ.floatview.FloatCardHolder
import com.tencent.news.newsdetail.view.DetailModel

/**
 * 浮层容器
 */
class ParagraphFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "ParagraphFloatView"
    }

    /**
     * Set once a float view has been added; until then each call tries to create one.
     */
    private var specifyModelViewInflated = false

    private val contentContainer by lazy {
        findViewById<FrameLayout>(DetailViewIds.floatContentContainer)
    }

    private val paragraphDataSet = ParagraphDataSet()
    private var floatViewService: FloatDetailView? = null

    init {
        LayoutInflater.from(context).inflate(DetailLayoutIds.paragraphFloatView, this, true)
    }

    private fun setTagData(detailModel: DetailModel) {
        if (!specifyModelViewInflated) {
            val floatView = FloatCardHolder().createFloatView(context, contentContainer, detailModel.item, detailModel.simpleNews)
            // If no view is produced, nothing is added and the next call retries creation.
            val view = floatView.view ?: return
            contentContainer.removeAllViews()
            contentContainer.addView(view)
            specifyModelViewInflated = true
            floatViewService = floatView
        } else {
            // An unchanged or invalid detail leaves the current content as it is.
            if (!paragraphDataSet.hasChanged(detailModel.simpleNews)) {
                return
            }
            floatViewService?.bindData(detailModel.item, detailModel.simpleNews)
        }
        paragraphDataSet.bindDetail(detailModel.simpleNews)
    }

    /**
     * The location is not used by this view.
     */
    fun setData(detailModel: DetailModel, location: NativeFloatCardLocation) {
        setTagData(detailModel)
    }
}
