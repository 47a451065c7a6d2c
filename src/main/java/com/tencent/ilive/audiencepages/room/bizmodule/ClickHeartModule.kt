/*
 * Shows a heart animation at a tap point and announces the tap on the event bus. onCreate looks up
 * the heart overlay layer and the Lottie and host value services. onHeartAnimate asks the thumb-up
 * interceptor to run, and its callback calls dispatchHeart. dispatchHeart adds a centred Lottie
 * view on the layer, with a random tilt and fade, then posts DoubleClickHeartEvent.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.tencent.falco.base.libapi.lottie.LottieAnimationViewInterface
import com.tencent.falco.utils.DisplayUtils
import com.tencent.livesdk.minisdkdepend.R
import com.tencent.ilive.audiencepages.room.events.DoubleClickHeartEvent
import com.tencent.ilive.commonpages.room.basemodule.BaseClickHeartModule
import com.tencent.ilivesdk.hostcommonvalueservice_interface.HostCommonValueService
import com.tencent.ilivesdk.newslottieservice_interface.NewsLottieService
import com.tencent.news.interaction.ThumbUpInterceptor
import com.tencent.news.qnrouter.service.Services

/**
 * 点赞模块
 */
open class ClickHeartModule : BaseClickHeartModule() {

    private var heartLayer :FrameLayout? = null
    private var lottieService: NewsLottieService? = null
    private var stringService : HostCommonValueService? = null

    private val heartSize = 200f
    private var lottieUrl = "https://res.example/live/click_heart/production/heart.lottie"

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        // onCreate must run before any heart is drawn; until then these fields stay null and
        // dispatchHeart returns without drawing or posting.
        heartLayer = rootView().findViewById(R.id.heart_layer)
        lottieService = serviceHost().asProvider().getService(NewsLottieService::class.java)
        stringService = serviceHost().getService(HostCommonValueService::class.java)
    }

    override fun onHeartAnimate(x: Float, y: Float) {
        // The heart is drawn only when Services returns an interceptor and that interceptor
        // invokes the callback.
        if (!ThumbUpInterceptor::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        Services.get(ThumbUpInterceptor::class.java, "_default_impl_", null)
            ?.performThumbUp(context) {
                dispatchHeart(x, y)
            }
    }

    private fun dispatchHeart(x: Float, y: Float) {
        val heartLayer = this.heartLayer ?: return
        val lottieService = this.lottieService ?: return
        addHeartView(heartLayer, lottieService, x,y)
        eventBus().post(DoubleClickHeartEvent())
    }

    private fun addHeartView(heartLayer: FrameLayout, lottieService: NewsLottieService,
                             x: Float, y: Float) {
        val heartView = lottieService.createLottieView(context)
        val view = heartView as? View ?: return
        // heartSize is in dp. At density 2 it becomes 400 px, so a tap at (500, 800) puts the
        // view's top-left at (300, 600), centring it on the tap.
        val size = DisplayUtils.dpToPx(view.context, heartSize).toFloat()
        view.x = x - (size/2)
        view.y = y - (size/2)
        // Rotation falls in [-30, 30) degrees.
        view.rotation = randomRotation().toFloat()
        // Alpha falls in [0.7, 1.0).
        view.alpha = randomAlpha()
        heartLayer.addView(view, FrameLayout.LayoutParams(size.toInt(), size.toInt()))
        // This cast is unchecked and throws ClassCastException if the created view lacks the
        // interface.
        val lottieView = heartView as LottieAnimationViewInterface
        // The host value under this key may replace the default URL; a missing service or a null
        // result keeps lottieUrl.
        val url = stringService?.getString("live_click_heart_lottie",
            lottieUrl) ?: lottieUrl
        lottieView.setAnimation(url)
        // With a repeat count of 0 the animation plays once, so it ends and RemoveOnEndListener
        // can detach the view.
        lottieView.setRepeatCount(0)
        lottieView.setRepeatMode(ValueAnimator.RESTART)
        lottieView.addAnimatorListener(RemoveOnEndListener(lottieView))
        lottieView.playAnimation()
    }

    private fun randomAlpha() :Float {
        return (Math.random() * 0.3f + 0.7f).toFloat()
    }

    private fun randomRotation() :Double {
        return (Math.random() * 60 - 30)
    }
}
