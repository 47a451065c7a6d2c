package com.tencent.news.ui.read24hours.hotdialog

import com.tencent.news.model.pojo.Item

// 弹窗已展示标记用的 key

// 生成 key
fun buildShownKey(item: Item): String {
    // Per-item key, e.g. id "abc" gives "abc_hot_dialog_shown".
    return "${item.id}_hot_dialog_shown"
}

// 获取 key
fun getShownKey(item: Item): String {
    return buildShownKey(item)
}
