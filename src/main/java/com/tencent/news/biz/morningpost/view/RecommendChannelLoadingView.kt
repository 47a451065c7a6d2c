/*
 * Shows a loading overlay with a looping Lottie animation while the page refetches its main list,
 * and stops both taps and container scrolling from getting through. The page context injects the
 * ComponentContainer. A fetch with a nonzero request type shows the overlay and loops the
 * animation. A data update sets repeatCount to zero, so the current loop plays out.
 * LoadingAnimationEndListener then hides the root and turns scrolling back on.
 */
package com.tencent.news.biz.morningpost.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.commonutils.LottieUrls
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.page.framework.PageContext2
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.page.framework.PageInjectable
import com.tencent.news.page.framework.findLifecycleObserver
import com.tencent.news.qndetail.scroll.ComponentContainer
import com.tencent.news.res.ResIds
import com.tencent.news.widget.nb.view.LottieAnimationEx

class RecommendChannelLoadingView : FrameLayout, PageDataListener, PageInjectable {

    private val rootDelegate = lazy {
        findChildView<View>(ResIds.loading_root, this@RecommendChannelLoadingView).apply {
            // Consume clicks so they don't reach the views underneath the loading overlay
            setOnClickListener {
            }
        }
    }

    /**
     * Set up once on first access: half scale, starting at progress zero, endless repeat and a
     * single end listener.
     */
    private val lottieDelegate = lazy {
        findChildView<LottieAnimationEx>(ResIds.loading_lottie, this@RecommendChannelLoadingView).apply {
            setAnimationFromUrl(LottieUrls.getDashengLottieEight())
            setScale(0.5f)
            progress = 0f
            repeatCount = ValueAnimator.INFINITE
            addAnimatorListener(
                LoadingAnimationEndListener(this@RecommendChannelLoadingView)
            )
        }
    }

    internal val root: View by rootDelegate
    private val lottie: LottieAnimationEx by lottieDelegate

    /**
     * Stays null until onInjectPageContext runs, and the null-safe calls skip the scrolling toggle
     * until then.
     */
    internal var container: ComponentContainer? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        inflateFromGroup(Cell724Ids.recommend_channel_loading, this, true)
    }

    override fun onInjectPageContext(pageContext: PageContext2) {
        container = pageContext.findLifecycleObserver(ComponentContainer::class.java)
    }

    override fun onStartFetchMainListData(requestType: Int) {
        super.onStartFetchMainListData(requestType)
        // A request type of 0 shows no overlay; any other value does.
        if (requestType == 0) {
            return
        }

        container?.disableScrolling = true
        root.visibility = View.VISIBLE
        // This is restored here because the last data update set it to 0.
        lottie.repeatCount = ValueAnimator.INFINITE
        lottie.playAnimation()
    }

    override fun onMainListDataUpdate(userScene: Boolean, data: Any?) {
        super.onMainListDataUpdate(userScene, data)
        // With no repeats left, the current loop finishes and onAnimationEnd fires, which hides
        // the overlay.
        lottie.repeatCount = 0
    }
}
