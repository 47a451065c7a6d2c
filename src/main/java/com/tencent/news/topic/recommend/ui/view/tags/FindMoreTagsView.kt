/*
 * Builds a tappable "find more tags" entry. The constructor inflates its layout into this
 * FrameLayout and tags it with an element id for automatic reporting. A click routes to the tag
 * category page. Construction and clicks first ask PatchRedirectCenter for a redirector, and when
 * one exists they hand it the call instead of running the normal body.
 */
package com.tencent.news.topic.recommend.ui.view.tags

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.autoreport.setElementId
import com.tencent.news.topic.TopicLayouts
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class FindMoreTagsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val redirector = PatchRedirectCenter.getRedirector(5911, 1)
        if (redirector != null) {
            redirector.redirect(1, arrayOf<Any?>(this, context, attrs, defStyleAttr))
        } else {
            inflate(context, TopicLayouts.findMoreTags, this)


            setOnClickListener {
                val clickRedirector = PatchRedirectCenter.getRedirector(5911, 5)
                if (clickRedirector != null) {
                    clickRedirector.redirect(5, context, it)
                    return@setOnClickListener
                }
                // The two EventCollector calls bracket the navigation, so the click is recorded
                // both before and after routing.
                EventCollector.getInstance().onViewClickedBefore(it)
                RouterFacade.requestFromString(context, "/tag/category").navigate()
                EventCollector.getInstance().onViewClicked(it)
            }
            setElementId("em_more_tag")
        }
    }


}
