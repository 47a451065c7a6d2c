/*
 * Holds one stock or index quote with its latest value, change fields, minute series and lead
 * stocks, and derives display values from them. stockStatus turns the sign of the change into a
 * companion constant, the text helpers add or strip a sign, and toH5Tab maps an index name to a
 * market code.
 */
package com.tencent.news.finance.data.model

import com.tencent.news.utils.text.StringUtil
import java.io.Serializable

data class FinanceStockInfo(val symbol: String?,
                            val cnName: String?,
                            var new: String?,
                            val changePrice: String?,
                            val changePct: String?,
                            val minutes:List<String>?,
                            val status: String?,
                            val hotPlate:Boolean?,
                            val leadStocks:List<FinanceStockLeadInfo>?): Serializable {
    companion object{
        //股票状态 -1跌，1涨，0平盘
        const val STOCK_NORMAL = 0
        const val STOCK_UP = 1
        const val STOCK_DOWN = -1
    }


    /**
     * A null hotPlate counts as not hot.
     */
    fun isHot() = hotPlate?:false

    /**
     * Prefixes "+" unless the first character is '-', so "1.2" becomes "+1.2" while "-1.2" stays
     * unchanged.
     */
    fun plusMinusText(text: String?): String? =
        if (StringUtil.charAtSafe(text, 0) != '-')
            "+${text}"
        else text

    /**
     * Strips one leading minus, so "-0.35" becomes "0.35"; unsigned text is returned as is.
     */
    fun pureText(text: String?): String? =
        if(text != null && StringUtil.charAtSafe(text, 0) == '-')
            StringUtil.substringSafe(text, 1, text.length)
        else
            text

    /**
     * 股票状态：  -1 跌   1 涨   0  平
     */
    fun stockStatus(): Int =
        (if (changePrice == null)
            StringUtil.parseFloatSafe(changePct, 0f)
        else
            StringUtil.parseFloatSafe(changePrice, 0f))
            .let {
                // changePrice is parsed when present, otherwise changePct, with 0f as the fallback
                // value; "-0.35" gives STOCK_DOWN.
                when {
                    it < 0 -> STOCK_DOWN
                    it > 0 -> STOCK_UP
                    else -> STOCK_NORMAL
                }
            }

    fun toH5Tab(): String {
        // Names that match no case, null included, give an empty string.
        return when (cnName) {
            "上证指数" -> "hs"
            "深证指数" -> "hs"
            "创业板指数" -> "hs"
            "恒生指数", "恒生科技" -> "hk"
            "道琼斯" -> "us"
            "纳斯达克" -> "us"
            "标普500" -> "us"
            else -> ""
        }
    }
}
