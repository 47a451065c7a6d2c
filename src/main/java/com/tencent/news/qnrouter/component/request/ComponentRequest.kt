/*
 * A chainable builder for one route request: its setters record the target uri, extras, Fragment
 * container, launch mode, flags and callbacks, and go() runs the request. go() builds a fresh
 * interceptor list in a fixed order: throttle, uri params, the caller's interceptors, optional
 * logging, alias resolution, route handlers, and finally the component starter. It runs that list
 * through an InterceptorChain from MainThreadExecutor, and the chain's callback closes any pending
 * Fragment before it forwards success or error to the chain handler. The Fragment entry points set
 * launchMode before calling go() and then return whatever resultFragment holds once go() returns.
 * While extrasLocked is set, every write to extras is dropped.
 */
package com.tencent.news.qnrouter.component.request

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tencent.news.chain.ChainCallback
import com.tencent.news.chain.Interceptor2
import com.tencent.news.chain.InterceptorChain
import com.tencent.news.qnrouter.QnRouter
import com.tencent.news.qnrouter.adapter.RequestFactory
import com.tencent.news.qnrouter.base.RequestBuilder
import com.tencent.news.qnrouter.base.RouteListener
import com.tencent.news.qnrouter.base.RouteRegistry
import com.tencent.news.qnrouter.component.ActivityHost
import com.tencent.news.qnrouter.component.CandidateSelector
import com.tencent.news.qnrouter.component.ComponentCandidate
import com.tencent.news.qnrouter.component.DefaultRouterComponent
import com.tencent.news.qnrouter.component.interceptor.AddUriParamsInterceptor
import com.tencent.news.qnrouter.component.interceptor.AliasToPathInterceptor
import com.tencent.news.qnrouter.component.interceptor.StartComponentInterceptor
import com.tencent.news.qnrouter.component.interceptor.ThrottleInterceptor
import com.tencent.news.qnrouter.log.LogInterceptor
import com.tencent.news.qnrouter.utils.DeepLinkJumpUtil
import com.tencent.news.qnrouter.utils.MainThreadExecutor
import java.io.Serializable

/**
 * A null uri is replaced by Uri.EMPTY in init, so uri is never null afterwards; rawUri is kept as
 * given, without being parsed.
 */
open class ComponentRequest @JvmOverloads constructor(context: Context, uri: Uri?, rawUri: String? = null) : RequestBuilder<Intent?>(context, uri) {
    /**
     * The setter is hidden from Java, so Java callers go through setAliasPath, which also raises
     * hasAliasPath; a direct Kotlin assignment here leaves hasAliasPath unchanged.
     */
    @set:JvmSynthetic
    var aliasPath: String? = null

    /**
     * Filled by the put and with methods, each of which checks extrasLocked first; setAnimations
     * is the exception and writes here even when locked.
     */
    @JvmField
    val extras: Bundle = Bundle()

    /**
     * 可放非序列化对象
     */
    @JvmField
    val extraMap: HashMap<String, Any?> = HashMap()

    /**
     * Intent传递
     */
    @JvmField
    var originIntent: Intent? = null

    /**
     * 开启的组件信息
     */
    @JvmField
    var routeInfo: ActivityHost? = null
    var isCancelled = false
    /**
     * When true, the typed put methods, putExtras and the Bundle branch of withParam all leave
     * extras unchanged; putCustom and the extraMap half of putExtra still write.
     */
    @JvmField
    var extrasLocked = false
    /**
     * When non-empty, routeKeys returns this value and hostOverride instead of the parts of uri.
     */
    @JvmField
    var schemeOverride: String? = null
    @JvmField
    var hostOverride: String? = null
    @JvmField
    var routeCallback: RouteListener? = null

    /**
     * 开启通用log输出
     */
    @JvmField
    var logEnabled = false
    @JvmField
    var componentListener: ComponentCandidate? = null

    /**
     * 原始uri
     */
    var rawUri: String? = null
    /**
     * Stays -1 unless setRequestCode is called; the setter is hidden from Java, which uses
     * setRequestCode instead.
     */
    @set:JvmSynthetic
    var requestCode = -1

    /**
     * 路由映射关系
     */
    @JvmField
    var routeMode: RouteRegistry = DefaultRouterComponent

    @JvmField
    var targetScope = "*"

    /**
     * Fragment跳转容器ID
     */
    @JvmField
    @IdRes
    var containerId = android.R.id.content

