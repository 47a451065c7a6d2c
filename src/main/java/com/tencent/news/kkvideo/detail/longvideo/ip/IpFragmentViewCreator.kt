/*
 * Builds and returns the root view for the fragment it is given.
 */
package com.tencent.news.kkvideo.detail.longvideo.ip

import android.view.View
import com.tencent.news.ui.module.core.AbsBaseFragment

interface IpFragmentViewCreator {
    fun createView(fragment: AbsBaseFragment) : View
}
