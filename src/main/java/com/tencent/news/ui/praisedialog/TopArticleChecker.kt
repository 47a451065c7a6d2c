/*
 * Declares one Boolean query, isTopArticel, that implementations supply.
 */
package com.tencent.news.ui.praisedialog

interface TopArticleChecker{
    fun isTopArticel():Boolean
}
