/*
 * Registers a Hippy controller named "PageScrollComponent" that creates PageScrollComponent views
 * and remembers their navigation bar, top view, tab bar and bottom view children as Hippy adds
 * them. When Hippy reports that a component's children are managed, the remembered children are
 * handed to that component in one bindComponentViews call. The top view and bottom view are
 * required for that call, while the navigation bar and tab bar may be null.
 */
package com.tencent.news.hippy.framework.view.psc

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import com.tencent.mtt.hippy.annotation.HippyController
import com.tencent.mtt.hippy.uimanager.HippyViewController

@HippyController(name = "PageScrollComponent")
class PageScrollComponentController : HippyViewController<PageScrollComponent>() {
    private var navigationBar: PSCNavigationBar? = null
    private var topView: PSCTopView? = null
    private var tabBar: PSCTabBar? = null
    private var bottomView: PSCBottomView? = null

    /**
     * Calls super first so Hippy still attaches every child, then records it by type. Children of
     * other types are only attached, and a later child of an already recorded type replaces the
     * earlier one.
     */
    override fun addView(parent: ViewGroup, child: View, index: Int) {
        super.addView(parent, child, index);
        when (child) {
            is PSCNavigationBar -> pscNavBar = child
            is PSCTopView -> pscTopView = child
            is PSCTabBar -> pscTabBar = child
            is PSCBottomView -> pscBottomView = child
        }
    }

    override fun createViewImpl(context: Context): View {
        return PageScrollComponent(context);
    }

    /**
     * Runs the base onManageChildComplete, then binds only if both a top view and a bottom view
     * have been recorded; otherwise it returns without binding.
     */
    private fun bindChildViews(view: PageScrollComponent) {
        super.onManageChildComplete(view);
        // Copying into locals lets the null check smart-cast the mutable properties.
        val top = pscTopView
        val bottom = pscBottomView
        if (top == null || bottom == null) return
        view.bindComponentViews(
            top,
            bottom,
            pscNavBar,
            pscTabBar
        )
    }

    /**
     * These internal properties read and write the private fields, so addView, tests and
     * bindChildViews all share the same state.
     */
    @VisibleForTesting
    internal var pscNavBar: PSCNavigationBar?
        get() = navigationBar
        set(nav) {
            navigationBar = nav
        }

    internal var pscTopView: PSCTopView?
        get() = topView
        set(topView) {
            this.topView = topView
        }

    internal var pscTabBar: PSCTabBar?
        get() = tabBar
        set(tabBar) {
            this.tabBar = tabBar
        }

    internal var pscBottomView: PSCBottomView?
        get() = bottomView
        set(bottomView) {
            this.bottomView = bottomView
        }

    /**
     * bindChildViews makes the super call itself, so it is not repeated here.
     */
    override fun onManageChildComplete(view: PageScrollComponent) {
        bindChildViews(view)
    }
}
