/*
 * A small pop-up showing a creator's portrait, which slides in from the right to invite a follow
 * and slides out when a follow no longer applies. setData stores the creator and fills the
 * portrait. refreshFocusState then chooses visibility from that creator and the caller's flag,
 * switching it at once or through doAnim. doAnim runs a 300 ms translationX slide and uses
 * isAnimating to avoid starting a second slide. After a hide it posts the GONE state to the task
 * dispatcher, and after a show it reports exposure.
 */
package com.tencent.news.ui.cp.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import com.tencent.news.biz.user.UserIdRes
import com.tencent.news.biz.user.UserLayoutRes
import com.tencent.news.cache.UserFocusCache
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.res.ResDrawables
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.ui.guest.view.VipPortraitBuilder
import com.tencent.news.autoreport.ElementReporter
import kotlin.jvm.JvmOverloads

class AddFocusPopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    private var headView: PortraitView
    /**
     * True while a slide runs; doAnim ignores new requests until it is false again.
     */
    private var isAnimating = false
    private var cpInfo: GuestInfo? = null

    init {
        inflate(context, UserLayoutRes.addFocusPopLayout, this)
        headView = findViewById(UserIdRes.addFocusPopHead)
    }

    /**
     * If the creator is the current user or is already in the focus cache, the view hides whatever
     * fouced says; otherwise fouced alone picks show or hide. Each branch acts only on a real
     * change, so repeated calls with the same state do nothing.
     */
    fun refreshFocusState(fouced: Boolean, hasUiAnim: Boolean) {
        if (GuestInfoUtils.isCurrentUser(cpInfo) || UserFocusCache.getInstance().isFocused(cpInfo)) {
            if (visibility == View.VISIBLE) {
                if (hasUiAnim) {
                    doAnim(false)
                } else {
                    visibility = View.GONE
                }
            }
        } else if (fouced) {
            if (visibility != View.VISIBLE) {
                if (hasUiAnim) {
                    doAnim(true)
                } else {
                    visibility = View.VISIBLE
                }
            }
        } else {
            // Unlike the first branch, this test also hides a view that is INVISIBLE.
            if (View.GONE != visibility) {
                if (hasUiAnim) {
                    doAnim(false)
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    fun setData(cpInfo: GuestInfo?) {
        this.cpInfo = cpInfo
        // cpInfo is kept even when null, so refreshFocusState sees the cleared creator; only the
        // portrait update is skipped.
        cpInfo ?: return
        headView.setPortraitImageHolder(ResDrawables.portraitPlaceholder)
        headView.setData(
            VipPortraitBuilder
                .create()
                .setTag(cpInfo.head_url)
                .setText(cpInfo.nick)
                .setSizeConfig(PortraitSize.SMALL2)
                .setVipResource(cpInfo.vipTypeNew)
                .setVipFlag(cpInfo.vip_place).build()
        )
    }

    private fun doAnim(show: Boolean) {
        if (show) {
            // Set before the guard below, so a show request that arrives during a running hide
            // still leaves the view visible.
            visibility = View.VISIBLE
        }
        if (isAnimating) {
            return
        }
        // With a width of 200 px, showing moves translationX from 200 to 0 and hiding moves it
        // from 0 to 200, sliding the view past its right edge.
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(
            this,
            "translationX",
            if (!show) 0f else width.toFloat(),
            if (!show) width.toFloat() else 0f
        )
        animator.duration = 300
        animator.interpolator = if (show) DecelerateInterpolator() else AccelerateInterpolator()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                super.onAnimationStart(animation, isReverse)
                isAnimating = true
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                isAnimating = false
                if (!show) {
                    // After a hide, GONE is applied through a posted task instead of inside this
                    // callback.
                    TaskBridge.getDispatcher().post {
                        visibility = View.GONE
                    }
                }
                if (show) {
                    ElementReporter.reportExposure(this@AddFocusPopView, null)
                }
            }
        })
        animator.start()
    }
}
