/*
 * Root page fragment for the landing page registered under alias 90053 and path /page/myfocuscp.
 * It supplies MyFocusCpPageDataHolder and an adapter that reports one page fewer than its parent.
 * Channel clicks are checked against that shorter count. When a page is selected, the channel's
 * guest is marked as focused today. The list enter animation starts as soon as the view is set up.
 * The header animation is only attached to the header view, and a one-shot global layout listener
 * starts it after the header is laid out; that listener is kept in a field so a second attach
 * removes the first.
 */
package com.tencent.news.focus.myfocuscp.page

import android.content.Intent
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.core.view.animation.PathInterpolatorCompat
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.page.GlobalPageComponentFragment
import com.tencent.news.cache.focus.FocusCacheHelper
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.focus.FocusLayoutIds
import com.tencent.news.focus.myfocuscp.loader.MyFocusCpPageDataHolder
import com.tencent.news.list.framework.ChannelPageCallbacks
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.getChannelExtra
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.ShellRouter
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.R
import com.tencent.news.ui.page.component.ClickVideoCoverProvider
import com.tencent.news.ui.page.component.GlobalListComponentFragment
import com.tencent.news.ui.page.component.IComponentActivity
import com.tencent.news.utils.view.DimenUtils

/**
 * 我关注的号 Root 级别 Fragment
 */
@LandingPage(alias = ["90053"], candidateType = 2, extraRegister = [ShellRouter::class], path = ["/page/myfocuscp"])
class MyFocusCpRootComponentFragment : GlobalPageComponentFragment(), ClickVideoCoverProvider {

    /** 头部布局完成后启动头部动画的监听 */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun getLayoutResID(): Int {
        return FocusLayoutIds.focusLayoutCompactId
    }

    override fun useClickVideoCover(): Boolean {
        return false
    }

    /**
     * The adapter reports one page fewer than its parent, so positions below zero or at or past
     * mAdapter.count return early; with a count of 4, position 4 is ignored.
     */
    override fun onChannelClicked(position: Int) {
        if (position >= mAdapter.count || position < 0) {
            return
        }
        super.onChannelClicked(position)
    }

    override fun onCreatePageDataHolder(intent: Intent): DetailPageDataHolder {
        return MyFocusCpPageDataHolder()
    }

    override fun onInitHeaderAndChannelBar() {
        super.onInitHeaderAndChannelBar()
        // This only prepares the header animation; it starts after the header's next global
        // layout.
        playHeaderEnterAnimation()
    }

    override fun onInitView() {
        super.onInitView()
        // Unlike the header, the list animation starts at once here.
        playListEnterAnimation()
    }

    /**
     * Assigns the shortened adapter to mAdapter, which onChannelClicked checks against, then binds
     * it to the view pager with these callbacks; channel sorting is passed as false.
     */
    override fun createAdapter() {
        with(MyFocusCpPagerAdapter(activity, childFragmentManager, this, false)) {
            mAdapter = this
            setViewPager(object : ChannelPageCallbacks {
                // No video player is bound for these pages.
                override fun bindGlobalVideoPlayer(fragment: Any?) {
                }

                override fun onPageSelected(fragment: Any?, position: Int) {
                    // Only list component fragments are handled; other selected fragments are
                    // ignored.
                    if (fragment is GlobalListComponentFragment) {
                        val channelModel = fragment.getChannelModel() as? IChannelModel
                        // Reads the GuestInfo stored as channel extra 148, which may be null, and
                        // passes it to FocusCacheHelper.markFocusedToday.
                        FocusCacheHelper.markFocusedToday(channelModel?.getChannelExtra(148, GuestInfo::class.java))
                    }
                }

                override fun getCurrentItem(): Int {
                    return this@MyFocusCpRootComponentFragment.getViewPager().currentItem
                }
            })
        }

    }

    override fun shouldShowPubEntrance(): Boolean {
        return false
    }

    fun shouldShowTopEntrance(): Boolean {
        return false
    }

    override fun getDefaultPageType(): String {
        return "pg_focus_user"
    }

    override fun getHeaderLayoutResId(): Int {
        return AttrRes2.attrGroup14
    }

    /**
     * No scroll listener is bound here; the host is only switched to light mode when it implements
     * IComponentActivity.
     */
    override fun bindHeaderScrollListener() {
        if (activity is IComponentActivity) {
            (activity as IComponentActivity).setLightMode(true)
        }
    }

    /**
     * Builds a 250 ms slide down from t_170 above with a fade-in, delayed 50 ms. It is assigned to
     * the header view but not started; startHeaderAnimation starts it after layout.
     */
    private fun playHeaderEnterAnimation() {
        val translateAnimation = TranslateAnimation(0f, 0f, -getDimenFloat(R.dimen.t_170), 0f).apply {
            duration = 250
        }
        val alphaAnimation = AlphaAnimation(0f, 1f).apply {
            duration = 250
        }
        // Passing true makes the set's interpolator drive both child animations.
        AnimationSet(true).apply {
            interpolator = PathInterpolatorCompat.create(0.33f, 0f, 0.1f, 1f)
            addAnimation(translateAnimation)
            addAnimation(alphaAnimation)
            startOffset = 50
            headerView?.view?.let {
                // Clearing first drops any animation left from an earlier init.
                it.clearAnimation()
                it.animation = this
            }
        }
        // Skipped when there is no header container.
        headerView?.attachGlobalLayoutListener()
    }

    /**
     * Slides the component container up from t_290 below over 400 ms, after a 100 ms delay.
     */
    private fun playListEnterAnimation() {
        TranslateAnimation(
            0f, 0f, DimenUtils.getDimenFloat(R.dimen.t_290), 0f
        ).apply {
            duration = 400
            startOffset = 100
            interpolator = PathInterpolatorCompat.create(0.17f, 0.17f, 0.25f, 1f)
        }.let { translateAnimation ->
            componentContainer.run {
                clearAnimation()
                animation = translateAnimation
                animation.start()
            }
        }
    }

    /**
     * Queues startHeaderAnimation for the next global layout of the header view; if the observer
     * is no longer alive, nothing is attached.
     */
    private fun PageContainer.attachGlobalLayoutListener() {
        val headerView = view
        if (!headerView.viewTreeObserver.isAlive) {
            return
        }
        // remove 旧的，防止复用
        removeGlobalLayoutListener()
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // Removing itself first makes the listener fire only once, even though global layout
            // repeats.
            removeGlobalLayoutListener()
            startHeaderAnimation()
        }
        headerView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Starts whatever animation is set on the header view; nothing happens if the header or its
     * animation is missing.
     */
    private fun startHeaderAnimation() {
        headerView?.view?.animation?.start()
    }

    /**
     * Detaches the listener held in the field from the header's observer; the field itself is not
     * cleared.
     */
    private fun PageContainer.removeGlobalLayoutListener() {
        val headerView = this@removeGlobalLayoutListener.view
        val listener = globalLayoutListener
        // A ViewTreeObserver that is no longer alive cannot be modified, so removal is skipped
        // then.
        if (headerView.viewTreeObserver.isAlive && listener != null) {
            headerView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
}
