/*
 * A FrameLayout that shows a looping Lottie hint animation next to a text label, and hands its
 * button styling to a ButtonPresenter through the ButtonHost interface. In init the presenter is
 * built first, then the layout is inflated and the label and animation are wired up. Alpha,
 * background, enabled, size and style calls are routed to the presenter, which can reach the plain
 * View behavior through the callSuper methods. Attaching to a window triggers a refresh, and
 * drawable-state changes trigger updateStatus.
 */
package com.tencent.news.newuser

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.biz.user.growth.GrowthDrawableIds
import com.tencent.news.button.api.ButtonHost
import com.tencent.news.button.api.ButtonSize
import com.tencent.news.button.api.ButtonStyle
import com.tencent.news.button.impl.ButtonPresenter
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.widget.nb.view.LottieAnimationEx

class NewUserGuideButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ButtonHost {
    /**
     * Nullable because View's super constructor may call the overridden setters before init
     * assigns it, so every use checks for null first.
     */
    private var mButtonImpl: ButtonPresenter? = null
    private val contentTextView: TextView

    init {
        mButtonImpl = ButtonPresenter(context, attrs, this)
        LayoutInflater.from(context).inflate(GrowthDrawableIds.newUserGuideButtonLayout, this, true)
        contentTextView = findViewById(ResIds.tv_content)
        setAnim()
    }

    private fun setAnim() {
        val lottieView: LottieAnimationView = findViewById<LottieAnimationEx>(ResIds.lottie_view)
        lottieView.setAnimation("animation/xiala_tixing.json")
        val map = HashMap<String, String>()
        // The day and night maps carry the same entry for key xiala_01, so the replacement does
        // not change with the skin.
        map["xiala_01"] = "FFFFFF"
        val nightMap = HashMap<String, String>()
        nightMap["xiala_01"] = "FFFFFF"

        SkinHelper.setLottieStringMap(lottieView, map, nightMap)

        // Loops indefinitely and starts playing as soon as the view is created.
        lottieView.loop(true)
        lottieView.playAnimation()
    }

    override val hostView: View
        get() = this

    override val textView: TextView?
        get() = contentTextView

    override fun callSuperSetAlpha(alpha: Float) {
        super.setAlpha(alpha)
    }

    override fun callSuperSetBackgroundDrawable(background: Drawable?) {
        super.setBackgroundDrawable(background)
    }

    /**
     * Any compound drawables passed in are dropped.
     */
    override fun callSetCompoundDrawables(
            left: Drawable?,
            top: Drawable?,
            right: Drawable?,
            bottom: Drawable?
    ) =
            Unit

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mButtonImpl != null) {
            mButtonImpl!!.refresh()
        }
    }

    override fun refreshDrawableState() {
        super.refreshDrawableState()
        if (mButtonImpl != null) {
            mButtonImpl!!.updateStatus()
        }
    }

    /**
     * Unlike setEnabled, this setter and the background setters do not call super, so the View
     * itself only changes if the presenter calls back through the callSuper methods.
     */
    override fun setAlpha(alpha: Float) {
        if (mButtonImpl != null) {
            mButtonImpl!!.setAlpha(alpha)
        }
    }

    override fun setBackground(background: Drawable?) {
        if (mButtonImpl != null) {
            mButtonImpl!!.storeBackground(background)
        }
    }

    override fun setBackgroundDrawable(background: Drawable?) {
        if (mButtonImpl != null) {
            mButtonImpl!!.setBackgroundDrawable(background)
        }
    }

    override fun setBackgroundResource(bg: Int) {
        if (mButtonImpl != null) {
            mButtonImpl!!.setBackgroundRes(bg)
        }
    }

    fun setButtonSize(size: ButtonSize) {
        if (mButtonImpl != null) {
            mButtonImpl!!.setSize(size)
        }
    }

    fun setButtonStyle(style: ButtonStyle) {
        if (mButtonImpl != null) {
            mButtonImpl!!.setStyle(style)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (mButtonImpl != null) {
            mButtonImpl!!.setEnabledStatus(enabled)
        }
    }
}
