/*
 * Fans pager visibility events out to every listener added to it, and is itself a
 * PagerVisibilityListener, so a single hub can be registered wherever one listener is expected.
 * addListener stores listeners in a set, and each of the three callbacks forwards its arguments
 * unchanged to all of them. Every member, including construction, first asks the patch redirector
 * for its slot and skips the local body when one exists.
 */
package com.tencent.news.kkvideo.shortvideov2.core

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.kkvideo.shortvideov2.api.PagerVisibilityListener
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoContainer

import java.util.HashSet

class ListenerHub
    : PagerVisibilityListener {
    // Because this is a HashSet, adding the same listener twice keeps only one copy, and the order
    // in which listeners are notified is unspecified.
    private lateinit var listeners: HashSet<PagerVisibilityListener>

    init {
        val redirector = PatchRedirectCenter.getRedirector(2634, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        } else {
            // Created only on the unpatched path, so the methods below depend on this assignment
            // having run.
            listeners = HashSet()
        }
    }

    fun addListener(listener: PagerVisibilityListener) {
        PatchRedirectCenter.getRedirector(2634, 2.toShort())?.let {
            it.redirect(2.toShort(), this, listener)
            return
        }
        listeners.add(listener)
    }

    override fun onPagerShow(container: ShortVideoContainer) {
        PatchRedirectCenter.getRedirector(2634, 3.toShort())?.let {
            it.redirect(3.toShort(), this, container)
            return
        }

        listeners.forEach {
            it.onPagerShow(container)
        }
    }

    override fun onPagerHide(container: ShortVideoContainer) {
        PatchRedirectCenter.getRedirector(2634, 4.toShort())?.let {
            it.redirect(4.toShort(), this, container)
            return
        }

        listeners.forEach {
            it.onPagerHide(container)
        }
    }

    override fun onHideByTabChange() {
        PatchRedirectCenter.getRedirector(2634, 5.toShort())?.let {
            it.redirect(5.toShort(), this)
            return
        }

        listeners.forEach {
            it.onHideByTabChange()
        }
    }

}
