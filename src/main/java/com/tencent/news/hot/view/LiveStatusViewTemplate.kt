/*
 * A live-status badge that supplies its own layout, Lottie asset and background attribute, and
 * shows either an animation container or a divider, never both. showStatus lets the base class
 * decide whether mLivingAnimation is visible, then sets the container and divider to match.
 * adaptDensity enlarges the animation and moves the label only for large adaptation.
 */
package com.tencent.news.hot.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.setMargins
import com.tencent.news.utils.view.setSize
import com.tencent.news.utils.view.setTranslationX
import com.tencent.news.utils.view.setTranslationY
import com.tencent.news.utils.view.setVisible

class LiveStatusViewTemplate @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : com.tencent.news.ui.listitem.common.LiveStatusView(context, attrs, defStyleAttr) {
    /**
     * 动画播放容器
     */
    private val animContainer: android.widget.FrameLayout? by lazy { findViewById<android.widget.FrameLayout>(com.tencent.news.hot.R.id.fl_lottie_container) }

    override fun getAnimPath(): String = "animation/qn_group_redian_live.lottie"

    /**
     * 分割线
     */
    private val statusDivider by lazy { findViewById<android.view.View?>(com.tencent.news.hot.R.id.v_status_divider) }

    override fun getLayoutResId(): Int = com.tencent.news.hot.R.layout.v_comment_anim_icon

    override fun adaptDensity(isLargeAdapt: Boolean) {
        // Without large adaptation, the sizes, margins and translations stay as the layout defines
        // them.
        if (!isLargeAdapt) return
        // A later showStatus call can hide this container again if the animation is not visible.
        animContainer.setVisible()
        mLivingAnimation.setSize(com.tencent.news.res.R.dimen.D24, com.tencent.news.res.R.dimen.D24)
        statusDivider.setMargins(com.tencent.news.res.R.dimen.D8, com.tencent.news.res.R.dimen.D24)
        mLiveText?.also {
            it.setTranslationX(force = false)
            it.setTranslationY()
        }
    }

    override fun getBgResId(status: Int): Int {
        // The status argument is ignored, so every status uses the same background attribute.
        return com.tencent.news.res.R.attr.bg_group4_sub16
    }

    override fun showStatus(status: Int) {
        super.showStatus(status)
        // 动画可见时隐藏分割线，否则隐藏动画容器并显示分割线
        if (ViewUtils.isVisible(mLivingAnimation)) {
            statusDivider?.also {
                // Visibility is only assigned when it differs from the current value.
                if (it.visibility != View.GONE) it.visibility = View.GONE
            }
            animContainer?.also {
                if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
            }
        } else {
            animContainer?.also {
                if (it.visibility != View.GONE) it.visibility = View.GONE
            }
            statusDivider?.also {
                if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
            }
        }
    }
}