    /**
     * Fragment跳转容器Tag
     */
    var containerTag: String? = null

    /**
     * 是否使用容器模式
     */
    @JvmField
    var useContainer = false

    /**
     * 是否启用过渡动画
     */
    var transitionEnabled = true

    /**
     * 启动方式
     */
    @JvmField
    var launchMode = 0

    /**
     * 进入动画
     */
    var inAnimation = -1

    /**
     * 退出动画
     */
    var outAnimation = -1

    /**
     * 尾部Path
     */
    var paths: List<String>? = null

    /**
     * Set only through goForFragmentReturn, just before that call runs the request.
     */
    var returnFragment = false

    /**
     * Activity中目标Fragment
     */
    var hostFragment: Fragment? = null

    // Fragment返回
    var pendingFragment: Fragment? = null
    /**
     * Read back by goForFragment and childFragment right after go(); nothing in this class assigns
     * it except setResultFragment.
     */
    var resultFragment: Fragment? = null

    /**
     * 自定义Flag设置
     */
    @set:JvmName("assignFlags")
    var flags = 0

    /**
     * The setter is hidden from Java, so Java callers use setClearTop, which returns the request
     * for chaining.
     */
    @set:JvmSynthetic
    var clearTop = false

    @JvmField
    var finishOnSuccess = false

    /**
     * 结果bundle
     */
    @JvmField
    var resultBundle: Bundle? = null

    /**
     * 候选策略选择器
     */
    var targetComponent: CandidateSelector? = null

    /**
     * 是否有别名路径
     */
    var hasAliasPath = false

    /**
     * These read-only accessors mirror the backing fields; none of them changes state.
     */
    val isUseContainer: Boolean get() = useContainer

    val isTransitionEnabled: Boolean get() = transitionEnabled

    val isFinishOnSuccess: Boolean get() = finishOnSuccess

    val isExtrasLocked: Boolean get() = extrasLocked

    val isReturnFragment: Boolean get() = returnFragment

    val isClearTop: Boolean get() = clearTop

    /**
     * 候选降级条件
     */
    var fallbackCondition: (ComponentRequest)->Boolean = { false }

    // 额外扩展点
    val preListeners = ArrayList<(ComponentRequest, ComponentCandidate?)->Unit>()
    /**
     * preListeners may receive a null candidate, but postListeners always get a non-null one; this
     * class only collects both lists and never invokes them.
     */
    val postListeners = ArrayList<(ComponentRequest, ComponentCandidate)->Unit>()

    /**
     * Replacing a null uri with Uri.EMPTY lets routeKeys call uri.scheme and uri.host without null
     * checks.
     */
    init {
        this.rawUri = rawUri
        this.uri = uri ?: Uri.EMPTY
    }

    override fun toString(): String {
        return "uri:" + uri + ", extra:" + extras + ", originIntent:" + originIntent
    }

    val routeKeys: Array<String?>
        get() = if (!TextUtils.isEmpty(schemeOverride)) {
            arrayOf<String?>(schemeOverride, hostOverride)
        } else {
            arrayOf<String?>(uri.scheme, uri.host, uri.path, uri.toString())
        }

    /**
     * 执行跳转
     */
    open fun go() {
        // This local list shadows the inherited interceptors field and is rebuilt on each call, so
        // calling go() twice creates new throttle and starter interceptors each time.
        val interceptors: MutableList<Interceptor2<*>?> = ArrayList()
        // 增加频率过滤
        interceptors.add(ThrottleInterceptor())
        // 增加一些url参数为extras
        interceptors.add(AddUriParamsInterceptor())

        // 增加用户拦截器
        for (interceptor in this.interceptors) {
            // The caller's interceptors keep the order they were added in, and they sit between
            // the uri-param step and logging.
            interceptors.add(interceptor as Interceptor2<*>?)
        }
        // 增加log日志拦截器
        // The log interceptor runs after the user interceptors, not ahead of the throttle.
        if (logEnabled) {
            interceptors.add(LogInterceptor())
        }
        // Alias resolution runs after user interceptors, so an interceptor can still set or change
        // aliasPath before it is resolved.
        // Route handlers run once every interceptor has settled the route and its alias is
        // resolved.
        interceptors.add(AliasToPathInterceptor())
        // Route handlers only run if every earlier interceptor passes the request on, and they run
        // just before StartComponentInterceptor.
        interceptors.addAll(routeHandlers)

        // 加入路由拦截器
        interceptors.add(StartComponentInterceptor())

        // 拦截器链
        val chain = InterceptorChain(this, interceptors, object : ChainCallback<Intent?> {
            // The pending Fragment is closed on both outcomes before the result goes out; when no
            // chain handler is set, the result is dropped.
            override fun onSuccess(result: Intent?) {
                removePendingFragment()
                if (chainHandler != null) {
                    chainHandler!!.onSuccess(result)
                }
            }

            override fun onError(e: Throwable?) {
                removePendingFragment()
                if (chainHandler != null) {
                    chainHandler!!.onError(e)
                }
            }
        })
        // Passing null starts the chain at its first interceptor, the ThrottleInterceptor.
        MainThreadExecutor.runOnMainThread { chain.next(null) }
    }

