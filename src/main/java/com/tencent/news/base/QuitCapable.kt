/*
 * Lets a context handle its own quit instead of plain finish.
 */
package com.tencent.news.base

interface QuitCapable {
    fun quitActivity()
}
