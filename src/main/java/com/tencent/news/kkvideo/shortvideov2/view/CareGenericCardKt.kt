package com.tencent.news.kkvideo.shortvideov2.view

/**
 * 创建一个操作卡片
 * @param card 用于占位卡片的 view
 * @param moduleName 模块的名称
 */
internal fun createCareCard(card: ShortVideoCardView, moduleName: String) = CareGenericCardView(moduleName, card)
