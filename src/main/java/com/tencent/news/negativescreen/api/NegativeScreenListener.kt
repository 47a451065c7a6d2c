/*
 * Callbacks from the negative screen: a chosen word, and the screen closing.
 */
package com.tencent.news.negativescreen.api

interface NegativeScreenListener {
    //当点击看点选项时
    fun onWordSelected(word: String)

    //当负一屏被关闭时
    fun onClosed()
}
