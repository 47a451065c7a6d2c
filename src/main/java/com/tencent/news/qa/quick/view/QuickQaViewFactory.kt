/*
 * Service-registered tips view factory that builds a new QuickQaView for the given context on
 * every call.
 */
package com.tencent.news.qa.quick.view

import android.content.Context
import com.tencent.news.qa.api.QaTipsView
import com.tencent.news.qa.api.QaTipsViewFactory
import com.tencent.news.qnrouter.annotation.Service

@Service
class QuickQaViewFactory : QaTipsViewFactory {
    override fun createTipsView(context: Context): QaTipsView {
        return QuickQaView(context)
    }
}
