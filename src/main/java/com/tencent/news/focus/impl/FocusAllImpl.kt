/*
 * Drives a follow-all button. showGuide greys the view out when every guest is already followed in
 * the local focus cache, then sets a click listener. A signed-in click calls onFocusAll at once.
 * Otherwise it asks the user to log in, and a FocusEvent subscription kept in subscription calls
 * onFocusAll later. onFocusAll drops that subscription, batch-follows only the unfollowed guests
 * and reports the click.
 */
package com.tencent.news.focus.impl

import android.view.View
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.cache.focus.BatchFocusController
import com.tencent.news.focus.api.FocusGuideApi
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.res.ResColors
import com.tencent.news.rx.RxBus
import com.tencent.news.skin.SkinUtil
import com.tencent.news.biz.common.video.VideoDrawable
import com.tencent.news.cache.UserFocusCache
import com.tencent.news.ui.my.focusfans.focus.event.FocusEvent
import rx.Subscription

@Service
class FocusAllImpl : FocusGuideApi {

    /**
     * Holds the pending FocusEvent subscription from the login path; onFocusAll clears it, so the
     * first matching event starts the follow and later events are ignored.
     */
    @JvmField
    var subscription: Subscription? = null

    override fun showGuide(focusAll: View?, items: List<GuestInfo>?, onFocusAllFinished: (() -> Unit)?) {
        // A null view gets no styling and no listener.
        if (focusAll == null) return

        // When logged out, the button's style is left as it was.
        if (UserInfoManager.getUserInfo().isMainAvailable) {
            // True only when items is non-null and every guest is followed, so an empty list
            // disables the button and a null list enables it.
            val hasFocusAll = items?.filter { !UserFocusCache.getInstance().isFocused(it) }?.isEmpty()
            if (hasFocusAll == true) {
                setDisabledStyle(focusAll)
            } else {
                setEnabledStyle(focusAll)
            }
        }

        focusAll.setOnClickListener {
            if (UserInfoManager.getUserInfo().isMainAvailable) {
                onFocusAll(focusAll, items, onFocusAllFinished)
            } else {
                LoginHelper.requireLogin(focusAll.context) {
                    // Drops any earlier subscription so repeated clicks before login don't each
                    // run onFocusAll when one event arrives.
                    subscription?.unsubscribe()
                    subscription = RxBus.getDefault().toObservable(FocusEvent::class.java)
                        .subscribe {
                            onFocusAll(focusAll, items, onFocusAllFinished)
                        }
                }
            }
        }
    }

    /**
     * 执行【一键关注】
     */
    fun onFocusAll(focusAll: View, items: List<GuestInfo>?, onFocusAllFinished: (() -> Unit)?) {
        // Cleared first so a login-path subscription can't trigger a second batch follow.
        subscription?.unsubscribe()
        subscription = null

        // Filtered again at click time, so guests followed since showGuide are skipped.
        val unFocusedItems = items?.filter { !UserFocusCache.getInstance().isFocused(it) }
        BatchFocusController.getInstance().batchFollow(unFocusedItems) {
            onFocusAllFinished?.invoke()
        }

        // Ids are comma-joined, e.g. "m1,m2"; null items gives a null value.
        val map = mapOf("media_id_list" to unFocusedItems?.joinToString(",") { it.mediaid })
        ElementReporter.reportVirtualElement(focusAll, "em_focus_all", map)
    }

    /**
     * 置灰的样式
     */
    fun setDisabledStyle(v: View) {
        SkinUtil.setViewBackgroundRes(v, VideoDrawable.bg_focus_all_btn_disabled)
        val textView = v as? TextView
        SkinUtil.setTextColorRes(textView, ResColors.text_disabled_color)
        // Alpha 77 out of 255 is about 30% opacity.
        textView?.setTextColor(textView.textColors?.withAlpha(77))
    }

    /**
     * 亮色的样式
     */
    fun setEnabledStyle(v: View) {
        SkinUtil.setViewBackgroundRes(v, VideoDrawable.bg_focus_all_btn)
        SkinUtil.setTextColorRes(v as? TextView, ResColors.text_button_color)
    }
}
