package com.tencent.ilivesdk.commondialogservice

import android.text.Editable
import com.tencent.ilive.base.model.BarrageInfo

/**
 * InputDialog回调接口
 * [onTextChanged] 文本发生变化回调
 * [onFinish] 文本最终结果回调
 */
interface InputDialogListener {
    fun afterTextChanged(editable: Editable?)

    fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int)

    // onFinish 确保在 dismiss 时的到输入文本
    fun onFinish(text: String)

    // onSubmit 在用户点击"发送"时触发
    fun onSubmit(text: String, info: BarrageInfo?): Boolean

    fun onDismissRequest()
}
