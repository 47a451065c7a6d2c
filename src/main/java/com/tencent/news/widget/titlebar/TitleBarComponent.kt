package com.tencent.news.widget.titlebar

import com.tencent.news.arch.component.ViewComponent
import com.tencent.news.widget.titlebar.model.TitleBarEntity

/**
 * 组件声明
 *
 */
class TitleBarComponent : ViewComponent<TitleBarEntity, Any, TitleBarState, TitleBarBase>
