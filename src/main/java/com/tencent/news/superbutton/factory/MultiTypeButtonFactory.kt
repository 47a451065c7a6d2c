/*
 * Builds the vertical-video detail page buttons from style.opType. Value 8 gives a Lottie
 * placeholder button bound to VerticalVideoZanOperator. Values 1, 3 and 5 give simple buttons
 * bound to the comment, forward and share operators. Any other value returns null. Each branch
 * pairs a fresh inner view with the outer button through the operator's bind and returns the outer
 * button. Unlike CareButtonFactory, this class is not open.
 */
package com.tencent.news.superbutton.factory

import com.tencent.news.NewsResIds
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholderButton
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholderView2
import com.tencent.news.actionbutton.simple.SimpleActionButtonBase
import com.tencent.news.actionbutton.simple.SimpleSuperButton
import com.tencent.news.config.ActionButtonStyle
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.superbutton.operator.verticalvideo.VerticalVideoCommentOperator
import com.tencent.news.superbutton.operator.verticalvideo.VerticalVideoForwardOperator
import com.tencent.news.superbutton.operator.verticalvideo.VerticalVideoShareOperator
import com.tencent.news.superbutton.operator.verticalvideo.VerticalVideoZanOperator

/**
 * 竖版视频详情页按钮创建器
 */
class MultiTypeButtonFactory : SuperButtonCreator<ButtonData> {
    override fun createButton(params: ActionBarParams, style: ActionButtonStyle): ButtonView<ButtonData>? {
        val context = params.context
        return when (style.opType) {
            8 -> {
                val buttonType = style.buildParams(resId = NewsResIds.verticalVideoZanResId)
                // As in the other factories, the this inside the also lambda is the outer
                // LottiePlaceholderButton, not the inner view.
                LottiePlaceholderButton<ButtonData>(context, buttonType).apply {
                    LottiePlaceholderView2<ButtonData>(context).apply {
                        // A style with no lottieConfig hands null to setSections through the safe
                        // call.
                        setSections(style.lottieConfig?.processSections)
                    }.also { buttonView ->
                        VerticalVideoZanOperator(params).bind(buttonView, this)
                    }
                }
            }
            1 -> {
                val buttonType = style.buildParams(resId = NewsResIds.verticalVideoCommentResId)
                SimpleSuperButton<ButtonData>(context, buttonType).apply {
                    SimpleActionButtonBase<ButtonData>(context).also { buttonView ->
                        VerticalVideoCommentOperator(params).bind(buttonView, this)
                    }
                }
            }
            3 -> {
                // Branches 3 and 5 call buildParams without a resId, whereas 8 and 1 pass the
                // vertical-video resource ids from NewsResIds.
                val buttonType = style.buildParams()
                SimpleSuperButton<ButtonData>(context, buttonType).apply {
                    SimpleActionButtonBase<ButtonData>(context).also { buttonView ->
                        VerticalVideoForwardOperator(params).bind(buttonView, this)
                    }
                }
            }
            5 -> {
                val buttonType = style.buildParams()
                SimpleSuperButton<ButtonData>(context, buttonType).apply {
                    SimpleActionButtonBase<ButtonData>(context).also { buttonView ->
                        VerticalVideoShareOperator(params).bind(buttonView, this)
                    }
                }
            }
            else -> null
        }
    }
}
