/*
 * Holds the candidate list and the interceptors for one component and chooses a candidate per
 * request. The constructor seeds the list with one candidate and sets the fallback selector to the
 * given tester, or to the built-in default when none is given. select prefers a per-call tester
 * over that fallback. The default selector matches each candidate's type against an explicit mode,
 * or against a priority derived from the request when the mode is zero or less.
 */
package com.tencent.news.qnrouter.component

import com.tencent.news.chain.Interceptor2
import com.tencent.news.qnrouter.component.request.ComponentRequest
import java.util.Arrays

class ComponentResolver(candidate: ComponentCandidate, tester: CandidateSelector?, vararg interceptors: Interceptor2<*>) {
    val interceptors = ArrayList<Interceptor2<*>>()
    val candidates = ArrayList<ComponentCandidate?>()
    var fallbackSelector: CandidateSelector? = null

    fun select(
        tester: CandidateSelector?, request: ComponentRequest?,
        mode: Int
    ): ComponentCandidate? {
        val usedTester = tester ?: fallbackSelector
        return usedTester?.getResult(candidates, request, mode)
    }

    fun setInterceptors(vararg interceptors: Interceptor2<*>) {
        // An empty call leaves the existing interceptors in place instead of clearing them.
        if (interceptors.isNotEmpty()) {
            this.interceptors.clear()
            this.interceptors.addAll(Arrays.asList(*interceptors))
        }
    }

    companion object {
        private val DEFAULT_SELECTOR: CandidateSelector = object : CandidateSelector {
            override fun getResult(candidates: List<ComponentCandidate?>?, request: ComponentRequest?, mode: Int): ComponentCandidate? {
                if (candidates == null || candidates.isEmpty()) {
                    return null
                }
                var usedMode = mode
                val hasMode = mode > 0
                if (!hasMode) {
                    usedMode = getPriority(request)
                }
                for (candidate in candidates) {
                    if (candidate?.type == usedMode) {
                        return candidate
                    }
                }
                // Example: with mode 0 and a null request the priority is 1, and if no candidate
                // has type 1 the first candidate is returned; with an explicit mode of 3 and no
                // match, the result is null.
                return if (hasMode) null else candidates[0]
            }
        }

        // 使用容器且开启转场时为 2，否则为 1
        private fun getPriority(request: ComponentRequest?): Int {
            if (request == null) {
                return 1
            }
            return if (request.isUseContainer && request.isTransitionEnabled) {
                2
            } else 1
        }

        @JvmStatic
        fun findCandidate(
            candidates: List<ComponentCandidate?>,
            componentName: String,
            type: Int
        ): ComponentCandidate? {
            for (c in candidates) {
                if (c?.type == type && componentName == c.name) {
                    return c
                }
            }
            return null
        }

        /**
         * 按名称与类型查找候选，找不到时新建一个
         */
        @JvmStatic
        fun findOrCreateCandidate(candidates: List<ComponentCandidate?>, componentName: String, type: Int): ComponentCandidate {
            // A newly created candidate is not primary, has no page, and is not added to the given
            // list.
            return findCandidate(candidates, componentName, type) ?: ComponentCandidate.create(componentName, null, false, type)
        }
    }

    init {
        this.candidates.add(candidate)
        fallbackSelector = tester
        if (tester == null) {
            fallbackSelector = DEFAULT_SELECTOR
        }
        setInterceptors(*interceptors)
    }
}
