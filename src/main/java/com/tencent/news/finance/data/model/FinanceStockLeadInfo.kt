/*
 * Holds a lead stock's symbol, name and changeable change percentage, with the same "+" prefix
 * helper as FinanceStockInfo.
 */
package com.tencent.news.finance.data.model

import com.tencent.news.utils.text.StringUtil
import java.io.Serializable

data class FinanceStockLeadInfo(val symbol: String?,
                                val cnName: String?,
                                var changePct:String?): Serializable{

    fun plusMinusText(text: String?): String? =
        if (StringUtil.charAtSafe(text, 0) != '-')
            "+${text}"
        else text
}
