/*
 * ListBar is a RelativeLayout that lays out a set of action buttons, each given as a
 * ButtonAndConfig pair. initView stores the pairs, style and layout mode, adds a bar background,
 * builds the button group container through ActionButtonLayouts and binds simple and Lottie
 * buttons to their configs. Lookups by opType scan the pairs in list order, skipping buttons
 * without a presenter and matching on the presenter's listener opType. Attaching and detaching do
 * nothing until initView has created the container, and setData pushes one ButtonData to every
 * presenter.
 */
package com.tencent.news.list.action_bar

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.tencent.news.LayoutMode
import com.tencent.news.LayoutModes
import com.tencent.news.actionbutton.ActionButtonLayouts
import com.tencent.news.actionbutton.BtnConfig
import com.tencent.news.actionbutton.ButtonListener
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.listener
import com.tencent.news.actionbutton.opType
import com.tencent.news.actionbutton.animsimple.AnimSimpleDelegateButton
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholderView
import com.tencent.news.actionbutton.simple.SimpleButtonView
import com.tencent.news.config.BlockStyle
import com.tencent.news.superbutton.ButtonAndConfig
import com.tencent.news.superbutton.context.ButtonHost


class ListBar : RelativeLayout, ButtonHost<ButtonData> {
    var mConfig: BlockStyle? = null
    /**
     * Single backing list for every lookup and derived list; its order decides which match wins,
     * and initView replaces its whole contents.
     */
    private val buttonAndConfigs: MutableList<ButtonAndConfig>

    constructor(context: Context?, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr) {
        buttonAndConfigs = mutableListOf()
    }

    constructor(context: Context?) : this(context, null, 0)
    constructor(context: Context?, attr: AttributeSet?) : this(context, attr, 0)

    private var mLayoutMode: LayoutMode? = null

    private var mAssembleContainer: ViewGroup? = null

    /**
     * Rebuilt on each read, one BtnConfig per pair carrying only resWidth, in the same order as
     * buttons so indices line up.
     */
    private val buttonConfigs: List<BtnConfig>
        get() {
            val buttonConfigs: MutableList<BtnConfig> = mutableListOf<BtnConfig>()
            for (buttonAndConfig in buttonAndConfigs) {
                buttonConfigs.add(BtnConfig(buttonAndConfig.config.resWidth))
            }
            return buttonConfigs
        }

    private val buttons: List<ButtonView<ButtonData>>
        get() {
            val btns: MutableList<ButtonView<ButtonData>> = mutableListOf<ButtonView<ButtonData>>()
            for (buttonAndConfig in buttonAndConfigs) {
                btns.add(buttonAndConfig.button)
            }
            return btns
        }

    /**
     * Each read yields a new Function0 that builds the pair only when invoked, so it reflects
     * buttonAndConfigs as it is at that moment.
     */
    private val buttonsInfo: Function0<Pair<List<ButtonView<ButtonData>>, List<BtnConfig>>>
        get() = object : Function0<Pair<List<ButtonView<ButtonData>>, List<BtnConfig>>> {
            override fun invoke(): Pair<List<ButtonView<ButtonData>>, List<BtnConfig>> = buttonsInfo()

            fun buttonsInfo(): Pair<List<ButtonView<ButtonData>>, List<BtnConfig>> = Pair(buttons, buttonConfigs)
        }

    /**
     * 添加按钮
     */
    override fun attachButton(button: ButtonView<ButtonData>) {
        // Local copy allows the null check to smart-cast; before initView, or after initView
        // returned early on a null config, this does nothing.
        val mAssembleContainer = this.mAssembleContainer
        if (mAssembleContainer != null) {
            ActionButtonLayouts.bindLayoutMode(mAssembleContainer, button, mLayoutMode)
        }
    }

    /**
     * Unlike getButton, this attaches every button whose listener has the opType, not just the
     * first.
     */
    override fun attachButton(opType: Int) {
        for (buttonAndConfig in buttonAndConfigs) {
            val presenter = buttonAndConfig.button.presenter ?: continue
            val listener = presenter.listener
            if (listener != null && listener.opType == opType) {
                attachButton(buttonAndConfig.button)
            }
        }
    }

    /**
     * 移除按钮
     */
    override fun detachButton(button: ButtonView<ButtonData>) {
        val mAssembleContainer = this.mAssembleContainer
        if (mAssembleContainer != null) {
            ActionButtonLayouts.unbindLayoutMode(mAssembleContainer, button, mLayoutMode)
        }
    }

