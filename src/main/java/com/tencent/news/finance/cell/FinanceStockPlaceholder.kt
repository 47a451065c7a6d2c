/*
 * Declares an empty class with no members or behaviour.
 */
package com.tencent.news.finance.cell

class FinanceStockPlaceholder
