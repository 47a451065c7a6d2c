/*
 * Handles growth item clicks by reporting the clicked article card through H5DialogReporter. If
 * PatchRedirectCenter supplies a redirector, all five arguments and this instance go to it
 * instead.
 */
package com.tencent.news.ui.newuser.h5dialog.impl

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.newuser.h5dialog.H5DialogReporter
import com.tencent.news.usergrowth.api.interfaces.GrowthItemClickHandler

@Service
class H5DialogItemHandlerImpl : GrowthItemClickHandler {

    override fun onItemClick(
        context: Context,
        item: Item,
        channelId: String,
        type: MutableMap<String?, String?>?,
        traceObj: String?
    ) {
        val redirector = PatchRedirectCenter.getRedirector(12324, 2)
        if (redirector != null) {
            redirector.redirect(
                2,
                this,
                context,
                item,
                channelId,
                type,
                traceObj
            )
            // Returning here stops the report from also being sent after a redirected call.
            return
        }
        // type and traceObj may be null and are forwarded unchanged, while item and channelId are
        // non-null by signature.
        H5DialogReporter.reportArticleCard(
            context,
            item,
            channelId,
            type,
            traceObj
        )
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(12324, 1)
        if (redirector != null) {
            redirector.redirect(1, this)
        }
    }
}
