/*
 * Routes follow actions on a video item to the short-video control. A direct click and a matching
 * sticky ContextKey event on the RxBus both end in performFollow. For items whose comment should
 * be hidden, it does nothing; otherwise it calls onPageSelected when the button context is a
 * ShortVideoControl. The event subscription exists only between onAttached and onDetached.
 */
package com.tencent.news.superbutton.operator.video

import android.view.View
import com.tencent.news.actionbar.ContextKey
import com.tencent.news.data.ItemClassifier
import com.tencent.news.kkvideo.shortvideov2.ShortVideoControl
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.rx.RxBus
import com.tencent.news.superbutton.operator.SuperButtonOperator
import com.tencent.news.superbutton.operator.common.CommentButtonOperator
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector

open class VideoFollowOperator(b: ActionBarParams) : CommentButtonOperator(b),
    View.OnClickListener {
    private val subscriptionHelper4 = SubscriptionHelper()

    companion object {
        private fun handleFollowEvent(follow: VideoFollowOperator, i: ContextKey) {
            // The event applies only when its tag id equals this item's id and its context
            // matches. Unmatched sticky events stay on the bus.
            if (ItemClassifier.isSameIdNoLimit(i.getTag(), ItemStaticMethod.safeGetId(follow.item)) && i.matchesContext(follow.actionBar.context)) {
                follow.performFollow()
                RxBus.getDefault().removeStickyEventIfMatch(i)
            }
        }
    }

    override fun onClick(v: View) {
        // The follow action is wrapped by the collector's before-click and after-click calls.
        EventCollector.getInstance().onViewClickedBefore(v)
        performFollow()
        EventCollector.getInstance().onViewClicked(v)
    }

    fun performFollow() {
        if (SuperButtonOperator.shouldHideComment(item)) {
            return
        }

        shortVideoContext?.onPageSelected()
    }

    override fun onAttached() {
        super.onAttached()
        // The subscription is cleared in onDetached, so events act only while the operator is
        // attached.
        subscriptionHelper4.subscribeIfAbsent(ContextKey::class.java) {
            handleFollowEvent(this, it)
        }
    }

    override fun onDetached() {
        super.onDetached()
        subscriptionHelper4.clearSubscription()
    }

    /**
     * Null when buttonContext is not a ShortVideoControl; performFollow then does nothing after
     * its hide check.
     */
    val shortVideoContext: ShortVideoControl? get() = buttonContext as? ShortVideoControl
}
