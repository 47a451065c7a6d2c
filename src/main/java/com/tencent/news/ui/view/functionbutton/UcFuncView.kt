package com.tencent.news.ui.view.functionbutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.tencent.news.ui.my.bean.OtherModuleEntry
import com.tencent.news.ui.my.topcontainer.PageRefreshListener

/**
 * One user-center function button standing as a view of its own (the theme switch's): the function
 * button cell, bound through UserCenterFunctionHolder under the "UcFuncView" source, so its texts
 * follow the skin as the function buttons' do.
 */
class UcFuncView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PageRefreshListener {

    private val holder: UserCenterFunctionHolder

    init {
        val view = LayoutInflater.from(context).inflate(com.tencent.news.usercenter.R.layout.uc_function_button_item, this, false)
        addView(view)
        holder = UserCenterFunctionHolder(view, this)
    }

    fun setData(data: OtherModuleEntry) {
        holder.bind(data.convertToUcEntry(), SOURCE)
    }

    /**
     * The holder asks for a refresh when a message entry is bound: its new-message senders are shown
     * again, as FunctionButtonAdapter does for its message button.
     */
    override fun onRefresh() {
        holder.refresh()
    }

    private companion object {
        const val SOURCE = "UcFuncView"
    }
}
