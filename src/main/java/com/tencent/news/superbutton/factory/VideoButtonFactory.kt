/*
 * Builds the video-component cell buttons. opType 5 goes through createShareButton, opType 11 gets
 * a simple button bound to VideoCollectTextOperator2, and every other opType is passed to
 * VideoButtonCreator.createButton. Share buttons come in three forms, checked in a fixed order
 * against ShareGuideExpHolder's data and WxApiHolder.isWxInstalled(): a Lottie guide, a
 * change-icon guide, or an animated simple button. Each builder creates an outer button and an
 * inner view, binds them through an operator, and returns the outer button.
 */
package com.tencent.news.superbutton.factory

import android.content.Context
import com.tencent.news.actionbutton.ButtonType
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.animsimple.AnimSimpleDelegateButton
import com.tencent.news.actionbutton.animsimple.AnimSimpleSuperButton
import com.tencent.news.actionbutton.changeicon.ChangeIconDelegateButton
import com.tencent.news.actionbutton.changeicon.ChangeIconHost
import com.tencent.news.actionbutton.changeicon.ChangeIconSuperButton
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholderButton
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholderView
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholderView2
import com.tencent.news.actionbutton.simple.SimpleButtonView
import com.tencent.news.actionbutton.simple.SimpleActionButtonBase
import com.tencent.news.actionbutton.simple.SimpleSuperButton
import com.tencent.news.biz.video.VideoDrawableIds
import com.tencent.news.config.ActionButtonStyle
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.superbutton.operator.video.PlayLogic
import com.tencent.news.superbutton.operator.video.VideoCollectTextOperator2
import com.tencent.news.superbutton.operator.video.VideoShareGuideOperator
import com.tencent.news.superbutton.operator.video.VideoShareLabelOperator
import com.tencent.news.video.list.cell.ShareGuideExpHolder
import com.tencent.news.video.list.cell.VideoChangeIconShareGuideExpData
import com.tencent.news.video.list.cell.VideoLottieShareGuideExpData
import com.tencent.news.oauth.wxapi.WxApiHolder

/**
 * [VideoButtonCreator]
 * 视频组件 cell 的按钮创建器
 */
open class VideoButtonFactory : VideoButtonCreator() {
    override fun createButton(params: ActionBarParams, style: ActionButtonStyle): ButtonView<ButtonData>? {
        // buttonType is built once, from buildParams() with no resId, and only the opType 11
        // branch uses it. createShareButton builds its own params.
        val buttonType = style.buildParams()
        val context = params.context
        // An opType such as 8 or 1 is not matched here, so it reaches the parent
        // VideoButtonCreator, whose result is returned as is.
        return when (style.opType) {
            5 -> createShareButton(context, style, params)
            11 -> {
                SimpleSuperButton<ButtonData>(context, buttonType).apply {
                    // VideoCollectTextOperator2 receives the inner view twice: once in its
                    // constructor and again in bind, with the outer SimpleSuperButton as host.
                    SimpleActionButtonBase<ButtonData>(context).also { buttonView ->
                        VideoCollectTextOperator2(params, buttonView).bind(buttonView, this)
                    }
                }
            }
            else -> super.createButton(params, style)
        }
    }

    fun createLottieShareButton(
        context: Context,
        buttonType: ButtonType,
        params: ActionBarParams,
        data: VideoLottieShareGuideExpData
    ): LottiePlaceholderView<ButtonData> {
        val lottieShareButton = LottiePlaceholderButton<ButtonData>(context, buttonType)
        LottiePlaceholderView2<ButtonData>(context).apply {
            // Here this is the inner LottiePlaceholderView2, so PlayLogic gets it both as a
            // constructor argument and as the view to bind, with lottieShareButton as the host.
            PlayLogic(params, this, data).bind(this, lottieShareButton)
        }
        // The outer button is returned typed as LottiePlaceholderView. The inner view is not kept
        // by this method.
        return lottieShareButton
    }

    fun createAnimSimpleButton(
        context: Context,
        buttonType: ButtonType,
        params: ActionBarParams,
    ): SimpleButtonView<ButtonData> {
        return AnimSimpleSuperButton<ButtonData>(context, buttonType).apply {
            // This follows the same pattern with the animated pair: the this inside the also
            // lambda is the AnimSimpleSuperButton, which apply then returns.
            AnimSimpleDelegateButton<ButtonData>(context).also { buttonView ->
                VideoShareLabelOperator(params, buttonView).bind(buttonView, this)
            }
        }
    }

    fun createChangeIconButton(
        context: Context,
        buttonType: ButtonType,
        params: ActionBarParams,
        data: VideoChangeIconShareGuideExpData,
    ): ChangeIconHost<ButtonData> {
        return ChangeIconSuperButton<ButtonData>(context, buttonType).apply {
            // VideoShareGuideOperator gets the delegate view and the change-icon data, and is
            // bound with the ChangeIconSuperButton as host.
            ChangeIconDelegateButton<ButtonData>(context).also { buttonView ->
                VideoShareGuideOperator(params, buttonView, data).bind(buttonView, this)
            }
        }
    }

    fun createShareButton(
        context: Context,
        style: ActionButtonStyle,
        params: ActionBarParams,
    ): ButtonView<ButtonData>? {

        // The first choice needs both non-null Lottie guide data and a style.id equal to
        // "video_all_share_lottie_guide". For example, if the data is present but the id differs,
        // or the id matches but the data is null, control falls through to the change-icon check.
        ShareGuideExpHolder.getLottieShareGuideData()?.let {
            if (style.id == "video_all_share_lottie_guide") {
                return createLottieShareButton(
                    context,
                    style.buildParams(resId = VideoDrawableIds.lottieShareGuideResId),
                    params,
                    it
                )
            }
        }

        // isWxInstalled is read before the change-icon data is looked up, so it is evaluated on
        // every call that gets past the Lottie check.
        val isWxInstalled = WxApiHolder.isWxInstalled()
        // The second choice needs both change-icon data and isWxInstalled true. If either is
        // missing, control falls through to the fallback.
        ShareGuideExpHolder.getChangeIconShareGuideData()?.let {
            if (isWxInstalled) {
                return createChangeIconButton(
                    context,
                    style.buildParams(resId = VideoDrawableIds.changeIconShareGuideResId),
                    params,
                    it
                )
            }
        }

        // The fallback uses plain buildParams() with no resId. Since every path returns a button,
        // this method never yields null despite its nullable return type.
        return createAnimSimpleButton(context, style.buildParams(), params)

    }
}
