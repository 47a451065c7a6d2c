/*
 * Keeps an ordered, duplicate-free list of LongVideoPage listeners and fans each page event out to
 * all of them through one callback per event. Listeners are compared with equals when added or
 * removed, and every dispatch method walks the list in insertion order. Each method first checks
 * for a redirector under class id 16256 and, if present, hands the whole call to it and skips the
 * local logic.
 */
package com.tencent.news.kkvideo.detail.longvideo

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * Forwards page lifecycle events to every registered listener.
 */
class PageLifecycleDispatcher {
    /**
     * Public and mutable, so code outside the dispatcher can also change the list; it is assigned
     * only in the constructor's non-redirected branch.
     */
    lateinit var listeners: ArrayList<LongVideoPage>

    init {
        val redirector = PatchRedirectCenter.getRedirector(16256, 1)
        if (redirector != null) {
            redirector.redirect(1, this)
        } else {
            listeners = ArrayList()
        }
    }

    fun addListener(listener: LongVideoPage?) {
        val redirector = PatchRedirectCenter.getRedirector(16256, 2)
        if (redirector != null) {
            redirector.redirect(2, this, listener)
            return
        }
        // A null listener is ignored, and the contains check keeps one entry per listener, so
        // adding A, B, A leaves [A, B] and A is called once per event.
        listener ?: return
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: LongVideoPage?) {
        val redirector = PatchRedirectCenter.getRedirector(16256, 3)
        if (redirector != null) {
            redirector.redirect(3, this, listener)
            return
        }
        listener ?: return
        // Removes only the first element equal to the listener; one that was never added leaves
        // the list unchanged.
        listeners.remove(listener)
    }

    fun dispatchPageCreateView() {
        val redirector = PatchRedirectCenter.getRedirector(16256, 4)
        if (redirector != null) {
            redirector.redirect(4, this)
            return
        }
        // The for loop uses the ArrayList iterator, so a listener that adds or removes listeners
        // inside a callback triggers ConcurrentModificationException, and the same holds for every
        // dispatch method below.
        for (listener in listeners) {
            listener.onPageCreateView()
        }
    }

    fun dispatchPageDestroyView() {
        val redirector = PatchRedirectCenter.getRedirector(16256, 7)
        if (redirector != null) {
            redirector.redirect(7, this)
            return
        }
        for (listener in listeners) {
            listener.onPageDestroyView()
        }
    }

    fun dispatchPageAppear() {
        val redirector = PatchRedirectCenter.getRedirector(16256, 11)
        if (redirector != null) {
            redirector.redirect(11, this)
            return
        }
        for (listener in listeners) {
            listener.onPageStopped()
        }
    }

    fun dispatchHide() {
        val redirector = PatchRedirectCenter.getRedirector(16256, 6)
        if (redirector != null) {
            redirector.redirect(6, this)
            return
        }
        for (listener in listeners) {
            listener.onHide()
        }
    }

    fun dispatchPageDisappear() {
        val redirector = PatchRedirectCenter.getRedirector(16256, 10)
        if (redirector != null) {
            redirector.redirect(10, this)
            return
        }
        // This forwards to getEpisodes, so listeners get that callback when the page disappears.
        for (listener in listeners) {
            listener.getEpisodes()
        }
    }

    fun dispatchShow() {
        val redirector = PatchRedirectCenter.getRedirector(16256, 5)
        if (redirector != null) {
            redirector.redirect(5, this)
            return
        }
        for (listener in listeners) {
            listener.onShow()
        }
    }

    fun dispatchSubPageHide() {
        val redirector = PatchRedirectCenter.getRedirector(16256, 9)
        if (redirector != null) {
            redirector.redirect(9, this)
            return
        }
        for (listener in listeners) {
            listener.onSubPageHide()
        }
    }

    /**
     * Sub-page show and hide use indices 8 and 9, separate from the page-level show and hide at 5
     * and 6, so each can be redirected independently.
     */
    fun dispatchSubPageShow() {
        val redirector = PatchRedirectCenter.getRedirector(16256, 8)
        if (redirector != null) {
            redirector.redirect(8, this)
            return
        }
        for (listener in listeners) {
            listener.onSubPageShow()
        }
    }

}
