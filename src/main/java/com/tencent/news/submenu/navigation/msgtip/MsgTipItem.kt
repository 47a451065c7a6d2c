/*
 * Represents one tip entry: its kind and the count shown beside its icon.
 */
package com.tencent.news.submenu.navigation.msgtip

class MsgTipItem(
    var type: TipViewType,
    var count: Int,
)
