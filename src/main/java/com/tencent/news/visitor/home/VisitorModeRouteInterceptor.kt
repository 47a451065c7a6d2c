/*
 * Gates routes in visitor mode by pairing consecutive onIntercept calls. The first call arms a
 * 3-second timeout and lets the chain continue; the next one cancels that timeout and checks the
 * route. Its only state is timeoutTask, which alternates between set and null, so calls must
 * arrive in pairs. If the second call does not come within the delay, RouteTimeoutTask ends the
 * chain with a TimeoutException.
 */
package com.tencent.news.visitor.home

import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.config.VisitorModeRouter
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.qnrouter.base.AbstractInterceptor
import com.tencent.news.qnrouter.component.request.ComponentRequest


class VisitorModeRouteInterceptor : AbstractInterceptor<Any>() {

    private var timeoutTask: RouteTimeoutTask? = null

    override fun onIntercept(
        chainContext: ChainContext<Any>,
        chain: Chain<Any>,
        data: Any?
    ) {
        val task = timeoutTask
        if (task == null) {
            // Without a pending task only a timeout is armed; the next call cancels it and checks the route.
            val newTask = RouteTimeoutTask(chain)
            val delayMs = 3_000L
            SchedulerDispatch.postDelayed(newTask, delayMs)
            timeoutTask = newTask
        } else {
            SchedulerDispatch.removeCallback(task)
            timeoutTask = null
            if (task.fired) {
                // The timeout has already ended this chain with an error.
                return
            }
            // Contexts that are not a ComponentRequest skip the route check and continue down the
            // chain.
            val request = chainContext as? ComponentRequest
            if (request != null) {
                val originRoute = request.routeKeys.firstOrNull()
                val rewriteRoute = VisitorModeRouter.rewriteRouteWithVisitorFlag(originRoute, request)
                // Only a non-blank rewritten route outside detailPaths is rejected; a null or
                // blank rewrite, or a detail path, continues.
                if (!rewriteRoute.isNullOrBlank() && rewriteRoute !in detailPaths) {
                    chain.error(IllegalRouteException("route: $rewriteRoute"))
                    return
                }
            }
        }

        chain.next(data)
    }

    class RouteTimeoutTask(private val callback: Chain<Any>) : Runnable {
        /**
         * Written by run when the scheduler fires the task and read by onIntercept, possibly on
         * another thread, hence volatile.
         */
        @Volatile
        var fired = false

        override fun run() {
            fired = true
            callback.error(TimeoutException())
        }
    }
}
