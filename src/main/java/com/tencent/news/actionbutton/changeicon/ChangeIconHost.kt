/*
 * Defines the view side of an icon swap: the old and new icon views, their visibility, and storing
 * and playing an animation.
 */
package com.tencent.news.actionbutton.changeicon

import android.view.View
import com.tencent.news.actionbutton.ButtonData
import com.tencent.news.actionbutton.behavior.AnimBehavior
import com.tencent.news.actionbutton.simple.SimpleButtonView

interface ChangeIconHost<Data : ButtonData> : SimpleButtonView<Data>, AnimBehavior {
    val oldIconView: View?
    fun setChangeIcon(changeIcon: View)
    fun setChangeIconVisibility(visibility: Int)
    fun showOldIconVisibility(visibility: Int)
}