    /**
     * This does nothing unless the context is a FragmentActivity. It does not clear the
     * pendingFragment field, so a later call can close the same Fragment again if it is not yet
     * detached.
     */
    open fun removePendingFragment() {
        if (context !is FragmentActivity) {
            return
        }
        val pendingFragment = pendingFragment
        if (pendingFragment != null && !pendingFragment.isDetached) {
            QnRouter.closeFragment(pendingFragment)
        }
    }

    open fun setClearTop(clearTop: Boolean): ComponentRequest {
        this.clearTop = clearTop
        return this
    }

    /**
     * Reading this property has a side effect: it sets launchMode to 3 and overwrites any earlier
     * mode.
     */
    open val overlayMode: ComponentRequest
        get() {
            launchMode = 3
            return this
        }

    open fun setHostOverride(hostOverride: String?): ComponentRequest {
        this.hostOverride = hostOverride
        return this
    }

    open fun setSchemeOverride(schemeOverride: String?): ComponentRequest {
        this.schemeOverride = schemeOverride
        return this
    }

    open fun setUri(uri: Uri): ComponentRequest {
        this.uri = uri
        return this
    }

    /**
     * 兼容Fragment版本
     */
    open fun goForFragment(): Fragment? {
        // This overwrites any launchMode set before, with 2 here, so it cannot be combined with
        // overlayMode.
        launchMode = 2
        go()
        return resultFragment
    }

    /**
     * 兼容Fragment版本
     */
    open fun goForFragmentReturn(returnFragment: Boolean): Fragment? {
        this.returnFragment = returnFragment
        return goForFragment()
    }

    fun setResultFragment(resultFragment: Fragment?): ComponentRequest {
        this.resultFragment = resultFragment
        return this
    }

    /**
     * The values go both into the fields and into extras as "in_animation" and "out_animation",
     * and these extras are written even when extrasLocked is set.
     */
    open fun setAnimations(inAnimation: Int, outAnimation: Int): ComponentRequest {
        this.inAnimation = inAnimation
        this.outAnimation = outAnimation
        extras.putInt("in_animation", this.inAnimation)
        extras.putInt("out_animation", this.outAnimation)
        return this
    }

    open fun setOriginIntent(originIntent: Intent?): ComponentRequest {
        this.originIntent = originIntent
        return this
    }

    /**
     * Keys already in extras are overwritten by the incoming bundle, and a null bundle is ignored.
     */
    open fun putExtras(bundle: Bundle?): ComponentRequest {
        if (!extrasLocked && bundle != null) {
            extras.putAll(bundle)
        }
        return this
    }

    open fun setResultCallback(callback: ChainCallback<Intent?>?): ComponentRequest {
        // The cast relies on withChainHandler returning this request; the handler set here is the
        // one go()'s callback forwards to.
        return super.withChainHandler(callback) as ComponentRequest
    }

    fun getRouteCallback(): RouteListener? {
        return routeCallback
    }

    open fun setRouteCallback(callback: RouteListener?): ComponentRequest {
        routeCallback = callback
        return this
    }

    open fun putFloat(key: String?, value: Float): ComponentRequest {
        if (!extrasLocked) {
            extras.putFloat(key, value)
        }
        return this
    }

    open fun putInt(key: String?, value: Int): ComponentRequest {
        if (!extrasLocked) {
            extras.putInt(key, value)
        }
        return this
    }

    open fun putLong(key: String?, value: Long): ComponentRequest {
        if (!extrasLocked) {
            extras.putLong(key, value)
        }
        return this
    }

    /**
     * A null value returns early, so an existing entry under the key is kept rather than replaced
     * with null.
     */
    open fun putParcelable(key: String?, value: Parcelable?): ComponentRequest {
        if (value == null) {
            return this
        }
        if (!extrasLocked) {
            extras.putParcelable(key, value)
        }
        return this
    }

