/*
 * Text button that flips between SELECT and UN_SELECT on each click and reports every state set
 * through stateCallback. Clicks pass immediately=true, while the setters default to false for
 * calls from code. The callback runs even when the new state equals the old one.
 */
package com.tencent.news.widget.nb.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.SkinNotifier
import com.tencent.news.text.FontTextView

/**
 *  说明：可切换状态的按钮
 **/
class StateButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FontTextView(context, attrs, defStyleAttr) {

    private var innerState = State.UN_SELECT

    val state: State
        get() = innerState

    /**
     * 状态变化时的回调
     */
    var stateCallback: ((view: StateButton, state: State, immediately: Boolean) -> Unit)? = null


    init {
        SkinHelper.applySkinAttrs(this, attrs)
        setOnClickListener {
            if (innerState == State.UN_SELECT) {
                setSelectState(true)
            } else {
                setUnSelectState(true)
            }
        }
    }

    /**
     * 切换为选中状态
     * @param immediately 透传给状态回调
     */
    fun setSelectState(immediately: Boolean = false) {
        innerState = State.SELECT
        // The callback runs after innerState is updated, so reading state inside it returns the
        // new value.
        stateCallback?.invoke(this, innerState, immediately)
    }

    /**
     * 切换为非选中状态
     * @param immediately 透传给状态回调
     */
    fun setUnSelectState(immediately: Boolean = false) {
        innerState = State.UN_SELECT
        stateCallback?.invoke(this, innerState, immediately)
    }

    /**
     * Skin handling goes through SkinNotifier: applySkin registers this view, and applyTextSize
     * notifies it.
     */
    override fun applySkin() {
        SkinNotifier.addListener(this)
    }

    override fun applyTextSize() {
        SkinNotifier.notifyListener(this)
    }

}
