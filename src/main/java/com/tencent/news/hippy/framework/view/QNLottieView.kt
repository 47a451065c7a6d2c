/*
 * Hosts a Lottie animation inside a Hippy frame layout and exposes the setters that Hippy drives,
 * such as path, scale, colors, fonts, replacement text and playback range. The animation view and
 * its text delegate are created lazily, and the constructor forces both to exist before adding the
 * animation view as a child. Playback reports "start" and "end" back to Hippy as onAnimStateChange
 * events, and load failures as onDownloadFail carrying the last path and status passed to setPath.
 * When auto-play is on, reattaching to a window restarts playback unless cancelAnimation was
 * called after the last playAnimation.
 */
package com.tencent.news.hippy.framework.view

import android.animation.Animator
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.annotation.FloatRange
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.TextDelegate
import com.airbnb.lottie.ext.PlayStrategy
import com.airbnb.lottie.ext.UrlLoadListener
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.uimanager.HippyViewEvent
import com.airbnb.lottie.ext.playAnimation
import com.tencent.news.font.api.service.applyRenderLottie
import com.tencent.news.font.api.service.applySpanLottie
import com.tencent.news.hippy.framework.utils.HippyUrlUtils
import com.tencent.news.hippy.list.component.QNHippyFrameLayout
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.file.FileUtil2
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.widget.nb.view.LottieAnimationEx

class QNLottieView : QNHippyFrameLayout {
    /**
     * Built on first read of lottieView, which the constructor triggers, and it uses nativeContext
     * rather than the constructor's context argument.
     */
    private val lottieViewDelegate = lazy {
        LottieAnimationEx(nativeContext)
    }
    /**
     * Wraps lottieView, so the first read of textDelegate also creates the animation view.
     */
    private val textDelegateDelegate = lazy {
        TextDelegate(lottieView)
    }
    /**
     * Holds the last non-empty path and status given to setPath so that onDownloadFail can report
     * them.
     */
    private var curPath = ""
    private var curStatus = ""
    private var fontAssetDelegate: FontAssetDelegate? = null

    private var autoPlay = false
    /**
     * Set by cancelAnimation and cleared by playAnimation, so it blocks auto-play on reattach only
     * after an explicit cancel.
     */
    private var stopCalled = false

    constructor(context: Context) : super(context) {
        enableRequestLayout = false
        // The text delegate and listeners are bound before the animation view is added as a child.
        bindTextDelegate()
        bindAnimationListener()
        bindUrlLoadListener()
        addView(lottieView)
    }

    private fun bindAnimationListener() {
        lottieView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Playback is posted to the main thread instead of starting inside the attach
                // callback.
                if (autoPlay && !stopCalled) {
                    AppUtil.postToMainThread {
                        playAnimationDeferred(this@QNLottieView)
                    }
                }
            }

            private fun playAnimationDeferred(view: QNLottieView) {
                view.lottieView.playAnimation()
            }

