/*
 * Builds a related live recommendation row as a LinearLayout. It inflates the layout chosen by
 * getLayoutId into itself and offers setters for an icon, a pre-title, a title, a description and
 * a Lottie play animation. Child views are found by id lazily on first use, which is always after
 * inflation. The animation follows the window lifecycle: attaching starts it and detaching clears
 * it. Subclasses change the layout and supply setDesc, which does nothing here unless redirected.
 */
package com.tencent.news.video.relate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.LifeCycleLottieAnimationView

// Every member first asks the hotfix center for a patch; when one is registered it runs instead of the body.
public open class RelateRecommendLiveView : LinearLayout {
    /**
     * Each delegate runs findViewById once, on its first value access, and then reuses that view.
     * Only the private getters below read these delegates.
     */
    private lateinit var liveIconIvDelegate: Lazy<ImageView>
    private lateinit var livePlayAnimationDelegate: Lazy<LifeCycleLottieAnimationView>
    private lateinit var preTitleTvDelegate: Lazy<TextView>
    private lateinit var titleTvDelegate: Lazy<TextView>

    /**
     * The two-argument constructor, inflation included, completes before this body's own redirect
     * check runs.
     */
    public constructor(context: Context) : this(context, null) {
        val redirector = PatchRedirectCenter.getRedirector(3193, 19.toShort())
        if (redirector != null) {
            redirector.redirect(19.toShort(), this, context)
        }
    }

    public constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val redirector = PatchRedirectCenter.getRedirector(3193, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attributeSet)
            return
        }
        this.liveIconIvDelegate = lazy { findViewById<ImageView>(ShortVideoIds.liveIcon) }
        this.livePlayAnimationDelegate = lazy { findViewById<LifeCycleLottieAnimationView>(ShortVideoIds.livePlayAnimation) }
        this.preTitleTvDelegate = lazy { findViewById<TextView>(ShortVideoIds.preTitle) }
        this.titleTvDelegate = lazy { findViewById<TextView>(ShortVideoIds.title) }
        // Inflation comes last and calls the overridable getLayoutId, so a subclass override runs
        // before that subclass's constructor body. Attaching to this view makes the inflated
        // children reachable by the lazy findViewById lookups above.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true)
    }

    private fun getLiveIconIv(): ImageView {
        val redirector = PatchRedirectCenter.getRedirector(3193, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as ImageView
        }
        return this.liveIconIvDelegate.value
    }

    private fun getLivePlayAnimation(): LifeCycleLottieAnimationView {
        val redirector = PatchRedirectCenter.getRedirector(3193, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as LifeCycleLottieAnimationView
        }
        return this.livePlayAnimationDelegate.value
    }

    private fun getPreTitleTv(): TextView {
        val redirector = PatchRedirectCenter.getRedirector(3193, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this) as TextView
        }
        return this.preTitleTvDelegate.value
    }

    private fun getTitleTv(): TextView {
        val redirector = PatchRedirectCenter.getRedirector(3193, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this) as TextView
        }
        return this.titleTvDelegate.value
    }

    /**
     * Supplies the base row layout; RelateRecommendLiveHasDescView2 returns one that adds a
     * description view. This is called from the constructor, so an override should only return a
     * resource id.
     */
    public open fun getLayoutId(): Int {
        val redirector = PatchRedirectCenter.getRedirector(3193, 7.toShort())
        if (redirector != null) {
            return redirector.redirect(7.toShort(), this) as Int
        }
        return ShortVideoLayouts.relateRecommendLive
    }

    /**
     * Starts the play animation each time the row enters a window, after the superclass attach
     * work.
     */
    public override fun onAttachedToWindow() {
        val redirector = PatchRedirectCenter.getRedirector(3193, 17.toShort())
        if (redirector != null) {
            redirector.redirect(17.toShort(), this)
        } else {
            super.onAttachedToWindow()
            playAnimation()
        }
    }

    /**
     * Clears the animation when the row leaves a window, pairing with onAttachedToWindow.
     */
    public override fun onDetachedFromWindow() {
        val redirector = PatchRedirectCenter.getRedirector(3193, 18.toShort())
        if (redirector != null) {
            redirector.redirect(18.toShort(), this)
        } else {
            super.onDetachedFromWindow()
            stopAnimation()
        }
    }

    /**
     * clearAnimation first removes any View animation set on the Lottie view, then playAnimation
     * starts the composition loaded by setPlayAnimation.
     */
    public open fun playAnimation() {
        val redirector = PatchRedirectCenter.getRedirector(3193, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), this)
        } else {
            getLivePlayAnimation().clearAnimation()
            getLivePlayAnimation().playAnimation()
        }
    }

    /**
     * Takes a drawable resource id and sets it on the icon view, which is looked up on first use.
     */
    public open fun setLiveIcon(@DrawableRes i: Int) {
        val redirector = PatchRedirectCenter.getRedirector(3193, 13.toShort())
        if (redirector != null) {
            redirector.redirect(13.toShort(), this, i)
        } else {
            ViewUtils.setImageResource(getLiveIconIv(), i)
        }
    }

    /**
     * true shows the icon and false hides it, through setVisibleOrGone.
     */
    public open fun setLiveIconVisibility(z: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(3193, 15.toShort())
        if (redirector != null) {
            redirector.redirect(15.toShort(), this, z)
        } else {
            ViewUtils.setVisibleOrGone(getLiveIconIv(), z)
        }
    }

    /**
     * Controls the animation view's visibility only; playback is started and cleared separately by
     * playAnimation and stopAnimation.
     */
    public open fun setLivePlayAnimationVisibility(z: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(3193, 16.toShort())
        if (redirector != null) {
            redirector.redirect(16.toShort(), this, z)
        } else {
            ViewUtils.setVisibleOrGone(getLivePlayAnimation(), z)
        }
    }

    /**
     * Loads the Lottie animation from a zip under the given path in the app's assets. Playback
     * begins on the next playAnimation call or window attach.
     */
    public open fun setPlayAnimation(str: String) {
        val redirector = PatchRedirectCenter.getRedirector(3193, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this, str)
        } else {
            getLivePlayAnimation().setZipFromAssets(context, str)
        }
    }

    public open fun setPreTitle(str: String) {
        val redirector = PatchRedirectCenter.getRedirector(3193, 12.toShort())
        if (redirector != null) {
            redirector.redirect(12.toShort(), this, str)
        } else {
            ViewUtils.setText(getPreTitleTv(), str)
        }
    }

    public open fun setTitle(str: String) {
        val redirector = PatchRedirectCenter.getRedirector(3193, 11.toShort())
        if (redirector != null) {
            redirector.redirect(11.toShort(), this, str)
        } else {
            ViewUtils.setText(getTitleTv(), str)
        }
    }

    /**
     * Stops by clearing the animation on the Lottie view, the same first step that playAnimation
     * takes.
     */
    public open fun stopAnimation() {
        val redirector = PatchRedirectCenter.getRedirector(3193, 10.toShort())
        if (redirector != null) {
            redirector.redirect(10.toShort(), this)
        } else {
            getLivePlayAnimation().clearAnimation()
        }
    }

    /**
     * Does nothing unless redirected; rows whose layout includes a description override it to
     * write the text.
     */
    public open fun setDesc(str: String) {
        val redirector = PatchRedirectCenter.getRedirector(3193, 14.toShort())
        if (redirector != null) {
            redirector.redirect(14.toShort(), this, str)
        }
    }
}
