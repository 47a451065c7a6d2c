/*
 * A placeholder action button that inflates the layout named by its ButtonType into itself and
 * hosts child views inside that inflated root. The short constructor defaults the type to the
 * fifth button id with no icon. Views added through addChildView fill the root, changes to alpha
 * are ignored, and a presenter is kept only when it is an EmptyPresenter.
 */
package com.tencent.news.actionbutton.empty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.news.action_button.ActionButtonIds
import com.tencent.news.actionbar.IconType
import com.tencent.news.actionbutton.AbsSuperButton
import com.tencent.news.actionbutton.ButtonData
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonType

/**
 * 占位按钮，有特殊ID：[ActionButtonIds.buttonIdFifth]
 */
class EmptyButton<Data : ButtonData> : AbsSuperButton<Data>, EmptyButtonView<Data> {

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : this(
        context,
        ButtonType(ActionButtonIds.buttonIdFifth, IconType.NONE),
        attrs,
        defStyleAttr
    )

    constructor(context: Context, buttonType: ButtonType, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        this.buttonType = buttonType
        // Must come after the buttonType assignment, because init inflates getLayoutRes(), which
        // reads buttonType.layout.
        init()
    }

    override var presenter: EmptyPresenter<Data>? = null
    private var buttonType: ButtonType
    private var buttonRoot: ViewGroup? = null

    private fun init() {
        // Inflated with attachToRoot false, so the parent supplies layout params, and then
        // attached by the explicit addView below.
        buttonRoot = LayoutInflater.from(context).inflate(getLayoutRes(), this, false) as ViewGroup
        addView(buttonRoot)
        // With clipping off, this view lets the root's content draw outside its own bounds and
        // padding.
        clipChildren = false
        clipToPadding = false
    }

    override fun getLayoutRes(): Int {
        return buttonType.layout
    }

    /**
     * Only an EmptyPresenter is kept; any other presenter reaches the superclass but
     * presenter then stays null.
     */
    override fun bindPresenter(presenter: ButtonPresenter<Data>) {
        super.bindPresenter(presenter)
        if (presenter is EmptyPresenter<*>) {
            this.presenter = presenter as EmptyPresenter<Data>
        }
    }

    override fun setButtonAlpha(alpha: Float) {
        // 占位按钮不响应透明度变化
    }

    override fun addChildView(childView: View) {
        val layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        // Each child is given MATCH_PARENT in both dimensions; if buttonRoot is null the call does
        // nothing.
        buttonRoot?.addView(childView, layoutParams)
    }

    fun removeChildView(childView: View) {
        buttonRoot?.removeView(childView)
    }
}
