/*
 * Shows a gender picker as a priority-900 popup on the current live activity, then gives the
 * picker the preselected gender and the listener for the user's choice.
 */
package com.tencent.news.ui.my.view

import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.ui.my.utils.Gender

/**
 * 选择用户性别的弹窗
 */
fun showGenderPicker(genderSelected: Gender, selectListener: UCGenderPickerFragment.GenderSelectListener) {
    val genderPickerView = UCGenderPickerFragment()
    val dialogItem = PopDialogItem.Builder(ActivityMonitor.getCurrentAliveActivity())
        .setPopUpView(genderPickerView)
        .setPriority(900)
        .build()
    PopupManager.getOrCreate(ActivityMonitor.getCurrentAliveActivity())
        .showWithPriority(dialogItem)
    genderPickerView.setSelectedGender(genderSelected, selectListener)
}
