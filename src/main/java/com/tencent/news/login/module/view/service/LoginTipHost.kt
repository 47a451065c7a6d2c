/*
 * Contract for a host that shows a positioned tip and later replaces its text.
 */
package com.tencent.news.login.module.view.service

interface LoginTipHost {

    fun showTip(tip: CharSequence?, tipFlag: Int, xOff: Int, yOff: Int)

    fun updateTip(text: CharSequence?)
}
