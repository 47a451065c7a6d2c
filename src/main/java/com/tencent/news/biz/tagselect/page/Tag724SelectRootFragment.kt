/*
 * Router landing fragment for the tag-select route that hands its content to a Tag724SelectPage.
 * onCreateView builds the page and stores it in page, then onViewCreated and onDestroy forward to
 * it.
 */
package com.tencent.news.biz.tagselect.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.news.base.ImmersiveBaseFragment
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.ShellRouter
import com.tencent.news.utils.immersive.ImmersiveChecker

@LandingPage(alias = ["357"], path = ["/page/tag724select"], candidateType = 2, extraRegister = [ShellRouter::class])
class Tag724SelectRootFragment : ImmersiveBaseFragment() {

    @JvmField
    var page: Tag724SelectPage? = null

    /**
     * Replacement is disabled whenever immersive mode is allowed for this fragment.
     */
    override fun disableReplace(): Boolean {
        return ImmersiveChecker.isImmersiveAllowed(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without an attached context no page is created and null is returned, so the later
        // forwards are skipped.
        val view = context?.let {
            Tag724SelectPage(it).also { contentView ->
                page = contentView
            }.onCreateView(container, arguments)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        page?.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        page?.onDestroy()
    }
}