    /**
     * Returns the first match in list order, or null when no presenter has a listener with this
     * opType.
     */
    override fun getButton(opType: Int): ButtonView<ButtonData>? {
        for (buttonAndConfig in buttonAndConfigs) {
            val presenter = buttonAndConfig.button.presenter ?: continue
            val listener = presenter.listener
            if (listener != null && opType == listener.opType) {
                return buttonAndConfig.button
            }
        }
        return null
    }

    override fun getButtonOperator(opType: Int): ButtonListener<ButtonData>? {
        for (buttonAndConfig in buttonAndConfigs) {
            val presenter = buttonAndConfig.button.presenter ?: continue
            val listener = presenter.listener
            if (listener != null && opType == listener.opType) {
                return listener
            }
        }
        return null
    }

    /**
     * Hands out the backing mutable list itself, typed read-only, so callers see later
     * replacements made by initView.
     */
    fun getButtonAndConfigs(): List<ButtonAndConfig> {
        return buttonAndConfigs
    }

    // 挂载
    fun initView(
        buttonAndConfig: List<ButtonAndConfig>,
        config: BlockStyle?, layoutMode: LayoutMode,
    ) {
        // Clipping is turned off even when config is null, since this runs before the early
        // return.
        setClipChildren(false)
        setClipToPadding(false)

        if (config == null) {
            return
        }
        mConfig = config
        mLayoutMode = layoutMode
        buttonAndConfigs.clear()
        buttonAndConfigs.addAll(buttonAndConfig)

        // Every layout mode except HORIZONTAL_LIKE_DETAIL gets a bar background.
        if (layoutMode !== LayoutMode.HORIZONTAL_LIKE_DETAIL) {
            ActionButtonLayouts.addBarBackground(
                getContext(), config, this, false, layoutMode
            )
        }

        mAssembleContainer = ActionButtonLayouts.createButtonGroup(
            this, layoutMode, buttonsInfo, config
        )
        ActionButtonLayouts.setViewHeight(mAssembleContainer, config.height)
        // Padding from the style is applied only when LayoutModes does not treat the mode as
        // horizontal.
        if (!LayoutModes.isHorizontalLayout(layoutMode)) {
            ActionButtonLayouts.setPaddingDp(
                this, config.leftPadding, config.rightPadding,
                config.topPadding, config.bottomPadding
            )
        }
        // The loop variable shadows the config parameter; the two type checks are independent, so
        // a button is bound by whichever binder matches its type.
        for (config in buttonAndConfig) {
            if (config.button is SimpleButtonView) {
                ActionButtonBinder.bindButton(
                    config.button as SimpleButtonView, config.config
                )
            }
            if (config.button is LottiePlaceholderView) {
                ActionButtonBinder.bindLottie(
                    config.button as LottiePlaceholderView, config.config
                )
            }
        }
    }

    fun setData(data: ButtonData) {
        for (buttonAndConfig in buttonAndConfigs) {
            // Buttons without a presenter are skipped.
            buttonAndConfig.button.presenter?.setData(data)
        }
    }

    /**
     * @return true 表示开始了动画
     */
    override fun startButtonAnim(opType: Int): Boolean {
        // Returns isAttachable of the first matching listener whose presenter is an
        // AnimSimpleDelegateButton; matches with other presenter types are passed over, and false
        // comes back when none qualify.
        for (buttonAndConfig in buttonAndConfigs) {
            val presenter = buttonAndConfig.button.presenter ?: continue
            val listener = presenter.listener
            if (listener != null && listener.opType == opType) {
                if (presenter is AnimSimpleDelegateButton) {
                    return listener.isAttachable()
                }
            }
        }
        return false
    }

    /**
     * operators holds the opTypes to hide: every button is attached first, then the listed ones
     * are detached. For operators {2}, all buttons are attached and any whose listener opType is 2
     * is detached again.
     */
    fun updateVisibilityButtonList(operators: Set<Int>) {
        if (mAssembleContainer == null) return
        for (buttonAndConfig in buttonAndConfigs) {
            attachButton(buttonAndConfig.button)
        }
        for (buttonAndConfig in buttonAndConfigs) {
            val presenter = buttonAndConfig.button.presenter ?: continue
            val listener = presenter.listener
            if (listener != null && operators.contains(listener.opType)) {
                detachButton(buttonAndConfig.button)
            }
        }
    }
}
