/*
 * Lets a skin layout factory try to create each requested view. When it succeeds, the view is
 * wrapped with the request's name, context and attrs.
 */
package com.tencent.news.pump.interceptor

import com.tencent.news.pump.InflateRequest
import com.tencent.news.pump.InflateResult
import com.tencent.news.skin.core.SkinLayoutFactory

class SkinViewInterceptor: ViewInterceptor {
    val skinFactory = SkinLayoutFactory()
    override fun createView(request: InflateRequest): InflateResult? {
        val createView = skinFactory.onCreateView(request.name, request.context, request.attrs)
        // A null from the factory means no interception.
        if(createView == null){
            return null
        }else{
            return InflateResult(createView, request.name, request.context, request.attrs)
        }
    }
}
