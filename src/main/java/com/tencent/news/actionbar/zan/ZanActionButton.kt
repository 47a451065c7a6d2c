/*
 * Shows a like count with a Lottie icon. initView takes the icon as a LottieAnimationView and
 * applies the theme, which loads the animation for day or night mode. updateUpState then sets the
 * count, the liked frame, the selected flag and the description together.
 */
package com.tencent.news.actionbar.zan

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.actionbar.actionButton.NumActionButton
import com.tencent.news.extension.isNotFalse
import com.tencent.news.extension.isTrue
import com.tencent.news.utils.ActionButtonDescriber
import com.tencent.news.utils.view.ViewUtils

class ZanActionButton : NumActionButton {
    var lottie: LottieAnimationView? = null
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun initFirstZanState(hasZan: Boolean) {
        ViewUtils.setVisibilityValue(this, View.VISIBLE)
        if (hasZan) {
            ViewUtils.setAlphaValue(iconContainer, 0.3f) //“自己已赞”的评论 图标为30%透明度
        } else {
            ViewUtils.setAlphaValue(iconContainer, 1.0f)
        }
    }

    override fun initView() {
        super.initView()
        // Stays null if the icon view is not a LottieAnimationView, and every lottie call below is
        // then skipped.
        lottie = iconView as? LottieAnimationView
        applyTheme()
    }

    override fun applyTheme() {
        super.applyTheme()
        setLottieConfigUrl()
    }

    fun setLottieConfigUrl(url: String = mActionButtonConfig.lottieConfig.lottieUrl) {
        // The cache key gets a _dark or _normal suffix, so the two modes of one URL are cached
        // apart.
        lottie?.setAnimationFromUrl(url, url + if (isDarkMode) "_dark" else "_normal")
    }

    fun updateUpState(isUp: Boolean?, noZanText: String?, newZanNum: String?, isAnim: Boolean?) {
        updateNum(newZanNum ?: noZanText ?: "0")
        // While an animation is playing, only the count changes, and the frame, isSelect and
        // description are left as they are.
        if(isAnim.isTrue) return
        // 更新lottie的状态
        if (isUp.isTrue) {
            lottie?.progress = 1.0f
        } else {
            lottie?.cancelAnimation()
            lottie?.progress = 0.0f
        }
        isSelect = isUp.isTrue
        ActionButtonDescriber.setZanDescription(this, isUp.isTrue, newZanNum ?: noZanText ?: "0")
    }
}