    open fun putSerializable(key: String?, value: Serializable?): ComponentRequest {
        if (value == null) {
            return this
        }
        if (!extrasLocked) {
            extras.putSerializable(key, value)
        }
        return this
    }

    open fun putString(key: String?, value: String?): ComponentRequest {
        if (value == null) {
            return this
        }
        if (!extrasLocked) {
            extras.putString(key, value)
        }
        return this
    }

    open fun putBoolean(key: String?, value: Boolean): ComponentRequest {
        if (!extrasLocked) {
            extras.putBoolean(key, value)
        }
        return this
    }

    open fun setComponentListener(componentListener: ComponentCandidate?): ComponentRequest {
        this.componentListener = componentListener
        return this
    }

    /**
     * 候选降级条件
     */
    open fun setFallbackCondition(condition: (ComponentRequest)->Boolean): ComponentRequest {
        fallbackCondition = condition
        return this
    }

    /**
     * This ORs the bits into the existing flags: flags 0x10 followed by addFlags(0x4000000) gives
     * 0x4000010. setFlags replaces the value instead.
     */
    open fun addFlags(flags: Int): ComponentRequest {
        this.flags = this.flags or flags
        return this
    }

    /**
     * hasAliasPath is only ever raised here, never cleared, so a later null or empty alias leaves
     * it true.
     */
    open fun setAliasPath(aliasPath: String?): ComponentRequest {
        this.aliasPath = aliasPath
        if (!TextUtils.isEmpty(aliasPath)) {
            hasAliasPath = true
        }
        return this
    }

    open fun putParcelableArg(key: String?, value: Parcelable?): ComponentRequest {
        if (value == null) {
            return this
        }
        if (!extrasLocked) {
            extras.putParcelable(key, value)
        }
        return this
    }

    /**
     * 目标Fragment
     */
    open fun setHostFragment(hostFragment: Fragment?): ComponentRequest {
        this.hostFragment = hostFragment
        return this
    }

    open fun setRequestCode(requestCode: Int): ComponentRequest {
        this.requestCode = requestCode
        return this
    }

    open fun putStringArrayList(key: String?, strs: ArrayList<String>?): ComponentRequest {
        if (strs == null) {
            return this
        }
        if (!extrasLocked) {
            extras.putStringArrayList(key, strs)
        }
        return this
    }

    /**
     * This writes to extraMap only, so it ignores extrasLocked and accepts values a Bundle cannot
     * hold.
     */
    fun putCustom(key: String, value: Any?) = apply {
        extraMap[key] = value
    }

    /**
     * Handlers that see the request once its route is settled, just before the component starts.
     */
    val routeHandlers = ArrayList<Interceptor2<*>>()

    open fun addRouteHandler(handler: Interceptor2<*>) = apply { routeHandlers.add(handler) }

    /**
     * Routes the request to [path] whatever its uri names, into the caller's own page: the path's
     * fragment goes into its content, tagged with [path].
     */
    open fun withPath(path: String?) = setSchemeOverride(path).setContainerTag(path)

    /**
     * Passing false returns the request unchanged; it does not clear a FLAG_ACTIVITY_NEW_TASK that
     * was set earlier.
     */
    open fun withNewTask(newTask: Boolean) = if (newTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) else this

    open fun appendInterceptor(interceptor: Interceptor2<*>?): ComponentRequest {
        return super.addInterceptor(interceptor) as ComponentRequest
    }

    open fun prependInterceptor(interceptor: Interceptor2<*>?): ComponentRequest {
        return super.addInterceptorFirst(interceptor) as ComponentRequest
    }

    /**
     * Null entries are removed before the list is handed to the base class.
     */
    open fun appendInterceptors(interceptors: List<Interceptor2<*>?>?): ComponentRequest {
        return super.addInterceptors(interceptors?.filterNotNull()) as ComponentRequest
    }

    // 添加前置通知
    open fun addPreListener(listener: (ComponentRequest, ComponentCandidate?)->Unit) = apply {
        preListeners.add(listener)
    }

    // 添加后置通知
    open fun addPostListener(listener: (ComponentRequest, ComponentCandidate)->Unit) = apply {
        postListeners.add(listener)
    }

