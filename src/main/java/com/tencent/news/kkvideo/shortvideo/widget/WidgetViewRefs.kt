/*
 * Supplies a widget with its root view, two view stubs and a check for whether it contains a view;
 * isLoaded defaults to false.
 */
package com.tencent.news.kkvideo.shortvideo.widget

import android.view.View
import android.view.ViewStub

/**
 * 为组件提供所需的视图引用。
 */
interface WidgetViewRefs {

    val rootView: View?

    val topStub: ViewStub?

    val bottomStub: ViewStub?

    fun containsView(target: View?): Boolean

    fun isLoaded(): Boolean = false
}
