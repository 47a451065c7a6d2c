/*
 * Adds to an animatable button a second icon that can replace the old one, with separate
 * visibility control for each.
 */
package com.tencent.news.actionbutton.changeicon

import android.view.View
import com.tencent.news.actionbutton.ButtonData
import com.tencent.news.actionbutton.animsimple.AnimPlayable
import com.tencent.news.actionbutton.simple.SimpleButton

interface ChangeIconAnimHost<Data : ButtonData>: AnimPlayable<Data>, SimpleButton<Data>{
    val oldIconView: View?
    fun setChangeIcon(changeIcon: View)
    fun setChangeIconVisibility(visibility: Int)
    fun showOldIconVisibility(visibility: Int)
}
