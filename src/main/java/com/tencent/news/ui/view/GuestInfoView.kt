/*
 * Contract for a view showing guest info, a name and an optional description.
 */
package com.tencent.news.ui.view

import android.view.ViewGroup
import com.tencent.news.model.pojo.GuestInfo

interface GuestInfoView {
    fun setData(guestInfo: GuestInfo?, name: String?, desc: String = "")
    fun setLayoutParams(_lp: ViewGroup.LayoutParams?)
}
