/*
 * Builds the care-page video buttons by switching on style.opType. Values 8 and 11 get a Lottie
 * placeholder button, 5 and 1 get a simple button, and any other value yields null. Each branch
 * creates an outer button and an inner view, passes both to an operator's bind, and returns the
 * outer button. The class is open, so createButton can be overridden.
 */
package com.tencent.news.superbutton.factory

import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholderButton
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholderView2
import com.tencent.news.actionbutton.simple.SimpleActionButtonBase
import com.tencent.news.actionbutton.simple.SimpleSuperButton
import com.tencent.news.biz.shortvideo.ShortVideoResIds
import com.tencent.news.config.ActionButtonStyle
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.superbutton.operator.video.CareCollectOperator
import com.tencent.news.superbutton.operator.video.VideoFollowOperator
import com.tencent.news.superbutton.operator.video.VideoMoreOperator
import com.tencent.news.superbutton.operator.video.VideoZanOperator2

/**
 * 关注页视频按钮创建器
 */
open class CareButtonFactory : SuperButtonCreator<ButtonData> {
    override fun createButton(params: ActionBarParams, style: ActionButtonStyle): ButtonView<ButtonData>? {
        val context = params.context
        // For example, opType 11 builds the same Lottie pair as 8 but binds CareCollectOperator
        // instead. opType 3 matches no branch and returns null, so callers must handle a missing
        // button.
        return when (style.opType) {
            8 -> {
                val buttonType = style.buildParams(resId = ShortVideoResIds.lottieButtonResId)
                LottiePlaceholderButton<ButtonData>(context, buttonType).apply {
                    // Inside also, this still refers to the outer LottiePlaceholderButton, so bind
                    // gets the new inner view and its host button. The inner view is not kept
                    // anywhere else in this method.
                    LottiePlaceholderView2<ButtonData>(context).apply {
                        // processSections is read through a safe call, so a style without
                        // lottieConfig passes null to setSections.
                        setSections(style.lottieConfig?.processSections)
                    }.also { buttonView ->
                        VideoZanOperator2(params).bind(buttonView, this)
                    }
                }
            }
            11 -> {
                val buttonType = style.buildParams(resId = ShortVideoResIds.lottieButtonResId)
                LottiePlaceholderButton<ButtonData>(context, buttonType).apply {
                    LottiePlaceholderView2<ButtonData>(context).apply {
                        setSections(style.lottieConfig?.processSections)
                    }.also { buttonView ->
                        CareCollectOperator(params).bind(buttonView, this)
                    }
                }

            }
            5 -> {
                // Branches 5 and 1 both use ShortVideoResIds.simpleButtonResId, while 8 and 11
                // share lottieButtonResId.
                val buttonType = style.buildParams(resId = ShortVideoResIds.simpleButtonResId)
                SimpleSuperButton<ButtonData>(context, buttonType).apply {
                    SimpleActionButtonBase<ButtonData>(context).also { buttonView ->
                        VideoMoreOperator(params).bind(buttonView, this)
                    }
                }
            }
            1 -> {
                val buttonType = style.buildParams(resId = ShortVideoResIds.simpleButtonResId)
                SimpleSuperButton<ButtonData>(context, buttonType).apply {
                    SimpleActionButtonBase<ButtonData>(context).also { buttonView ->
                        VideoFollowOperator(params).apply {
                            // The comment text is a fixed string here, not taken from style, and
                            // it is set on the operator before bind runs.
                            setCommentText("评论")
                        }.bind(buttonView, this)
                    }
                }
            }
            else -> null
        }
    }
}
