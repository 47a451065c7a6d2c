/*
 * Marquee adapter that binds each stock lead entry to one text line of its cnName and its signed
 * change percent.
 */
package com.tencent.news.finance.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import com.tencent.news.finance.data.model.FinanceStockLeadInfo
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.adapter.MarqueeAdapter

/**
 * 轮播展示股票名称及涨跌幅
 */
class FinanceStockLeadAdapter : MarqueeAdapter<FinanceStockLeadInfo>() {
    @SuppressLint("SetTextI18n")
    override fun bindItemView(textView: TextView?, position: Int) {
        val item = getItem(position)
        // Text is the name, two spaces, then plusMinusText of changePct with a trailing percent
        // sign.
        ViewUtils.setTextValue(textView, "${item?.cnName}  ${item.plusMinusText(item.changePct)}%")
    }
}
