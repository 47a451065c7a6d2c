/*
 * Landing page for the TV category route; it builds a TvCategoryRootPage from its context and
 * routing arguments and shows that page's view.
 */
package com.tencent.news.longvideo.tvcategory.root

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.news.base.ImmersiveBaseFragment
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector

@LandingPage(candidateType = 2, path = ["/video/tv/category"])
class TvCategoryRootFragment : ImmersiveBaseFragment() {

    internal var rootPage: TvCategoryRootPage? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a context, no page is created, and a null view is still reported to the
        // collector and returned.
        val rootView = context?.let {
            rootPage = TvCategoryRootPage(it)
            rootPage?.onCreateView(container, arguments)
        }
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, rootView)
        return rootView
    }
}
