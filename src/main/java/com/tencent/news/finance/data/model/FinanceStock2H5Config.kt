/*
 * Holds a nullable symbol, tab string and hot flag in a Serializable data class.
 */
package com.tencent.news.finance.data.model

import java.io.Serializable

data class FinanceStock2H5Config(val symbol:String?, val tab:String?, val hot:Boolean?):Serializable{
}
