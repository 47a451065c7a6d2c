/*
 * A preview variant of the list fragment that, once QaFragment has built its views, overlays a
 * watermark telling the user the article is not yet published.
 */
package com.tencent.news.qa.view.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.news.drawable.Watermark
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.AttrRes2
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector

@LandingPage(candidateType = 2, path = ["/hot/qa/uncheck/list"], alias = ["232", "233"])
class QaUnCheckFragment: QaFragment() {
    override fun disableReplace(): Boolean {
        return ImmersiveChecker.isImmersiveAllowed(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // This runs after super, while the fragment is attached; showPreviewToast uses
        // requireContext and requireActivity, which throw when it is not.
        showPreviewToast()
        val view = collectSubscription
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view)
        return view
    }

    fun showPreviewToast() { // 预览页面的水印提示
        // The watermark is shown on the host activity with text size 14 and rotation -15.
        Watermark.getInstance().setText("该页面为预览页面，文章尚未发布成功").setColor(requireContext().resources.getColor(AttrRes2.attrGroup2Sub16)).setTextSize(14f).setRotation(-15f).show(requireActivity())
    }
}