            // Detaching cancels playback but leaves stopCalled unchanged, so a later reattach can
            // auto-play again.
            override fun onViewDetachedFromWindow(v: View) {
                lottieView.cancelAnimation()
            }
        })

        // Cancel and repeat send no event to Hippy.
        lottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                notifyAnimStateChange("start")
            }

            override fun onAnimationEnd(animation: Animator) {
                notifyAnimStateChange("end")
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }

    private fun bindTextDelegate() {
        lottieView.setTextDelegate(textDelegate)
    }

    private fun bindUrlLoadListener() {
        lottieView.setUrlLoadListener(object : UrlLoadListener {
            override fun onLoadSuccess(url: String?) {}
            override fun onLoadFailed(url: String?, errorCode: Int, message: String?): Boolean {
                // Every load failure is reported, whether the path was a URL or a local file.
                notifyOnDownloadFail()
                return false
            }
        })
    }

    private val lottieView: LottieAnimationEx
        get() = lottieViewDelegate.value

    private val textDelegate: TextDelegate
        get() = textDelegateDelegate.value

    fun playAnimation(startProgress: Float = 0f, endProgress: Float = 0f) {
        stopCalled = false

        // A segment is played only when one bound is positive and end exceeds start, so (0.2, 0.8)
        // plays that segment while the defaults (0, 0) or a reversed (0.5, 0.3) play the whole
        // animation.
        if ((startProgress > 0f || endProgress > 0f) && endProgress > startProgress) {
            lottieView.playAnimation(
                PlayStrategy
                    .Builder(startProgress, endProgress)
                    .build()
            )
        } else {
            lottieView.playAnimation()
        }
    }

    fun cancelAnimation() {
        // Recording the stop keeps the attach listener from restarting playback.
        stopCalled = true
        lottieView.cancelAnimation()
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    /**
     * Null or unrecognised names fall back to CENTER_INSIDE.
     */
    fun setScaleType(scaleType: String?) {
        lottieView.setScaleType(
            when (scaleType) {
                "centerCrop" -> ImageView.ScaleType.CENTER_CROP
                "fitXy" -> ImageView.ScaleType.FIT_XY
                else -> ImageView.ScaleType.CENTER_INSIDE
            }
        )
    }

    fun setPath(path: String, status: String = "") {
        // An empty path changes nothing, so curPath and curStatus keep their earlier values.
        if (TextUtils.isEmpty(path)) {
            return
        }
        curPath = path
        curStatus = status
        // HTTP URIs load remotely, and anything else is resolved to a local file and loaded as a
        // zip, with status passed in both cases.
        if (StringUtil.isHttpUri(Uri.parse(path))) {
            lottieView.setAnimationFromUrl(path, status)
        } else {
            val filePath = parseLocalFilePath(path)
            lottieView.setZipFromFilePath(AppUtil.getGlobalApplication(), filePath, status)
        }
    }

    fun setTextDelegate(data: Map<String, String>) {
        // Only the keys in data are set, and earlier replacements for other keys stay in place.
        for ((key, value) in data) {
            textDelegate.setText(key, value)
        }
    }

    // Tries the list and audio bundle directories before falling back to this view's resource directory.
    private fun parseLocalFilePath(path: String): String {
        // When FileUtil2 resolves the path as given to an existing file, that result is used
        // before any bundle directory is tried.
        val originPath = FileUtil2.getExistingFilePath(path)
        if (!originPath.isNullOrEmpty()) {
            return originPath
        }
        var filePath: String = HippyUrlUtils.getSource("hippy_list") + path
        if (!FileUtil2.pathExists(filePath)) {
            filePath = HippyUrlUtils.getSource("hippy_audio") + path
        }
        if (!FileUtil2.pathExists(filePath)) {
            // If no candidate exists, this last resource-directory path is returned without a
            // further check.
            filePath = HippyUrlUtils.getSource(getResId()) + path
        }
        return filePath
    }

    private fun notifyAnimStateChange(state: String) {
        val event = HippyViewEvent("onAnimStateChange")
        event.send(this, HippyMap().apply {
            pushString("state", state)
        })
    }

    private fun notifyOnDownloadFail() {
        val event = HippyViewEvent("onDownloadFail")
        event.send(this, HippyMap().apply {
            pushString("path", curPath)
            pushString("key", curStatus)
        })
    }

    fun setTnFont(enabled: Boolean) {
        // Either font setter clears the same font asset delegate when disabled, so turning one off
        // also removes a font set by the other.
        if (!enabled) {
            lottieView.setFontAssetDelegate(null)
        } else {
            lottieView.applySpanLottie()
        }
    }

    fun setDinFont(enabled: Boolean) {
        if (!enabled) {
            lottieView.setFontAssetDelegate(null)
        } else {
            lottieView.applyRenderLottie()
        }
    }

    fun setScale(scale: Float) {
        lottieView.setScale(scale)
    }

    fun setRepeatCount(repeat: Int) {
        lottieView.setRepeatCount(repeat)
    }

    /**
     * Progress is expected in the range 0 to 1, as the annotation states.
     */
    fun setProgress(@FloatRange(from = 0.0, to = 1.0) progress: Float) {
        lottieView.setProgress(progress)
    }

    fun setColors(colors: Map<String, String>?) {
        lottieView.setColors(colors)
    }
}