    /**
     * Each read sets launchMode to 6 and runs the whole request again through go().
     */
    open val childFragment: Fragment?
        /**
         * 兼容Fragment版本
         */
        get() {
            launchMode = 6
            go()
            return resultFragment
        }

    /**
     * 设置新容器
     */
    open fun setContainer(@IdRes id: Int, tag: String?): ComponentRequest {
        containerId = id
        containerTag = tag
        useContainer = true
        return this
    }

    /**
     * 只基于Tag来设置容器
     */
    open fun setContainerTag(tag: String?): ComponentRequest {
        // The container id is reset to android.R.id.content, which discards any id given to
        // setContainer before.
        containerTag = tag
        containerId = android.R.id.content
        useContainer = true
        return this
    }

    /**
     * 执行跳转（同 go）
     */
    /**
     * Adds the common route interceptors, as RequestFactory does for every request it builds.
     */
    open fun prepare(): ComponentRequest = apply { RequestFactory.addCommonInterceptors(this) }

    /**
     * Turns a deep link uri into its qqnews form, as RequestFactory does before it builds a
     * request; a changed uri keeps the original under "originUri".
     */
    open fun resolve(): ComponentRequest {
        // If the conversion returns null or the same uri, the request is left untouched and no
        // "originUri" entry is added.
        val originUri = uri
        val targetUri = DeepLinkJumpUtil.convertToQqNewsUri(originUri)
        if (targetUri != null && targetUri != originUri) {
            putCustom("originUri", originUri)
            setUri(targetUri)
        }
        return this
    }

    open fun navigate() = go()

    open fun start() = go()

    open fun open() = go()

    open fun jump() = go()

    open fun navigation() = go()

    open fun withString(key: String?, value: String?) = putString(key, value)

    open fun withInt(key: String?, value: Int) = putInt(key, value)

    open fun withFloat(key: String?, value: Float) = putFloat(key, value)

    open fun withLong(key: String?, value: Long) = putLong(key, value)

    open fun withBoolean(key: String?, value: Boolean) = putBoolean(key, value)

    open fun withParcelable(key: String?, value: Parcelable?) = putParcelable(key, value)

    open fun withSerializable(key: String?, value: Serializable?) = putSerializable(key, value)

    open fun withBundle(bundle: Bundle?) = putExtras(bundle)

    open fun withExtras(bundle: Bundle?) = putExtras(bundle)

    open fun setExtras(bundle: Bundle?) = putExtras(bundle)

    open fun putBundle(bundle: Bundle?) = putExtras(bundle)

    /**
     * Puts a value of any kind the extras can hold, by its type.
     */
    open fun withParam(key: String?, value: Any?): ComponentRequest {
        // Bundle is tested before Parcelable because a Bundle is itself Parcelable; putting it
        // first nests it under the key instead of merging it like putExtras. Null values and types
        // not listed here, such as Double or Short, are ignored without any error.
        when (value) {
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            is Boolean -> putBoolean(key, value)
            is Bundle -> if (!extrasLocked) extras.putBundle(key, value)
            is Parcelable -> putParcelable(key, value)
            is Serializable -> putSerializable(key, value)
        }
        return this
    }

    open fun withExtra(key: String?, value: Any?) = withParam(key, value)

    open fun withObject(key: String?, value: Any?) = withParam(key, value)

    /**
     * Keeps the value in [extraMap] under the key (objects the target reads in memory, such as a
     * seamless scene) and puts it into the extras as well when the extras can hold its type.
     */
    open fun putExtra(key: String, value: Any?): ComponentRequest {
        // The value lands in extraMap even when extrasLocked blocks the extras write, or when its
        // type is one withParam ignores.
        extraMap[key] = value
        return withParam(key, value)
    }

    open fun setBundle(bundle: Bundle?) = putExtras(bundle)

    /**
     * This replaces all flags; use addFlags to keep bits that are already set.
     */
    open fun setFlags(flags: Int): ComponentRequest {
        this.flags = flags
        return this
    }

    open fun withFlags(flags: Int) = setFlags(flags)

    open fun withRequestCode(requestCode: Int) = setRequestCode(requestCode)

    open fun withCallback(callback: ChainCallback<Intent?>?) = setResultCallback(callback)

    open fun intoContainer(@IdRes id: Int, tag: String?) = setContainer(id, tag)

    /**
     * 关闭/取消组件启动
     */
    open fun cancel(): ComponentRequest {
        // Only sets a flag; the chain that is already running has to check isCancelled to stop.
        isCancelled = true
        return this
    }
}
