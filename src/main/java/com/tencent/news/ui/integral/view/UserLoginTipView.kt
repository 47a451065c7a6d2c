/*
 * UserLoginTipView is a login tip banner that inflates its own layout. It fills that layout from
 * intent extras written by buildLoginGuideBundle. A non-empty background image replaces the whole
 * content container. Otherwise the view shows an optional looping Lottie icon, an HTML-rendered
 * guide title and a description.
 */
package com.tencent.news.ui.integral.view

import android.content.Context
import android.content.Intent
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.extension.getStringById
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.user.UserIdRes
import com.tencent.news.user.UserLayoutRes
import com.tencent.news.user.UserStringRes
import com.tencent.news.utils.view.ViewUtils

class UserLoginTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The lookups are lazy because property initializers run before init. An eager findViewById
     * would search the view before the layout is inflated.
     */
    internal val containerView by lazy {
        findViewById<View>(UserIdRes.loginTipContainer)
    }

    internal val bgImageView by lazy {
        findViewById<AsyncImageView>(UserIdRes.loginTipBg)
    }

    internal val lottieView by lazy {
        findViewById<LottieAnimationView>(UserIdRes.loginTipLottie)
    }

    internal val titleView by lazy {
        findViewById<TextView>(UserIdRes.loginTipTitle)
    }

    internal val descView by lazy {
        findViewById<TextView>(UserIdRes.loginTipDesc)
    }

    var loginFrom: String? = ""

    init {
        LayoutInflater.from(context).inflate(UserLayoutRes.userLoginTipLayout, this, true)
    }

    fun setData(intent: Intent?) {
        intent?.run {
            // A non-empty background wins outright. It shows the image, hides the container and
            // returns from run, which skips the Lottie, title and description steps.
            this.getStringExtra("login_guide_bg")?.let {
                // An empty background string falls through to the normal content path instead of
                // hiding the container.
                if (it.isEmpty()) return@let
                bgImageView.setUrl(it, null)
                bgImageView?.visibility = VISIBLE
                containerView?.visibility = GONE
                return@run
            }

            // The animation is loaded from the URL, drawn at half scale and looped.
            this.getStringExtra("login_guide_lottie")?.takeIf { it.isNotEmpty() }?.let {
                with(lottieView) {
                    visibility = View.VISIBLE
                    setScale(0.5f)
                    loop(true)
                    setAnimationFromUrl(it)
                    playAnimation()
                }
            } ?: run {
                // Hiding the view is not enough to stop it, so the animation is also cancelled. On
                // a reused view, this stops any animation started by an earlier call.
                with(lottieView) {
                    visibility = View.GONE
                    cancelAnimation()
                }
            }

            // 登录引导文案
            titleView.text =
                Html.fromHtml(this.getStringExtra("login_guide_word") ?: getStringById(UserStringRes.defaultLoginGuideWord))

            // 登录好处
            val desc = this.getStringExtra("login_guide_desc")
            ViewUtils.setTextOrGone(descView, desc)
        }
    }

}
