package com.tencent.news.ui.listitem.type

/** 列表item标记接口 */
open interface ListItemMarker {
}
