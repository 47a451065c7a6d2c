package com.tencent.news.login.module.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.tencent.news.login.module.view.service.LoginTipHost
import com.tencent.news.res.ResColors

/**
 * The phone login pages' verification code box: it takes digits only, at most CODE_LENGTH of them,
 * and draws a line along its bottom in the "selected" colour (the normal line colour until a caller
 * sets the error one). Its listener hears every edit through showTip(text, start, end of the new
 * text, cursor), and updateTip(text) once the whole code is typed.
 */
class VerCodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : EditText(context, attrs, defStyleAttr) {

    private val bottomPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var listener: LoginTipHost? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
        isSingleLine = true
        background = null
        bottomPaint.strokeWidth = resources.displayMetrics.density
        setBottomSelectedColor(ResColors.verCodeLineNormalColor)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                listener?.showTip(s, start, start + count, selectionEnd)
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length == CODE_LENGTH) {
                    listener?.updateTip(s)
                }
            }
        })
    }

    fun setOnVerCodeChangedListener(listener: LoginTipHost?) {
        this.listener = listener
    }

    fun setBottomSelectedColor(@ColorRes colorRes: Int) {
        bottomPaint.color = ContextCompat.getColor(context, colorRes)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val y = height - bottomPaint.strokeWidth / 2 + scrollY
        canvas.drawLine(scrollX.toFloat(), y, (scrollX + width).toFloat(), y, bottomPaint)
    }

    companion object {
        const val CODE_LENGTH = 6
    }
}
