/*
 * Locates the page-component host, meaning the nearest fragment implementing
 * LifecycleObserversProvider, starting from either a view or a fragment, and exposes its lifecycle
 * observers. getPageLifecycleObservers builds on the view-based lookup, and each function defers
 * to a registered redirector first.
 */
package com.tencent.news.arch.page

import android.view.View
import androidx.fragment.app.Fragment
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.framework.findFragment
import com.tencent.news.list.framework.findFragmentInParents

fun findPageComponentFragment(view: View): LifecycleObserversProvider? {
    val redirector = PatchRedirectCenter.getRedirector(30552, (1).toShort())
    if (redirector != null) {
        return redirector.redirect((1).toShort(), view) as LifecycleObserversProvider?
    }
    // The safe cast turns a non-matching result into null instead of throwing.
    return view.findFragment { it is LifecycleObserversProvider } as? LifecycleObserversProvider
}

fun findPageComponentFragment(fragment: Fragment?): LifecycleObserversProvider? {
    val redirector = PatchRedirectCenter.getRedirector(30552, (3).toShort())
    if (redirector != null) {
        return redirector.redirect((3).toShort(), fragment) as LifecycleObserversProvider?
    }
    // The fragment is nullable, so a null start is handed to findFragmentInParents as is.
    return fragment.findFragmentInParents { it is LifecycleObserversProvider } as? LifecycleObserversProvider
}

fun getPageLifecycleObservers(view: View): List<Any>? {
    val redirector = PatchRedirectCenter.getRedirector(30552, (2).toShort())
    if (redirector != null) {
        return redirector.redirect((2).toShort(), view) as List<Any>?
    }
    // Null when no provider is found for the view.
    return findPageComponentFragment(view)?.getLifecycleObservers()
}
