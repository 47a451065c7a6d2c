/*
 * Sets the contract a long-video detail page fulfils for its host activity. The page exposes a
 * service locator, a lifecycle observer and its layout. It receives the inflated root view with an
 * optional widget provider, and answers back presses, key events and the launch bundle.
 */
package com.tencent.news.video.detail.longvideo

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleObserver
import com.tencent.news.ui.listitem.ServiceLocator

interface DetailPage : PageReportHost {
    val services: ServiceLocator
    val lifecycleObserver: LifecycleObserver
    @LayoutRes
    fun getLayoutRes(): Int

    fun onPageViewCreated(rootView: View, widgetProvider: WidgetProvider?)

    fun onBackPressed(): Boolean
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean
    fun handleBundle(arguments: Bundle?): Boolean
}
