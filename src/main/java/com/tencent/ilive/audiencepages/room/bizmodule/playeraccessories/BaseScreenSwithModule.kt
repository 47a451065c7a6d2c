/*
 * Starts a portrait or landscape switch. It marks the data model as switching, shows the room
 * switch listener's loading state and hides the soft keyboard if a view has focus. It then posts a
 * SwitchScreenEvent carrying the target orientation for other modules to act on.
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.tencent.ilive.audiencepages.room.events.SwitchScreenEvent
import com.tencent.ilive.commonpages.room.basemodule.BaseAccessoryModule

open class BaseScreenSwithModule : BaseAccessoryModule() {
    @SuppressLint("SourceLockedOrientationActivity")
    fun switchOrientation(isLandscape: Boolean) {
        guestUseCase.dataModel.switching = true
        getPageHost()?.roomSwitchListener?.setLoading(isLandscape)
        (context as Activity).apply {
            val inputMethodMgr = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            if (currentFocus != null && inputMethodMgr != null) {
                inputMethodMgr.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)
            }
        }
        val event = SwitchScreenEvent()
        event.isLandscape = isLandscape
        eventBus.post(event)
    }
}
