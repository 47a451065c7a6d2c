/*
 * An IconFontView that acts as a ButtonHost and hands background, alpha, enabled, size, style and
 * compound-drawable changes to a ButtonPresenter. The presenter reaches back through hostView,
 * textView and the call* methods. The callSuper* methods apply values straight to the platform
 * view, skipping the overrides here that would forward them to the presenter again. The
 * drawable-state and attach hooks prompt the presenter to update or refresh.
 */
package com.tencent.news.button

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.tencent.news.button.api.ButtonHost
import com.tencent.news.button.api.ButtonSize
import com.tencent.news.button.api.ButtonStyle
import com.tencent.news.button.impl.ButtonPresenter
import com.tencent.news.iconfont.view.IconFontView

import kotlin.jvm.JvmOverloads

class TextViewButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : IconFontView(context, attrs, defStyleAttr), ButtonHost {

    /**
     * This is null while the superclass constructor runs, because init only executes afterwards.
     * Overrides therefore use safe calls, and the background and alpha setters fall back to super.
     */
    private var mButtonImpl: ButtonPresenter? = null

    init {
        mButtonImpl = ButtonPresenter(context, attrs, this)
    }

    override fun setBackground(background: Drawable?) {
        mButtonImpl?.storeBackground(background) ?: super.setBackground(background)
    }

    override fun setBackgroundResource(resId: Int) {
        mButtonImpl?.setBackgroundRes(resId) ?: super.setBackgroundResource(resId)
    }

    override fun setBackgroundDrawable(background: Drawable?) {
        mButtonImpl?.setBackgroundDrawable(background) ?: super.setBackgroundDrawable(background)
    }

    override fun refreshDrawableState() {
        // Super runs first, so the view's drawable state is already refreshed when the presenter
        // updates.
        super.refreshDrawableState()
        mButtonImpl?.updateStatus()
    }

    fun setButtonSize(size: ButtonSize) {
        mButtonImpl?.setSize(size)
    }

    fun setButtonStyle(style: ButtonStyle) {
        mButtonImpl?.setStyle(style)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mButtonImpl?.refresh()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        mButtonImpl?.setEnabledStatus(enabled)
    }

    override fun setAlpha(alpha: Float) {
        val impl = mButtonImpl
        if (impl != null) impl.setAlpha(alpha) else super.setAlpha(alpha)
    }

    override fun setCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        // The presenter is notified first. Super then applies the drawables in every case, even
        // with no presenter.
        mButtonImpl?.setCompoundDrawables(left, top, right, bottom)
        super.setCompoundDrawables(
            left,
            top,
            right,
            bottom
        )
    }

    /**
     * Both properties return this same view, so textView is never null here even though the
     * interface allows it.
     */
    override val hostView: View
        get() = this

    override val textView: TextView?
        get() = this

    override fun callSetCompoundDrawables(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?,
    ) {
        // This goes through the setCompoundDrawables override above, so the presenter is notified
        // as well as the TextView.
        setCompoundDrawables(left, top, right, bottom)
    }

    override fun callSuperSetBackgroundDrawable(bgDrawable: Drawable?) {
        // This calls the platform setter directly, bypassing the setBackgroundDrawable override
        // that would hand the drawable back to the presenter.
        super.setBackgroundDrawable(bgDrawable)
    }

    override fun callSuperSetAlpha(alpha: Float) {
        // Like the background case, this skips the setAlpha override so the value is not routed
        // back to the presenter.
        super.setAlpha(alpha)
    }
}
