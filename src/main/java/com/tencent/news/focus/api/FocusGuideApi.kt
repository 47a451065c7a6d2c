/*
 * Declares an @Api interface to show a guide on an optional target view for an optional guest
 * list, with an optional callback that defaults to null.
 */
package com.tencent.news.focus.api

import android.view.View
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.qnrouter.annotation.Api

@Api
interface FocusGuideApi {
    fun showGuide(targetView: View?, guestList: List<GuestInfo>?, onDoneCallback: (() -> Unit)? = null)
}
