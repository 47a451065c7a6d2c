/*
 * Declares a settings item view that reuses all behaviour of SettingItemView2 and only supplies
 * its own layout id.
 */
package com.tencent.news.ui.view.settingitem

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.settings.ColorIds

/**
 * @Des: xx汽车设置item
 */
class SettingItemViewCar : SettingItemView2 {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The superclass inflates whatever id this returns, so this one line is the whole difference
     * from SettingItemView2.
     */
    override fun getLayoutResourceId(): Int {
        return ColorIds.setting_item_car
    }
}
