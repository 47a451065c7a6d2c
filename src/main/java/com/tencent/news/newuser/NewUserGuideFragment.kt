/*
 * Shows the new-user guide button as a fragment that slides up from below when created and slides
 * back down before removing itself. onCreateView sets the button's click to publish
 * NewUserGuideEvent, report a click and dismiss. It then starts the show animation, listens for
 * H5DialogBottomScrollEvent and checks whether tip 906 already has a bottom dialog. Those scroll
 * events move the button's bottom margin between GrowthDimens.getOffset() and getH5BottomOffset(),
 * so the button sits above that dialog while the dialog is in. dismiss waits for the hide
 * animation before it removes the fragment, while dismissImmediately removes it at once.
 */
package com.tencent.news.newuser

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.annotation.Keep
import com.tencent.news.biz.user.growth.GrowthDrawableIds
import com.tencent.news.button.api.ButtonSize
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResIds
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.fragment.BaseFragment
import com.tencent.news.ui.newuser.h5dialog.view.H5DialogBottomFragment
import com.tencent.news.ui.tips.api.TipManager
import com.tencent.news.usergrowth.api.constant.GrowthDimens
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.utils.view.ViewUtils
import com.trello.rxlifecycle.android.FragmentEvent
import rx.functions.Action0

@LandingPage(candidateType = 2, path = ["/minibar/new_user_guide"])
@Keep
class NewUserGuideFragment : BaseFragment() {

    /**
     * Set on the first hideAnim call and never reset, so repeated dismiss calls start only one
     * hide animator and only that animator runs the removal action.
     */
    private var hide = false

    private var contentView: NewUserGuideButton? = null

    private fun checkH5BottomAttach() {
        // Covers the case where tip 906 is already an H5DialogBottomFragment with a bottom dialog
        // when the view is built, so the margin is raised without waiting for a scroll event.
        val tip = TipManager.getInstance()[906]
        val layout = (tip as? H5DialogBottomFragment)?.bottomDialog
        if (layout != null) {
            onH5BottomAttach()
        }
    }

    private fun hideAnim(action: Action0) {
        if (hide) {
            return
        }
        hide = true
        // Moves translationY from 0 down to the total size over 250 ms, shifting the button out
        // below its resting place.
        val animator = ValueAnimator.ofInt(0, GrowthDimens.getTotalSize()).setDuration(250L)
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { animation ->
            if (animation.animatedValue as Int >= GrowthDimens.getTotalSize()) {
                action.call()
            }
            contentView?.translationY = (animation.animatedValue as Int).toFloat()
        }
        animator.start()
    }

    private fun onH5BottomAnimIn() {
        val start = ViewUtils.getBottomMargin(contentView)
        // No animation if the margin is already at or above the H5 offset. Otherwise the margin
        // rises from its current value, so an animation that starts midway continues from where
        // the last one stopped.
        if (start >= GrowthDimens.getH5BottomOffset()) {
            return
        }
        val animator = ValueAnimator.ofInt(start, GrowthDimens.getH5BottomOffset()).setDuration(300L)
        animator.addUpdateListener { animation ->
            ViewUtils.setBottomMargin(contentView, animation.animatedValue as Int)
        }
        animator.start()
    }

    private fun onH5BottomAnimOut() {
        val start = ViewUtils.getBottomMargin(contentView)
        // Mirror of onH5BottomAnimIn: the margin drops back to the normal offset only when it is
        // above that offset.
        if (start <= GrowthDimens.getOffset()) {
            return
        }
        val animator = ValueAnimator.ofInt(start, GrowthDimens.getOffset()).setDuration(300L)
        animator.addUpdateListener { animation ->
            ViewUtils.setBottomMargin(contentView, animation.animatedValue as Int)
        }
        animator.start()
    }

    private fun onH5BottomAttach() {
        // Jumps straight to the raised margin, with no animation.
        ViewUtils.setBottomMargin(contentView, GrowthDimens.getH5BottomOffset())
    }

    private fun regListener() {
        RxBus.getDefault()
            .toObservable(H5DialogBottomScrollEvent::class.java)
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe {
                when (it.state) {
                    H5DialogBottomScrollEvent.STATE.ATTACH -> {
                        onH5BottomAttach()
                    }
                    H5DialogBottomScrollEvent.STATE.ANIM_IN -> {
                        onH5BottomAnimIn()
                    }
                    H5DialogBottomScrollEvent.STATE.ANIM_OUT -> {
                        onH5BottomAnimOut()
                    }
                    else -> {}
                }
            }
    }

    private fun showAnim() {
        // Reverse of hideAnim: the button starts shifted down by the total size and comes to rest
        // at 0. It does not read or reset hide.
        val animator = ValueAnimator.ofInt(GrowthDimens.getTotalSize(), 0).setDuration(250L)
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { animation ->
            contentView?.translationY = (animation.animatedValue as Int).toFloat()
        }
        animator.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(GrowthDrawableIds.drawableId10, container, false)
        // If the layout has no view with this id, contentView is null and every ?. use of it is
        // skipped.
        contentView = view.findViewById(ResIds.contentViewId)
        contentView?.run {
            setButtonSize(ButtonSize.L)
        }

        contentView?.setOnClickListener {
            RxBus.getDefault().publish(NewUserGuideEvent())
            BeaconEventBuilder("new_user_tip_click")
                .report()
            // The event and the click report go out before the hide animation starts, so listeners
            // hear of the click about 250 ms before the fragment is removed.
            dismiss()
        }

        showAnim()
        regListener()
        checkH5BottomAttach()
        return view
    }

    fun dismiss() {
        // Removal runs only from hideAnim's action, once the button has moved down by the full
        // total size. A second call made while hiding does nothing, because hide is already set.
        hideAnim {
            dismissImmediately()
        }
    }

    fun dismissImmediately() {
        activity?.run {
            // commitAllowingStateLoss lets the removal go through even after the activity state
            // has been saved. If the fragment has no activity, nothing is removed.
            supportFragmentManager?.beginTransaction()?.remove(this@NewUserGuideFragment)?.commitAllowingStateLoss()
        }
    }
}
