/*
 * Declares the router-exposed medal entry points. Two calls build objects: a click listener for a
 * badge span, and a presenter bound to a medal view. The rest open medal pages, help, lists, walls
 * and details, plus a check run after a first comment.
 */
package com.tencent.news.medal.api

import android.content.Context
import android.view.View
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.medal.MedalInfo
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.ui.view.ColoredClickableSpan

@Api
interface MedalApi {
    fun createMedalBadgeView(context: Context?, guestInfo: GuestInfo?, channel: String?): ColoredClickableSpan.OnSpanClickListener
    /**
     * Despite its name, view is a Context; medalView is the view the presenter is built around.
     */
    fun createMedalPresenter(view: Context, medalView: View): MedalLifecycle
    fun openGuestMedals(guestInfo: GuestInfo?, context: Context?)
    fun openMedalHelp(context: Context?)
    fun openMedalList(guestInfo: GuestInfo?, context: Context?)
    /**
     * Takes only an id and no Context, unlike the other open calls.
     */
    fun openMedalPage(medalId: Long)
    fun openMedalWall(id: String?, context: Context?)
    fun showMedalDetail(medalInfo: MedalInfo?, context: Context?, uin: String?)
    /**
     * Called after the user posts the first comment of an article (the "sofa"), which may earn a
     * medal.
     */
    fun checkFirstComment(channel: String?, context: Context?)
}
