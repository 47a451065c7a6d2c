/*
 * Contract for tip factories, which pair an integer type with a method that builds a GlobalTip2.
 */
package com.tencent.news.ui.tips.api

interface TipCreator {
    fun getType(): Int

    fun create(): GlobalTip2
}
