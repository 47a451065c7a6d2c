/*
 * Supplies QNHippyTextInput as the native TextInput view and extends JS function dispatch with two
 * extra calls: one sets the highlight color and the other sets the cursor or selection. Each call
 * runs after the base dispatch and routes to a helper. Each helper catches any failure and logs it
 * rather than throwing.
 */
package com.tencent.news.hippy.ui.view

import android.content.Context
import android.view.View
import com.tencent.mtt.hippy.annotation.HippyController
import com.tencent.mtt.hippy.annotation.HippyControllerProps
import com.tencent.mtt.hippy.common.HippyArray
import com.tencent.mtt.hippy.views.textinput.HippyTextInput
import com.tencent.mtt.hippy.views.textinput.HippyTextInputController
import com.tencent.news.log.LogFacade

@HippyController(name = "TextInput")
class QNHippyTextInputController : HippyTextInputController() {


    /**
     * 创建 [QNHippyTextInput] 原生视图。
     *
     * @param context 用于创建视图的上下文。
     * @return 新建的 [QNHippyTextInput] 实例。
     */
    override fun createViewImpl(context: Context): View {
        return QNHippyTextInput(context)
    }

    /**
     * 处理 Js 侧对原生视图的函数调用，在父类处理之后分发业务自定义函数。
     * @param view 控制器对应的原生视图实例
     * @param functionName 自定义函数名称，必须非空，如 setHighlightColor
     * @param params Js传递给原生侧的函数参数
     */
    override fun dispatchFunction(view: HippyTextInput, functionName: String, params: HippyArray?) {
        super.dispatchFunction(view, functionName, params)
        // Function names other than the two constants reach the error log, after the base class
        // has already seen them.
        when (functionName) {
            setHighlightColor -> applyHighlightColor(view, params)
            setTextSelection -> applyTextSelection(view, params)
            else -> LogFacade.error(
                TAG,
                "unSupported function $functionName"
            )
        }
    }

    /**
     * 设置输入框的文本高亮颜色。
     */
    @HippyControllerProps(name = "highlightColor")
    fun setHighlightColor(view: HippyTextInput, highlightColor: Int) {
        // This is the prop path for highlightColor; applyHighlightColor does the same work through
        // a dispatched function call.
        view.setHighlightColor(highlightColor)
    }

    /**
     * 用参数中的第一个值设置文本高亮颜色，失败时记录日志。
     */
    fun applyHighlightColor(
        textInput: HippyTextInput,
        params: HippyArray?
    ) {
        // A null params array fails at the !! and a missing first element fails in getInt; both
        // are caught and logged.
        try {
            textInput.setHighlightColor(
                params!!.getInt(0)
            )
        } catch (e: Throwable) {
            LogFacade.error(
                TAG,
                "doSetHighlightColor : " + e.localizedMessage
            )
        }
    }

    /**
     * 按参数设置光标位置（1个参数）或选区（2个参数），失败时记录日志。
     */
    fun applyTextSelection(
        textInput: HippyTextInput,
        params: HippyArray?
    ) {
        try {
            // The size picks the overload: for example, [4] puts the cursor at 4 and [2, 6]
            // selects from 2 to 6. Null params or any other size falls to the exception below and
            // is logged.
            when (params?.size()) {
                1 -> textInput.setSelection(params.getInt(0))
                2 -> textInput.setSelection(
                    params.getInt(0),
                    params.getInt(1)
                )
                else -> {
                    throw IllegalArgumentException("params size must be 1 or 2")
                }
            }
        } catch (e: Throwable) {
            LogFacade.error(
                TAG,
                "doSetSelection : " + e.localizedMessage
            )
        }
    }


    companion object {
        private const val TAG = "QNHippyTextInputController"

        private const val setHighlightColor = "setHighlightColor"
        private const val setTextSelection = "setTextSelection"
    }
}
