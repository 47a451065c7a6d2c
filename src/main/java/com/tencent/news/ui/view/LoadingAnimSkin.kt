package com.tencent.news.ui.view

/**
 * 加载动画皮肤，[skinName] 为动画资源里对应皮肤的名字
 */
enum class LoadingAnimSkin(val skinName: String) {
    DEFAULT("default"),
    BLACK("black"),
}
