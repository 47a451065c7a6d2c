/*
 * Fans page lifecycle events out to registered listeners. Listeners join once each through
 * addListener and are kept in registration order, and each dispatch method calls one callback on
 * every listener in that order. The constructor and every method first ask PatchRedirectCenter for
 * a redirector; when one is returned, the call goes to it and the method's own body is skipped.
 */
package com.tencent.news.videodetail

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * Page级别的生命周期分发类入口
 */
class PageLifecycleDispatcher {
    /**
     * Assigned only in init when no redirector is returned, and kept free of duplicates by the
     * equals-based contains check in addListener.
     */
    lateinit var listeners: ArrayList<PageLifecycleListener>

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(11505, 1)
        if (redirector != null) {
            // On this path the code here never assigns listeners, so later direct use of the list
            // depends on what the redirected call does.
            redirector.redirect(1, this)
        } else {
            listeners = ArrayList()
        }
    }

    /**
     * 注册[listener]，若重复添加，则不起作用
     */
    fun addListener(listener: PageLifecycleListener?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(11505, 2)
        if (redirector != null) {
            redirector.redirect(2, this, listener)
            return
        }
        // null则不添加
        if (listener == null) return
        // 重复添加不处理
        if (listeners.contains(listener)) return
        // 未添加过，则执行添加
        listeners.add(listener)
    }

    fun dispatchPageCreateView() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(11505, 4)
        if (redirector != null) {
            redirector.redirect(4, this)
            return
        }
        // Runs in insertion order; adding a listener from inside a callback changes the list
        // mid-iteration, and ArrayList's iterator then throws ConcurrentModificationException.
        listeners.forEach { it.onPageCreateView() }
    }

    fun dispatchPageDestroyView() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(11505, 7)
        if (redirector != null) {
            redirector.redirect(7, this)
            return
        }
        listeners.forEach { it.onPageDestroyView() }
    }

    fun dispatchPageRefresh() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(11505, 11)
        if (redirector != null) {
            redirector.redirect(11, this)
            return
        }
        listeners.forEach { it.onPageDestroy() }
    }

    fun dispatchHide() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(11505, 6)
        if (redirector != null) {
            redirector.redirect(6, this)
            return
        }
        listeners.forEach { it.onHide() }
    }

    fun dispatchPageRecycle() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(11505, 10)
        if (redirector != null) {
            redirector.redirect(10, this)
            return
        }
        listeners.forEach { it.onPageCreate() }
    }

    fun dispatchShow() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(11505, 5)
        if (redirector != null) {
            redirector.redirect(5, this)
            return
        }
        // With no listeners registered, this and the other dispatch methods do nothing.
        listeners.forEach { it.onShow() }
    }

}
