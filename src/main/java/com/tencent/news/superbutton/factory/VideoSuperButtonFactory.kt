/*
 * Builds the HALF_PAGE_BIG scene's video bottom buttons, switching on opType. opTypes 4, 11, 8 and
 * 1 each create a button view plus a companion view and bind a video operator keyed by
 * "videoInfo". Any other opType is left to the VideoButtonFactory parent. Unlike the float-bar
 * factory, opTypes 4 and 8 replace the style's layout with a VideoDrawableIds id.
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
import com.tencent.news.biz.video.VideoDrawableIds
import com.tencent.news.config.ActionButtonStyle
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.superbutton.operator.video.VideoCollectTextOperator
import com.tencent.news.superbutton.operator.video.VideoPlayOperator
import com.tencent.news.superbutton.operator.video.VideoSimpleOperator
import com.tencent.news.superbutton.operator.video.VideoZanLottieOperator

/**
 * 视频底按钮工厂
 */
class VideoSuperButtonFactory : VideoButtonFactory() {
    override fun createButton(params: ActionBarParams, style: ActionButtonStyle): ButtonView<ButtonData>? {
        val context = params.context
        // This is the layout from toLayoutRes for the default case; branches 11 and 1 use it,
        // while 4 and 8 build their own type.
        val buttonType = buildParams(style)

        when (style.opType) {
            4 -> {
                // Passing styleRes skips toLayoutRes: the result is
                // ButtonType(VideoDrawableIds.drawableId17, toIconType(style.resType)), so only
                // the icon type still follows the style.
                val type = buildParams(style, VideoDrawableIds.drawableId17)
                val superButton = SimpleSuperButton<ButtonData>(context, type)
                val actionButton = SimpleActionButtonBase<ButtonData>(context)
                VideoPlayOperator(businessKey, params, actionButton).bind(actionButton, superButton)
                return superButton
            }
            11 -> {
                val superButton = SimpleSuperButton<ButtonData>(context, buttonType)
                val actionButton = SimpleActionButtonBase<ButtonData>(context)
                VideoCollectTextOperator(businessKey, params, actionButton).bind(actionButton, superButton)
                return superButton
            }
            8 -> {
                val type = buildParams(style, VideoDrawableIds.drawableId19)
                val superButton = LottiePlaceholderButton<ButtonData>(context, type)
                val lottieView = LottiePlaceholderView2<ButtonData>(context)
                VideoZanLottieOperator(businessKey, params, lottieView).bind(lottieView, superButton)
                return superButton
            }
            1 -> {
                // A non-icon-font type yields null here; the parent is not consulted.
                if (!IconColorHelper.isIconFontType(buttonType)) {
                    return null
                }
                val superButton = IconColorButton<ButtonData>(context, buttonType)
                val presenter = IconColorPresenter<ButtonData>(context)
                VideoSimpleOperator(businessKey, params, presenter).bind(presenter, superButton)
                return superButton
            }
            else -> {
                return super.createButton(params, style)
            }
        }
    }

    /**
     * Declared after createButton but read through a getter, so the order makes no difference;
     * each operator above gets "videoInfo".
     */
    val businessKey: String
        get() = "videoInfo"
}
