/*
 * Host environment a title bar widget receives: the Android context, a lifecycle owner, a
 * ViewModel, and an optional channel model and list item service locator.
 */
package com.tencent.news.arch.struct.widget

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.ui.listitem.ServiceLocator

/**
 * 标题栏按钮所需的宿主环境。
 */
interface WidgetHostContext {
    val context: Context
    val lifecycleOwner: LifecycleOwner
    val viewModel: ViewModel
    val channelModel: IChannelModel?
    /** 列表项宿主服务定位器，可能为 null */
    val listItemHost: ServiceLocator?
}
