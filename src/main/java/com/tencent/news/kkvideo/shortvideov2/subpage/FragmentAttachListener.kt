/*
 * Callback pair for reacting when a Fragment is attached and later detached.
 */
package com.tencent.news.kkvideo.shortvideov2.subpage

import androidx.fragment.app.Fragment

interface FragmentAttachListener {
    fun onFragmentAttached(fragment: Fragment)

    fun onFragmentDetached(fragment: Fragment)
}
