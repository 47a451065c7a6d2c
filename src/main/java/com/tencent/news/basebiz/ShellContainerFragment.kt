/*
 * Hosts child fragments in a sliding page reachable at the "/shell" landing path and forwards
 * activity-level events to the topmost visible child. Sliding options are read from the launch
 * bundle in parseIntentParams. The direction is applied later, in initViews2, after the base
 * setup. Back, quit and key events go to the child found by findVisibleChildPage, falling back to
 * the base fragment when no child qualifies. Activity results reach every child.
 */
package com.tencent.news.basebiz

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import com.tencent.news.base.ActivityEventBaseFragment
import com.tencent.news.base.ActivityEventListener
import com.tencent.news.base.QuitInterceptor
import com.tencent.news.log.LogFacade
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.utils.immersive.ImmersiveChecker

@LandingPage(candidateType = 2, path = ["/shell"])
class ShellContainerFragment : BaseBizFragment() {

    // Drag direction applied to the sliding layout once the views are set up
    private var slidingDirection: Int = 1

    override fun disableReplace(): Boolean {
        return ImmersiveChecker.isImmersiveAllowed(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_shell_container
    }

    override fun parseIntentParams(bundle: Bundle?, extras: Bundle?) {
        try {
            bundle?.also {
                // Defaults are direction 1, delay bind false and sliding allowed. On any
                // exception, direction and maskBound return to these defaults, though
                // disableSlidingLayout may already have run.
                slidingDirection = it.getInt("page_sliding_direction", 1)
                maskBound = it.getBoolean("page_sliding_delay_bind", false)
                disableSlidingLayout(it.getBoolean("forbid_page_sliding", false))
            }
        } catch (e: Throwable) {
            slidingDirection = 1
            maskBound = false
            LogFacade.errorWithThrowable(TAG, "PAGE_SLIDING_DIRECTION 数据解析异常", e)
        }
        super.parseIntentParams(bundle, extras)
    }

    override fun initViews2() {
        super.initViews2()
        slidingLayout?.setDragDirect(slidingDirection)
    }

    override fun consumeActivityBackPressed(): Boolean {
        return findVisibleChildPage()?.consumeActivityBackPressed() ?: super.consumeActivityBackPressed()
    }

    override fun onInterceptActivityQuit(): Boolean {
        // Parsed as (child ?: false) || super. When the visible child intercepts, the base check
        // is skipped; when there is no such child, only the base decides.
        return (findVisibleChildPage() as? QuitInterceptor)?.onInterceptActivityQuit() ?: false || super.onInterceptActivityQuit()
    }

    override fun onActivityQuit(isClose: Boolean) {
        val visibleChildPage = findVisibleChildPage()
        // The child's intercept check runs again here. When it intercepts, only the child handles
        // the quit and the base handling is skipped.
        if (visibleChildPage is ActivityEventBaseFragment && visibleChildPage.onInterceptActivityQuit()){
            visibleChildPage.onActivityQuit(isClose)
            return
        }
        super.onActivityQuit(isClose)
    }

    override fun onQuit() {
        super.onQuit()
        findVisibleChildPage()?.onQuit()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return findVisibleChildPage()?.onKeyDown(keyCode, event) ?: super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return findVisibleChildPage()?.onKeyUp(keyCode, event) ?: super.onKeyUp(keyCode, event)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragments = childFragmentManager.fragments
        for (fragment in fragments) {
            // Sent to every child, visible or not, after the base handling.
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun findVisibleChildPage(): ActivityEventListener? {
        val fragments = childFragmentManager.fragments
        // Scanned from last to first, so children [A visible, B visible] return B and [A visible,
        // B hidden] return A.
        for (index in fragments.indices.reversed()) {
            val fragment = fragments[index]
            if (fragment is ActivityEventListener && isFragmentVisible(fragment)) {
                return fragment
            }
        }
        return null
    }

    private fun isFragmentVisible(fragment: Fragment?): Boolean {
        return fragment != null && fragment.isVisible && fragment.userVisibleHint
    }

    private companion object {
        private const val TAG = "ShellContainerFragment"
    }
}
