/*
 * The last interceptor: it finds a component candidate for the request's route keys and launches
 * it. When no candidate is found, RouteDispatcher.dispatch is asked and the lookup is retried
 * after success. Launching falls back to the request's componentListener when fallbackCondition
 * holds. It then picks a starter from the candidate type, runs the pre and post listeners and
 * starts. The outcome comes back through ChainCallback as chain.succeed or chain.error, so this
 * interceptor finishes the chain instead of calling next.
 */
package com.tencent.news.qnrouter.component.interceptor

import android.content.Intent
import android.text.TextUtils
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.qnrouter.base.AbstractInterceptor
import com.tencent.news.qnrouter.base.RouteRegistry
import com.tencent.news.qnrouter.component.CandidateSelector
import com.tencent.news.qnrouter.component.ComponentCandidate
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.component.starter.ActivityStarter
import com.tencent.news.qnrouter.component.starter.ComponentStarter
import com.tencent.news.qnrouter.component.starter.FragmentStarter
import com.tencent.news.qnrouter.component.starter.VirtualPageStarter
import com.tencent.news.qnrouter.utils.RouteDispatcher

/**
 * 实际跳转的拦截器
 */
class StartComponentInterceptor : AbstractInterceptor<Intent>() {

    override fun onIntercept(request: ChainContext<Intent>, chain: Chain<Intent>, s: Intent?) {
        val componentRequest = request as ComponentRequest
        // The incoming s is not passed on; the result comes only from the starter's callback.
        startComponent(componentRequest, componentRequest.targetComponent, chain)
    }

    /**
     * Maps the starter's callback onto the chain, so whichever of onSuccess or onError the starter
     * calls settles the chain.
     */
    class ChainCallback(val chain: Chain<Intent>) : com.tencent.news.chain.ChainCallback<Intent> {

        override fun onError(e: Throwable) {
            chain.error(e)
        }

        override fun onSuccess(s: Intent?) {
            chain.succeed(s)
        }
    }

    private fun startComponent(componentRequest: ComponentRequest, targetComponent: CandidateSelector?, chain: Chain<Intent>) {
        val handler = findComponent(componentRequest.routeKeys, componentRequest.routeMode, targetComponent, componentRequest)

        if (handler == null) {
            RouteDispatcher.dispatch(componentRequest) { success, _, err ->
                if (success) {
                    // The retried lookup can still give null; launchComponent then tries the
                    // fallback.
                    val handler22 = findComponent(componentRequest.routeKeys, componentRequest.routeMode, targetComponent, componentRequest)
                    launchComponent(handler22, componentRequest, chain)
                } else {
                    // On failure the chain is failed with err when one is given.
                    err?.let {
                        chain.error(it)
                    }
                }
            }
        } else {
            launchComponent(handler, componentRequest, chain)
        }
    }

    private fun findComponent(
        routeKeys: Array<out String?>,
        routeMode: RouteRegistry,
        targetComponent: CandidateSelector?,
        componentRequest: ComponentRequest
    ): ComponentCandidate? {
        var candidate: ComponentCandidate? = null
        // 一旦被置空，后续的 routeKey 也不再使用 selector
        var selector: CandidateSelector? = targetComponent
        for (routeKey in routeKeys) {
            if (routeKey == null) {
                continue
            }
            // For example, with targetScope "a" and keys ["b","a"], key "b" clears the selector
            // and "a" is also resolved without it. With keys ["a","b"], "a" uses the selector.
            if (!TextUtils.equals(componentRequest.targetScope, "*") && !TextUtils.equals(routeKey, componentRequest.targetScope)) {
                selector = null
            }
            candidate = routeMode.resolveComponent(routeKey, selector, componentRequest, -1)
            if (candidate != null) {
                // The first key that resolves wins, so the order of routeKeys is the order of
                // priority.
                return candidate
            }
        }
        return candidate
    }

    private fun launchComponent(candidate: ComponentCandidate?, componentRequest: ComponentRequest, chain: Chain<Intent>) {
        val componentCandidate = candidate ?: getFallbackComponent(componentRequest)
        val starter = createStarter(componentCandidate)
        // Only for an activity-type candidate (type 1) on a container request are fallback_jump
        // and no_animation set, before any listener runs.
        if (componentRequest.isUseContainer && componentCandidate != null && componentCandidate.type == 1) {
            componentRequest.putCustom("fallback_jump", true)
            componentRequest.putBoolean("no_animation", true)
        }
        // Pre listeners run on every launch, even when the candidate is null. Post listeners run
        // only for a primary candidate, and also run before the start.
        componentRequest.preListeners.forEach { requestListener ->
            requestListener.invoke(componentRequest, componentCandidate)
        }
        if (componentCandidate != null && componentCandidate.isPrimary) {
            componentRequest.postListeners.forEach { requestListener ->
                requestListener.invoke(componentRequest, componentCandidate)
            }
        }
        // The candidate may still be null here; in that case createStarter has chosen
        // ActivityStarter.
        starter.start4(componentRequest, componentCandidate, ChainCallback(chain))
    }

    private fun getFallbackComponent(componentRequest: ComponentRequest): ComponentCandidate? {
        // Returns null when fallbackCondition is false, so a request with no match and no fallback
        // reaches the starter with a null candidate.
        return if (componentRequest.fallbackCondition(componentRequest)) componentRequest.componentListener else null
    }

    private fun createStarter(candidate: ComponentCandidate?): ComponentStarter {
        // Types map to starters as 1 activity, 2 fragment, 3 virtual page. A null or unknown type
        // defaults to the activity starter.
        return when (candidate?.type) {
            1 -> ActivityStarter()
            2 -> FragmentStarter()
            3 -> VirtualPageStarter()
            else -> ActivityStarter()
        }
    }
}
