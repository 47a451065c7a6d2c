/*
 * Holds a nullable code, msg and FinanceStockInfo list in a Serializable data class.
 */
package com.tencent.news.finance.data.model

import java.io.Serializable

data class FinanceStockDataInfo(val code: Int?, val msg:String?, val `data`:List<FinanceStockInfo>?):Serializable{
}
