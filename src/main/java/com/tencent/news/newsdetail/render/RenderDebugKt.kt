package com.tencent.news.newsdetail.render

/** 调试开关设置，当前为空实现 */
fun setDebug(debug: Boolean) {
}
