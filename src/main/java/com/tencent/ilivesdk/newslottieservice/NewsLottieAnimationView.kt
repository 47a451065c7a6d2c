/*
 * Wraps LottieAnimationView behind LottieViewInterface. Names ending in ".lottie" are loaded from
 * a URL at half scale, and other names go to the normal loader. Image asset requests are turned
 * into LottieImageInfo and passed to the supplied loader. The hardware flag picks a render mode,
 * and setComposition does nothing.
 */
package com.tencent.ilivesdk.newslottieservice

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.tencent.falco.base.libapi.lottie.LottieCompositionInterface
import com.tencent.falco.base.libapi.lottie.LottieViewInterface

/**
 * LottieAnimationView 外层包装
 *
 */
class NewsLottieAnimationView : LottieAnimationView, LottieViewInterface {

    constructor(context: Context) : this(context, null) {

    }
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
    }

    override fun setAnimation(animation: String?) {
        // The empty-string fallback is used only for the suffix test; the original value, possibly
        // null, still goes to super. For example, "x/a.lottie" takes the URL path, while "a.json"
        // and null take super.setAnimation.
        val str = animation ?: ""
        // 以 .lottie 结尾时按网络地址加载，并缩放为一半
        if (str.endsWith(".lottie")) {
            scale = 0.5f
            super.setAnimationFromUrl(animation)
        } else {
            super.setAnimation(animation)
        }
    }

    override fun setImageAssetDelegate(delegate: com.tencent.falco.base.libapi.lottie.LottieImageLoader?) {
        super.setImageAssetDelegate {
            // With a null delegate, every asset gets a null bitmap. The last LottieImageInfo
            // argument is always an empty string.
            delegate?.loadBitmap(
                com.tencent.falco.base.libapi.lottie.LottieImageInfo(
                    it.width,
                    it.height,
                    it.id,
                    it.fileName,
                    ""
                )
            )
        }
    }

    override fun useHardwareAcceleration(enabled: Boolean) {
        // A false flag selects AUTOMATIC rather than SOFTWARE, so Lottie chooses the mode itself.
        setRenderMode(if (enabled) RenderMode.HARDWARE else RenderMode.AUTOMATIC)
    }

    override fun setComposition(composition: LottieCompositionInterface?) {
    }
}
