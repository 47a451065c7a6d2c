/*
 * Base FrameLayout for a button view. It stores the listener set by setButtonAttachListener and
 * calls it from the window attach and detach callbacks. It also toggles visibility for show and
 * hide, and converts padding from dp to pixels. Subclasses supply the layout, the presenter and
 * the alpha handling.
 */
package com.tencent.news.actionbutton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.tencent.news.config.ActionButtonStyle
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.view.ViewUtils

abstract class AbsSuperButton<Data : ButtonData> : FrameLayout, ButtonView<Data> {
    @Suppress("MemberVisibilityCanBePrivate")
    constructor(context: Context) : this(context, null)

    @Suppress("MemberVisibilityCanBePrivate")
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @Suppress("MemberVisibilityCanBePrivate")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    abstract fun getLayoutRes(): Int

    abstract override fun setButtonAlpha(alpha: Float)
    abstract override val presenter: ButtonPresenter<Data>?

    override fun bindPresenter(presenter: ButtonPresenter<Data>) {
    }

    /**
     * Null until setButtonAttachListener is called, and until then attach and detach events go
     * nowhere.
     */
    private var buttonAttachListener: ButtonAttachListener? = null

    /**
     * Open so a subclass can return a different listener to the window callbacks below.
     */
    open fun getButtonAttachListener(): ButtonAttachListener? {
        return buttonAttachListener
    }

    override fun setButtonAttachListener(buttonAttachListener: ButtonAttachListener?) {
        this.buttonAttachListener = buttonAttachListener
    }

    override fun hide() {
        visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is told only after the view itself is attached.
        getButtonAttachListener()?.onAttach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        getButtonAttachListener()?.onDetach()
    }

    override fun show() {
        visibility = View.VISIBLE
    }

    override fun getView(): View {
        return this
    }

    override var buttonConfig: ActionButtonStyle? = null

    override fun setButtonPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Values arrive in dp and are converted to pixels before being passed on in the order
        // left, right, top, bottom.
        ViewUtils.setPaddingRect(this, AdaptStrategy.DensityUtils.dpToPx(left),
                AdaptStrategy.DensityUtils.dpToPx(right),
                AdaptStrategy.DensityUtils.dpToPx(top),
                AdaptStrategy.DensityUtils.dpToPx(bottom))
    }
}
