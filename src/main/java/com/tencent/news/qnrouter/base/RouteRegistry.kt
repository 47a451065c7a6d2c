/*
 * Holds the routing tables: route keys mapped to ComponentResolvers, candidate names mapped to
 * module names, and alias names mapped to InterceptorChains of paths. Registration fills these
 * maps, and lookups resolve a key through its resolver's select with an optional fallback
 * selector, request and scene type. Registering a key that already exists adds another candidate
 * to its resolver rather than replacing it. The companion hands Java callers the
 * DefaultRouterComponent instance.
 */
package com.tencent.news.qnrouter.base

import androidx.annotation.IntRange
import com.tencent.news.chain.Interceptor2
import com.tencent.news.qnrouter.component.CandidateSelector
import com.tencent.news.qnrouter.component.ComponentAliasWrapper
import com.tencent.news.qnrouter.component.ComponentCandidate
import com.tencent.news.qnrouter.component.ComponentResolver
import com.tencent.news.qnrouter.component.DefaultRouterComponent
import com.tencent.news.qnrouter.component.InterceptorChain
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.service.IAliasWrapper
import com.tencent.news.qnrouter.component.starter.IVirtualPage
import com.tencent.news.qnrouter.utils.CheckDuplicateConcurrentHashMap
import com.tencent.news.qnrouter.utils.RouterInitializer
import java.util.concurrent.ConcurrentHashMap

abstract class RouteRegistry {
    /**
     * Keyed by route key; registerInternal reads an entry and writes it back, and unregister
     * removes it.
     */
    val components = CheckDuplicateConcurrentHashMap<String, ComponentResolver>(512)

    /**
     * Candidate name to module name; registerModule writes through putWithCheck with the debug
     * flag, while putModule uses a plain put.
     */
    val modules = CheckDuplicateConcurrentHashMap<String, String>(512)

    /**
     * Alias name to the chain that collects every path addAlias has registered under that alias.
     */
    val aliasGroups = ConcurrentHashMap<String, InterceptorChain>(512)

    /**
     * 路由注册
     */
    open fun register(
        key: String,
        candidateName: String,
        @IntRange(from = 1L, to = 3L)
        targetType: Int,
        fallbackSelector: CandidateSelector?,
        vararg interceptors: Interceptor2<*>
    ) = registerInternal(key, candidateName, null, targetType, fallbackSelector, *interceptors)

    /**
     * 路由所属模块注册（同 registerModule）
     */
    fun register(key: String, module: String) = registerModule(key, module)

    /**
     * Same as registerModule; the key is stored as the candidate name.
     */
    fun registerRoute(key: String, module: String) = registerModule(key, module)

    fun registerModule(candidateName: String, module: String) {
        modules.putWithCheck(candidateName, module, RouterInitializer.isDebug())
    }

    open fun getModule(key: String): String? = modules[key]

    /**
     * No selector, no request and a sceneType of -1 form the default lookup shared by
     * findComponent and getTarget.
     */
    open fun findComponent(key: String): ComponentCandidate? = resolveComponent(key, null, null, -1)

    /**
     * Returns null for a key that was never registered; otherwise the key's resolver picks the
     * candidate.
     */
    open fun resolveComponent(key: String, fallbackSelector: CandidateSelector?, request: ComponentRequest?, sceneType: Int): ComponentCandidate? =
        components[key]?.select(fallbackSelector, request, sceneType)

    open fun getTarget(key: String): String? = resolveTarget(key, null, null, -1)

    /**
     * 根据场景解析获取路由目标
     */
    open fun getTargetAt(key: String, sceneType: Int): String? = resolveTarget(key, null, null, sceneType)

    open fun resolveTarget(
        key: String,
        fallbackSelector: CandidateSelector?,
        request: ComponentRequest?,
        sceneType: Int,
    ): String? = resolveComponent(key, fallbackSelector, request, sceneType)?.name

    /**
     * Returns the interceptors held by the key's resolver, not those of an alias chain, and null
     * for an unknown key.
     */
    open fun getInterceptors(key: String): List<Interceptor2<*>>? = components[key]?.interceptors

    /**
     * Both alias lookups give the chain its own interceptor along with the receiving request, and
     * return null when no alias of that name exists.
     */
    open fun getAliasInterceptors(key: String, receiverRequest: ComponentRequest?): List<AbstractInterceptor<*>>? =
        aliasGroups[key]?.let { chain ->
            chain.getOuterInterceptors(chain.interceptor, receiverRequest)
        }

    open fun getAliasTarget(key: String, receiverRequest: ComponentRequest?): String? =
        aliasGroups[key]?.let { chain -> chain.resolveResult(chain.interceptor, receiverRequest) }

    /**
     * 路由注册，路由到page
     */
    fun registerPage(key: String, candidate: IVirtualPage, fallbackSelector: CandidateSelector?, vararg  interceptors: Interceptor2<*>) {
        // The page's runtime class name becomes the candidate name, and targetType 3 is passed for
        // every page registration.
        val p = candidate.javaClass.name
        registerInternal(key, p, candidate, 3, fallbackSelector, *interceptors)
    }

    fun registerInternal(key: String, candidateName: String, page: IVirtualPage?,
                         @IntRange(from = 1L, to = 3L) targetType: Int,
                         fallbackSelector: CandidateSelector?,
                         vararg interceptors: Interceptor2<*>) {
        // Example: a first registration of key k with candidate A builds a resolver; a second with
        // candidate B appends B, passes the new interceptors to setInterceptors, and keeps the old
        // fallback selector if the new one is null.
        var resolver = components[key]
        val candidate = ComponentCandidate.create(candidateName, page, false, targetType)
        if (resolver == null) {
            resolver = ComponentResolver(candidate, fallbackSelector, *interceptors)
        } else {
            resolver.candidates.add(candidate)
            resolver.setInterceptors(*interceptors)
            if (fallbackSelector != null) {
                resolver.fallbackSelector = fallbackSelector
            }
        }
        // Written back in both branches, so a newly built resolver is stored as well.
        components[key] = resolver
    }

    open fun addAlias(aliasWrapper: IAliasWrapper?, path: String?) {
        if (path.isNullOrEmpty() || aliasWrapper == null) return
        // An existing alias gains the path; otherwise a new chain starts with just this path and
        // takes a selector only from a ComponentAliasWrapper.
        aliasGroups[aliasWrapper.aliasName]?.also {
            it.paths.add(path)
            aliasGroups[aliasWrapper.aliasName] = it
        } ?: run {
            val selector =
                if (aliasWrapper is ComponentAliasWrapper) aliasWrapper.selector else null
            aliasGroups[aliasWrapper.aliasName] = InterceptorChain(aliasWrapper.aliasName, selector, mutableListOf(path))
        }
    }

    /**
     * Skips putWithCheck and its debug flag, writing the module directly.
     */
    fun putModule(candidateName: String, module: String) {
        modules[candidateName] = module
    }

    /**
     * Removes only the component entry; module and alias entries stay.
     */
    open fun unregister(key: String) {
        components.remove(key)
    }

    companion object {
        /**
         * Java callers reach the app's registry, [DefaultRouterComponent], through this accessor.
         */
        @JvmStatic
        fun getInstance(): RouteRegistry = DefaultRouterComponent
    }
}
