/*
 * Contract for a skin supplying day and night text colours per owner key.
 */
package com.tencent.news.submenu.widget

import android.content.res.ColorStateList

interface BarSkin {
    fun getTextColor(ownerKey: String): ColorStateList
    fun getTextNightColor(ownerKey: String): ColorStateList
    fun getSkinKey(): String
}
