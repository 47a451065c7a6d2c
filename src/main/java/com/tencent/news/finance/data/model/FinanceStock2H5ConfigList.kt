/*
 * Gives an ArrayList of FinanceStock2H5Config entries its own type name, with no added members.
 */
package com.tencent.news.finance.data.model

class FinanceStock2H5ConfigList : ArrayList<FinanceStock2H5Config>(){

}
