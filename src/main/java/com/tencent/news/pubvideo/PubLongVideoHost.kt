/*
 * Contract a long-video publish page uses to reach its host: quitting, hiding the keyboard, and
 * getting the context, root view, fragment manager and arguments.
 */
package com.tencent.news.pubvideo

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager

interface PubLongVideoHost {
    fun quit()
    fun hideSoftInput()

    fun callContext(): Context?
    fun callRootView(): View?
    fun callFragmentManger(): FragmentManager
    fun callBundle(): Bundle?
}
