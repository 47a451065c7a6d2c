/*
 * Builds the buttons of the HALF_PAGE_SMALL scene's video float bar by opType. opTypes 8, 1 and 4
 * each pair a button view with a companion view and a video operator, while every other opType
 * goes to the VideoButtonCreator parent. Each operator gets the businessKey "videoFloatBar", the
 * ActionBarParams and the companion view, and bind links the companion to the returned button.
 */
package com.tencent.news.superbutton.factory

import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.iconcolor.IconColorButton
import com.tencent.news.actionbutton.iconcolor.IconColorHelper
import com.tencent.news.actionbutton.iconcolor.IconColorPresenter
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholderButton
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholderView2
import com.tencent.news.actionbutton.simple.SimpleActionButtonBase
import com.tencent.news.actionbutton.simple.SimpleSuperButton
import com.tencent.news.config.ActionButtonStyle
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.superbutton.operator.video.VideoPlayOperator
import com.tencent.news.superbutton.operator.video.VideoSimpleOperator
import com.tencent.news.superbutton.operator.video.VideoZanSimpleOperator

/**
 * 视频浮层底按钮的工厂
 */
class VideoFloatBarButtonFactory : VideoButtonCreator() {
    /**
     * A getter, so each read yields the same constant string; it is the key every operator in this
     * class receives.
     */
    val businessKey: String
        get() = "videoFloatBar"

    override fun createButton(params: ActionBarParams, style: ActionButtonStyle): ButtonView<ButtonData>? {
        val buttonType = buildParams(style)
        val context = params.context
        // buildParams has no styleRes here, so each branch uses the layout toLayoutRes picks from
        // style.showType and the icon type derived from style.resType.
        when (style.opType) {
            8 -> {
                val simpleSuperButton = LottiePlaceholderButton<ButtonData>(context, buttonType)
                val lottieView = LottiePlaceholderView2<ButtonData>(context)
                VideoZanSimpleOperator(businessKey, params, lottieView).bind(lottieView, simpleSuperButton)
                return simpleSuperButton
            }
            1 -> {
                // When the icon type is not an icon font, opType 1 returns null outright rather
                // than falling back to the parent's createButton.
                if (!IconColorHelper.isIconFontType(buttonType)) {
                    return null
                }

                val superButton = IconColorButton<ButtonData>(context, buttonType)
                val presenter = IconColorPresenter<ButtonData>(context)
                VideoSimpleOperator(businessKey, params, presenter).bind(presenter, superButton)
                return superButton
            }
            4 -> {
                val superButton = SimpleSuperButton<ButtonData>(context, buttonType)
                val actionButton = SimpleActionButtonBase<ButtonData>(context)
                VideoPlayOperator(businessKey, params, actionButton).bind(actionButton, superButton)
                return superButton
            }
            else -> {
                return super.createButton(params, style)
            }
        }
    }
}
