/*
 * Maps a TripleState to one component of an Int triple, unless a registered redirector supplies
 * the answer.
 */
package com.tencent.news.tad.business.ui.view

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

fun resolve(state: TripleState, triple: Triple<Int, Int, Int>): Int {

    val redirector = PatchRedirectCenter.getRedirector(24772, 1.toShort())
    if (redirector != null) {
        return redirector.redirect(1.toShort(), state, triple) as Int
    }

    // Example: SECOND with (10, 20, 30) gives 20, and any state other than FIRST or SECOND gives
    // 30.
    return when (state) {
        TripleState.FIRST -> triple.first
        TripleState.SECOND -> triple.second
        else -> triple.third
    }
}
